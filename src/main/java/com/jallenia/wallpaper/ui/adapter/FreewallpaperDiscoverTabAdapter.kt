/*
 * Binds one discover section per bean: a title, an optional feed ad, and a horizontal strip of at
 * most ten records, or a placeholder when the bean has no records. convert picks the ad, the title
 * and either the strip or the placeholder through updateEmptyState, then gives the strip a fresh
 * inner HotRecordAdapter. A tap in the strip is passed to onItemClick with the whole bean, not
 * just the ten records shown. onItemClick then opens an image preview, a video browser or a
 * head-image browser, chosen by the bean's type, with parallel arrays built from every record.
 */
package com.jallenia.wallpaper.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.R
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.base.base.BaseActivity
import com.jallenia.wallpaper.model.FreewallpaperDiscoverTabBean
import com.jallenia.wallpaper.model.FreewallpaperDiscoverTabRecord
import com.jallenia.wallpaper.model.FreewallpaperDiscoverTabType
import com.jallenia.wallpaper.model.PreviewImageModel
import com.jallenia.wallpaper.ui.activity.HeadImageBrowseActivity
import com.jallenia.wallpaper.ui.activity.VideoBrowseActivity
import com.jallenia.wallpaper.util.CommonUtil
import unnamed.AppStatus
import unnamed.DimenUtils

/**
 * Every row uses one layout, and each view is looked up with getViewOrNull, so a layout without a
 * given view skips that step rather than failing.
 */
class FreewallpaperDiscoverTabAdapter(data: ArrayList<FreewallpaperDiscoverTabBean>) :
    BaseQuickAdapter<FreewallpaperDiscoverTabBean, BaseViewHolder>(
        R.layout.freewallpaper_item_discover_tab,
        data
    ) {

    /**
     * The ad container is shared with whatever bean this holder showed before, so its tag, not the
     * holder, tells which bean filled it.
     */
    override fun convert(holder: BaseViewHolder, item: FreewallpaperDiscoverTabBean) {
        val tvTitle: TextView? = holder.getViewOrNull(R.id.tv_title)
        val tvMore: TextView? = holder.getViewOrNull(R.id.tv_more)
        val rvContent: RecyclerView? = holder.getViewOrNull(R.id.rv_content)
        val llAd: FrameLayout? = holder.getViewOrNull(R.id.ll_ad)

        // A feed ad is requested only while its container is visible and this bean has not shown
        // one yet in it (the tag names the bean it was filled for). The flag is set only in
        // onAdShow, so a failed or unshown ad is retried on the next bind.
        if (llAd != null && llAd.isVisible) {
            if (!item.isShowAd || llAd.tag !== item) {
                llAd.removeAllViews()
                llAd.tag = item
                (context as BaseActivity<*, *>).loadFeedAd(
                    containerView = llAd,
                    adPosition = "FreewallpaperDiscoverTabAdapter",
                    listener = object : FeedAdListener {
                        override fun onAdShow() {
                            super.onAdShow()
                            item.isShowAd = true
                        }
                    }
                )
            }
        }

        var size = item.data.size // 总数量

        // Caps the strip at ten records, for example 25 records give 10 and 4 give 4. Because
        // renderList is always a prefix of item.data, a strip position i still matches
        // item.data[i] in onItemClick.
        size = if (item.data.size >= 10) 10 else item.data.size
        val renderList = ArrayList<FreewallpaperDiscoverTabRecord>()
        for (index in 0 until size) {
            renderList.add(item.data[index])
        }

        tvTitle?.text = item.type.title
        // The check uses item.data, not renderList, though both are empty together since
        // renderList is a prefix.
        if (item.data.isEmpty()) {
            updateEmptyState(true, holder)
        } else {
            updateEmptyState(false, holder)

            rvContent?.let { recyclerView ->
                val adapter = HotRecordAdapter(renderList)
                recyclerView.layoutManager = LinearLayoutManager(
                    recyclerView.context, LinearLayoutManager.HORIZONTAL, false
                )
                recyclerView.adapter = adapter
                // The listener captures this bind's bean, so a tap always resolves against the
                // section it was bound with.
                adapter.setOnItemClickListener { adapter, view, position ->
                    onItemClick(item, recyclerView, adapter, view, position)
                }
            }

        }
    }

    /**
     * Toggles only when the placeholder is not already in the wanted state. If placeholder_layout
     * is absent, its visibility reads as null, and the list is still hidden or shown. The
     * placeholder's icon and text are refreshed on every empty bind, so they track the network
     * state at bind time.
     */
    private fun updateEmptyState(isEmpty: Boolean, holder: BaseViewHolder) {
        val rvContentView: View? = holder.getViewOrNull(R.id.rv_content)
        val placeholderLayout: View? = holder.getViewOrNull(R.id.placeholder_layout)
        val placeholderIcon: ImageView? = placeholderLayout?.findViewById(R.id.placeholder_icon)
        val placeholderText: TextView? = placeholderLayout?.findViewById(R.id.placeholder_text)

        if (isEmpty) {
            if (placeholderLayout?.visibility != View.VISIBLE) {
                rvContentView?.visibility = View.GONE
                placeholderLayout?.visibility = View.VISIBLE
            }
            // An empty section with a network is shown as having no content. Without a network it
            // gets the network icon and message instead.
            if (AppStatus.isNetworkAvailable(context)) {
                placeholderIcon?.setImageResource(R.mipmap.freewallpaper_icon_empty_data)
                placeholderText?.text = context.getText(R.string.freewallpaper_empty_content)
            } else {
                placeholderIcon?.setImageResource(R.mipmap.freewallpaper_icon_empty_network)
                placeholderText?.text = context.getText(R.string.freewallpaper_empty_network_content)
            }
        } else {
            if (placeholderLayout?.visibility != View.GONE) {
                rvContentView?.visibility = View.VISIBLE
                placeholderLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * An inner class, so it can reach the outer adapter's members. Each instance holds only the
     * capped renderList of one bean.
     */
    private inner class HotRecordAdapter(data: ArrayList<FreewallpaperDiscoverTabRecord>) :
        BaseQuickAdapter<FreewallpaperDiscoverTabRecord, BaseViewHolder>(
            R.layout.freewallpaper_item_discover_tab_content,
            data
        ) {
        override fun convert(holder: BaseViewHolder, item: FreewallpaperDiscoverTabRecord) {
            val cvItem: CardView? = holder.getViewOrNull(R.id.cv_item)
            val ivCover: ImageView? = holder.getViewOrNull(R.id.iv_cover)

            val layoutParams = cvItem?.layoutParams
            layoutParams?.let {
                // A record with both class ids at 0 gets the tall 183dp card. Any other record
                // gets the 103dp card. Setting the height on each bind resets recycled cards that
                // had the other size.
                if (item.emotsClassId == 0 && item.avatarClassId == 0) {
                    it.height = DimenUtils.dp2px(183)
                } else {
                    it.height = DimenUtils.dp2px(103)
                }
                cvItem?.layoutParams = it
            }

            // Prefers url and falls back to coverUrl only when url is null or empty, for example a
            // video record with no url shows its cover.
            val coverUrl: String =
                if (TextUtils.isEmpty(item.url)) item.coverUrl else item.url
            ivCover?.let {
                // A failed load shows the app background image in place of the cover.
                Glide.with(it.context).load(coverUrl).error(R.mipmap.freewallpaper_ic_app_bg).into(it)
            }
        }
    }

    companion object {
        /**
         * Kept in the companion, so it uses no adapter state. The adapter and view arguments go
         * unused, and the host activity is taken from the strip's context, which this code casts
         * to BaseActivity.
         */
        private fun onItemClick(
            item: FreewallpaperDiscoverTabBean,
            recyclerView: RecyclerView,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            when (item.type) {
                FreewallpaperDiscoverTabType.GUESS_LIKE,
                FreewallpaperDiscoverTabType.DAILY_SELECTED -> { // 猜你喜欢
                    // Builds the preview list from all of the bean's records, so the preview can
                    // page past the ten shown in the strip, starting at the tapped position.
                    val renderList = ArrayList<PreviewImageModel>()
                    item.data.forEach {
                        val model = PreviewImageModel(
                            it.id, 2, it.url
                        )
                        renderList.add(model)
                    }
                    CommonUtil.toImageViewPreviewActivity(
                        activity = recyclerView.context as BaseActivity<*, *>,
                        previewImageList = renderList,
                        select = position,
                        type = 2,
                        isFromLocal = false
                    )
                }

                FreewallpaperDiscoverTabType.HOT_VIDEO -> { // 热门视频
                    // The three arrays are filled in the same record order, so index i of each
                    // belongs to the same record and position points at the tapped one.
                    val videoUrls = arrayOfNulls<String>(item.data.size)
                    item.data.forEachIndexed { index, bean -> // 视频
                        videoUrls[index] = bean.videoUrl
                    }
                    val coverUrls = arrayOfNulls<String>(item.data.size)
                    item.data.forEachIndexed { index, bean -> // 封面
                        coverUrls[index] = bean.coverUrl
                    }
                    // Ids are passed as strings built with toString on each record's id.
                    val wallpaperIds = arrayOfNulls<String>(item.data.size)
                    item.data.forEachIndexed { index, bean -> // wallpaperId
                        wallpaperIds[index] = bean.id.toString()
                    }
                    VideoBrowseActivity.launch(
                        activity = recyclerView.context as BaseActivity<*, *>,
                        videoUrls = videoUrls,
                        coverUrls = coverUrls,
                        wallpaperIds = wallpaperIds,
                        position = position
                    )
                }

                // Avatar and emoticon taps build the same url and id arrays and differ only in the
                // browseType handed to HeadImageBrowseActivity.
                FreewallpaperDiscoverTabType.HOT_AVATAR -> { // 热门头像
                    val imageUrls = arrayOfNulls<String>(item.data.size)
                    item.data.forEachIndexed { index, bean -> // 头像
                        imageUrls[index] = bean.url
                    }
                    val wallpaperIds = arrayOfNulls<String>(item.data.size)
                    item.data.forEachIndexed { index, bean -> // wallpaperId
                        wallpaperIds[index] = bean.id.toString()
                    }
                    HeadImageBrowseActivity.launch(
                        activity = recyclerView.context as BaseActivity<*, *>,
                        imageUrls = imageUrls,
                        wallpaperIds = wallpaperIds,
                        position = position,
                        browseType = 4, // 头像
                        false
                    )
                }

                FreewallpaperDiscoverTabType.HOT_EMOTICON -> { // 热门表情
                    val imageUrls = arrayOfNulls<String>(item.data.size)
                    item.data.forEachIndexed { index, bean -> // 表情
                        imageUrls[index] = bean.url
                    }
                    val wallpaperIds = arrayOfNulls<String>(item.data.size)
                    item.data.forEachIndexed { index, bean -> // wallpaperId
                        wallpaperIds[index] = bean.id.toString()
                    }
                    HeadImageBrowseActivity.launch(
                        activity = recyclerView.context as BaseActivity<*, *>,
                        imageUrls = imageUrls,
                        wallpaperIds = wallpaperIds,
                        position = position,
                        browseType = 5, // 表情
                        false
                    )
                }

                else -> {}
            }
        }
    }
}
