/*
 * Shows a grid of either wallpaper images or newest videos, and sends item taps to preview,
 * search, group or video screens. Both the lazy load and any later view setup after a first load
 * go through loadListData. It picks the layout by isVideoLayout, binds wallpaperList or
 * newestVideoList to the recycler and shows or hides the empty-state view. Wallpaper taps branch
 * on needLogin, on showGroups with pageType 3, on needLoginGroup and on singlePreview, and each
 * model's string id becomes an Int with 0 as the fallback. The nested BaseWallpaperAdapter sizes
 * every cell from the screen size and spanCount, can put feed ads in fixed slots, and loads images
 * with Glide.
 */
package com.jallenia.wallpaper.dialog.fragment

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.R as AdR
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.adapter.NewestVideoAdapter
import com.jallenia.wallpaper.databinding.FragmentWallpaperBinding
import com.jallenia.wallpaper.model.BaseWallpaperModel
import com.jallenia.wallpaper.model.NewestVideoModel
import com.jallenia.wallpaper.model.PreviewImageModel
import com.jallenia.wallpaper.ui.activity.VideoBrowseActivity
import com.jallenia.wallpaper.util.CommonUtil

import unnamed.AppLogger
import unnamed.AppStatus
import unnamed.DimenUtil
import unnamed.FeatureFlags
import unnamed.getScreenHeight
import unnamed.getScreenWidth

/**
 * 壁纸列表
 */
class BaseWallpaperFragment : BaseLazyFragment<BaseViewModel<*>, FragmentWallpaperBinding>() {

    /**
     * Passed to the wallpaper adapter as its list; the click handlers index it with the tapped
     * position.
     */
    private var wallpaperList = mutableListOf<BaseWallpaperModel>()
    /**
     * Passed to NewestVideoAdapter; its order defines the parallel url, cover and id arrays handed
     * to VideoBrowseActivity.
     */
    private val newestVideoList = mutableListOf<NewestVideoModel>()
    /**
     * Only the value 3 sends taps to the group branch; otherwise it is forwarded as the preview
     * type.
     */
    private var pageType = -1

    /**
     * Column count of the grid and divisor for every cell size in the adapter, so it has to be at
     * least 1 before loadListData runs.
     */
    private var spanCount = -1
    private var showGroups = false // 显示组
    private var singlePreview = false // 详情是否只预览单张壁纸
    private var needLogin = false // 是否需要登录
    private var needLoginGroup = false // 组图预览是否需要登录
    private var isVideoLayout = false // 是否是视频布局
    /**
     * Set at the end of the first loadListData, so that initView rebinds the list when the view is
     * set up again.
     */
    private var dataLoaded = false
    /**
     * Assigned only in the video branch of loadListData; reading it before a video-layout load
     * throws.
     */
    private lateinit var newestVideoAdapter: NewestVideoAdapter

    companion object {

    }

    override fun getLayoutId() = R.layout.fragment_wallpaper

    override fun initDataObserver() {}

    override fun initView() {
        // Skips the first setup, where lazyLoadData does the loading, and rebinds after that once
        // a load has happened.
        if (dataLoaded) loadListData()
    }

    // 懒加载
    override fun lazyLoadData() {
        loadListData()
    }

    // 加载数据
    private fun loadListData() {
        // Both branches create a fresh layout manager and adapter on each call, so calling again
        // rebinds the current list contents rather than adding to them.
        if (isVideoLayout) {
            var gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
            binding.recyclerView.layoutManager = gridLayoutManager
            newestVideoAdapter = NewestVideoAdapter(newestVideoList)
            binding.recyclerView.adapter = newestVideoAdapter
            newestVideoAdapter.setOnItemClickListener { adapter, view, position ->
                onNewestVideoItemClick(adapter, view, position)
            }
            // The empty-state view reflects the list size at bind time only; nothing here
            // re-checks it when the list changes later.
            nullDataView(newestVideoList.isEmpty())
        } else {
            var gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
            binding.recyclerView.layoutManager = gridLayoutManager
            var adapter = BaseWallpaperAdapter(
                wallpaperList,
                spanCount,
                showGroups,
                mActivity = requireActivity()
            )
            binding.recyclerView.adapter = adapter
            nullDataView(wallpaperList.isEmpty())
            adapter.setOnItemClickListener { adapter, view, position ->
                onWallpaperItemClick(adapter, view, position)
            }
        }
        dataLoaded = true
    }

    // 空数据布局展示
    private fun nullDataView(empty: Boolean) {
        // Visibility is only written when it differs from the current state; the tip text and
        // image are refreshed on every empty call.
        if (empty) {
            if (binding.nullDataLayout.visibility != View.VISIBLE) {
                binding.nullDataLayout.visibility = View.VISIBLE
            }
            // With a connection, an empty list is shown as no data; without one, the error image
            // and network tip are shown instead.
            if (AppStatus.isNetworkConnected(requireContext())) {
                binding.nullDataLayout.findViewById<ImageView>(R.id.null_image)
                    .setImageResource(R.mipmap.empty)
                binding.nullDataLayout.findViewById<TextView>(R.id.tv_null_data_tip).text =
                    binding.nullDataLayout.context.getText(
                        R.string.null_data_tip_view
                    )
            } else {
                binding.nullDataLayout.findViewById<TextView>(R.id.tv_null_data_tip).text =
                    binding.nullDataLayout.context.getText(
                        R.string.null_network_tip_view
                    )
                binding.nullDataLayout.findViewById<ImageView>(R.id.null_image)
                    .setImageResource(R.mipmap.error)
            }
        } else {
            if (binding.nullDataLayout.visibility != View.GONE) {
                binding.nullDataLayout.visibility = View.GONE
            }
        }
    }

    // 图片列表 item
    private fun onWallpaperItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Continues only when CommonUtil.isFastClick returns true; any other tap is dropped.
        if (!CommonUtil.isFastClick()) {
            return
        }
        // needLogin takes precedence over every other mode: after login, the item's name and video
        // flag start a search instead of a preview.
        if (needLogin) {
            (requireActivity() as BaseActivity<*, *>).doAfterLogin {
                CommonUtil.toSearchActivityWithQueryText(
                    requireContext(),
                    wallpaperList[position].name,
                    wallpaperList[position].isVideo
                )
            }
        } else {
            // The group branch needs both showGroups and pageType 3; any other combination falls
            // to the single or list preview below.
            if (showGroups && pageType == 3) {
                AppLogger.error("点击了" + showGroups)
                if (needLoginGroup) {
                    (requireActivity() as BaseActivity<*, *>).doAfterLogin {
                        // Builds one preview entry per wallpaper in list order, so position still
                        // points at the tapped one; an empty or non-numeric id becomes 0, e.g.
                        // "42" gives 42 and "abc" gives 0.
                        val images = mutableListOf<PreviewImageModel>()
                        wallpaperList.forEach {
                            images.add(
                                PreviewImageModel(
                                    if (!TextUtils.isEmpty(it.id)) {
                                        try {
                                            it.id.toInt()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            0
                                        }
                                    } else {
                                        0
                                    }, pageType, it.url
                                )
                            )
                        }
                        // Of the preview calls in this method, only this one enables downloading.
                        CommonUtil.toImageViewPreviewActivity(
                            requireActivity(),
                            images,
                            true,
                            position,
                            3,
                            openDownloadPic = true
                        )
                    }
                } else {
                    val images = mutableListOf<PreviewImageModel>()
                    wallpaperList.forEach {
                        images.add(
                            PreviewImageModel(
                                if (!TextUtils.isEmpty(it.id)) {
                                    try {
                                        it.id.toInt()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        0
                                    }
                                } else {
                                    0
                                }, pageType, it.url
                            )
                        )
                    }
                    // Without group login, a tap opens the group screen by the item's name and
                    // groupId; an item with an empty groupId does nothing.
                    if (wallpaperList[position].groupId.isNotEmpty()) {
                        CommonUtil.toGroupsImageViewPreviewActivity(
                            requireActivity(),
                            wallpaperList[position].name,
                            wallpaperList[position].groupId
                        )
                    }
                }
            } else {
                // Same id rule as the group branch: an empty or non-numeric id becomes 0.
                val wallpaperModel = wallpaperList[position]
                val id = if (!TextUtils.isEmpty(wallpaperModel.id)) {
                    try {
                        wallpaperModel.id.toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0
                    }
                } else {
                    0
                }
                // Single preview shows only the tapped image, so no start position is passed; the
                // list preview below passes every wallpaper and starts at position.
                if (singlePreview) {
                    CommonUtil.toImageViewPreviewActivity(
                        requireActivity(),
                        arrayListOf<PreviewImageModel>(
                            PreviewImageModel(
                                id,
                                1,
                                wallpaperModel.url
                            )
                        ),
                        true,
                        type = pageType,
                        openDownloadPic = false
                    )
                } else {
                    val images = mutableListOf<PreviewImageModel>()
                    // toIntOrNull with 0 as fallback gives the same ids as the try/catch
                    // conversion above.
                    wallpaperList.forEach { images.add(PreviewImageModel(it.id.toIntOrNull() ?: 0, 1, it.url)) }
                    CommonUtil.toImageViewPreviewActivity(
                        requireActivity(),
                        images,
                        position = position,
                        type = pageType,
                        openDownloadPic = false
                    )
                }
            }
        }
    }

    // 最新视频 item
    private fun onNewestVideoItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Builds three arrays in list order (urls, covers, ids as strings), so index i in each
        // describes the same video; with three videos and a tap on the second, each array has
        // length 3 and the browser starts at index 1.
        val videoUrls = mutableListOf<String>()
        newestVideoList.forEach {
            videoUrls.add(it.url)
        }
        VideoBrowseActivity.start(
            requireActivity() as AppCompatActivity, videoUrls.toTypedArray(),
            Array(newestVideoList.size) { newestVideoList[it].cover },
            Array(newestVideoList.size) { newestVideoList[it].id.toString() }, position
        )
    }

    // 壁纸适配器
    class BaseWallpaperAdapter(
        list: MutableList<BaseWallpaperModel>,
        private val spanCount: Int,
        private val showGroup: Boolean,
        private val keepRatio: Boolean = true,
        private val isAddAd: Boolean = false,
        private val mActivity: FragmentActivity
    ) : BaseQuickAdapter<BaseWallpaperModel, BaseViewHolder>(
        R.layout.image_view_wallpaper_layout, list
    ) {

        /**
         * Returning the position gives every row its own view type, and RecyclerView pools holders
         * by type. A holder is therefore only reused for the same position, so the layout params,
         * flags and ads set in convert stay with that row.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun convert(holder: BaseViewHolder, item: BaseWallpaperModel) {
            // Ad slots are indices 3, 11, 19 and so on (index % 8 == 3), only when isAddAd is set;
            // the index comes from indexOf, so a duplicate model resolves to its first occurrence.
            if (isAddAd && data.indexOf(item) != 0 && (data.indexOf(item) % 8 == 3)) {
                // 插入广告
                var itemAd = data[data.indexOf(item) - 3]
                // Looks at the item three places earlier (index 0 for slot 3, 8 for slot 11); if
                // it carries the "ad" marker, this row is left unbound.
                if (itemAd.english == "ad") {
                    return
                }
                // Marks this model's english field as "ad" and renders a feed ad into the row view
                // in place of a wallpaper.
                item.english = "ad"
                (mActivity as BaseActivity<*, *>).showFeedAd(
                    holder.itemView as ViewGroup, "BaseWallpaperFragment"
                )
            } else {
                var iv_wallpaper = holder.itemView.findViewById<ImageView>(R.id.iv_wallpaper)
                var layoutParams = iv_wallpaper.layoutParams
                // Default cell size is the column width minus 10, by screen height over spanCount
                // + 2 minus 10; a 1080x2340 screen with 3 columns gives 350 by 458 px.
                layoutParams.width =
                    getScreenWidth() / spanCount - 10
                layoutParams.height =
                    getScreenHeight() / (spanCount + 2) - 10
                iv_wallpaper.layoutParams = layoutParams

                // The flag is only set visible here, never reset; because each position has its
                // own holder, it stays with the row it was set for.
                if (item.isVideo) {// 视频播放提示
                    holder.setVisible(R.id.iv_video_flag, true)
                }

                // The name is hidden by default and only shown together with the group size below.
                holder.setGone(AdR.id.tv_name, true)
                if (item.isGroup.isNotEmpty()) { // 是否是组图片
                    holder.setVisible(AdR.id.tv_size, true)
                    // isGroup holds the size text; with the bracket flag on, "12" is shown as
                    // "(12)".
                    holder.setText(
                        AdR.id.tv_size,
                        if (FeatureFlags.showGroupBrackets()) ("(" + item.isGroup + ")") else (item.isGroup)
                    )
                    holder.setVisible(AdR.id.tv_name, true)
                    holder.setText(AdR.id.tv_name, item.name)
                }

                // showGroup and isResetSize both re-apply the default size above and switch to
                // center crop.
                if (showGroup) {// 是否展示组
                    iv_wallpaper.scaleType = ImageView.ScaleType.CENTER_CROP
                    var layoutParams = iv_wallpaper.layoutParams
                    layoutParams.height =
                        getScreenHeight() / (spanCount + 2) - 10
                    layoutParams.width =
                        getScreenWidth() / spanCount - 10
                    iv_wallpaper.layoutParams = layoutParams
                }

                if (item.isResetSize) {// 是否重置布局宽高
                    iv_wallpaper.scaleType = ImageView.ScaleType.CENTER_CROP
                    var layoutParams = iv_wallpaper.layoutParams
                    layoutParams.height =
                        getScreenHeight() / (spanCount + 2) - 10
                    layoutParams.width =
                        getScreenWidth() / spanCount - 10
                    iv_wallpaper.layoutParams = layoutParams
                }

                // Without keepRatio, the width stays the column width and the height becomes
                // either that width (square) or a fixed 220 px. layoutParams and layoutParams2 are
                // the same object held by the view.
                if (!keepRatio) {// 不保持比例
                    iv_wallpaper.scaleType = ImageView.ScaleType.CENTER_CROP
                    var layoutParams2 = iv_wallpaper.layoutParams
                    layoutParams.width =
                        getScreenWidth() / spanCount - 10
                    if (FeatureFlags.isSquareImages()) {
                        layoutParams.height =
                            getScreenWidth() / spanCount - 10
                    } else {
                        layoutParams2.height = 220
                    }
                    iv_wallpaper.layoutParams = layoutParams2
                }

                // Center crop then 10 px rounded corners, since the later transform call is the
                // one applied, with the default picture as placeholder and error image and a
                // cross-fade; an empty url skips loading.
                if (item.url.isNotEmpty()) {
                    iv_wallpaper.let {
                        Glide.with(it).asDrawable().apply(
                            RequestOptions().transform(RoundedCorners(10))
                                .diskCacheStrategy(
                                    DiskCacheStrategy.AUTOMATIC
                                ).transform(CenterCrop(), RoundedCorners(10)).error(R.mipmap.default_pic)
                                .placeholder(R.mipmap.default_pic)
                        )
                            .load(item.url)
                            .transition(DrawableTransitionOptions.withCrossFade()).into(it)
                    }
                }


                // -1 means no category image; otherwise this block overrides the size, scale type
                // and image set above.
                if (item.classifyImage != -1) {// 是否展示分类布局
                    var layoutParams2 = iv_wallpaper.layoutParams
                    iv_wallpaper.scaleType = ImageView.ScaleType.FIT_XY
                    iv_wallpaper.adjustViewBounds = true
                    // Height is 142 dp with the fixed-height flag, else column width / 1.655; 1080
                    // px wide with 3 columns gives 350 / 1.655, about 211 px.
                    layoutParams2.height = if (FeatureFlags.isClassifyFixedHeight()) DimenUtil.dpToPx(
                        142f
                    ) else (((getScreenWidth() / spanCount - 10) / 1.655).toInt())
                    // Width is the column width minus 20, e.g. 340 px on that screen.
                    layoutParams2.width =
                        getScreenWidth() / spanCount - 20
                    iv_wallpaper.layoutParams = layoutParams2
                    // Loads classifyImage as a resource id with 25 px corners; issued after the
                    // url request into the same view, it replaces that request.
                    Glide.with(iv_wallpaper)
                        .asDrawable().apply(
                            RequestOptions().transform(
                                RoundedCorners(
                                    25
                                )
                            ).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .error(R.mipmap.default_pic)
                                .placeholder(
                                    R.mipmap.default_pic
                                )
                        )
                        .load(item.classifyImage).into(iv_wallpaper)
                }
            }
        }
    }

}
