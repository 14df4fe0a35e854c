/*
 * Shows wallpapers with ad slots mixed in, for a host activity that must be a BaseActivity
 * whenever ad rows are bound. submitList builds the mixed list by placing an AdBean after every 2
 * * spanCount wallpapers, and keeps wallpaperList as the wallpapers alone. getItemViewType maps
 * each entry to an ad, emoji or content type, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder loads content images and reports clicks with the item's index in wallpaperList,
 * or fills ad containers through showAd. Clicks reach the caller only after setClickListener has
 * been called.
 */
package com.jallenia.wallpaper.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jallenia.base.base.BaseActivity
import com.jallenia.tools.R
import com.jallenia.wallpaper.model.BaseWallpaperModel
import unnamed.FeatureFlags
import unnamed.onDebouncedClick

//recyclerView adapter
class RecommendAdWallAdapter(val activity: FragmentActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds AdBean and BaseWallpaperModel entries; adapter positions index this list, ads
     * included.
     */
    private val listAdData = arrayListOf<Any>()

    //item type 2,内容类型
    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The cover, like icon and like count of a content row.
        val ivContent: ImageView = itemView.findViewById(R.id.iv_video_cover)
        val ivLike: ImageView = itemView.findViewById(R.id.ivLike)
        val tvLikeCount: TextView = itemView.findViewById(R.id.tvLikeCount)
    }
    
    //item type 5 emoji 类型
    inner class ContentEmojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Emoji rows show only an image, with no like views.
         */
        val ivContent: ImageView = itemView.findViewById(com.jallenia.ad.R.id.iv)
    }

    //item type 1 广告类型
    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The container that showAd fills with the ad's views.
         */
        val ivAd: FrameLayout = itemView.findViewById(R.id.item_wallpaper_ad)
    }

    /**
     * Holds wallpapers only, in load order, so a click can be reported by its index without
     * counting ads.
     */
    val wallpaperList = arrayListOf<BaseWallpaperModel>()



    /**
     * The codes must match onCreateViewHolder. Type 5 wallpapers become emoji rows only while the
     * collect flag is on; otherwise they show as content rows.
     */
    override fun getItemViewType(position: Int): Int {
        val item = listAdData[position]
        return if (item is AdBean) {
            1
        } else {
            // 检查是否是 BaseWallpaperModel 并且 type == 5
            if (item is BaseWallpaperModel && item.type == 5 && FeatureFlags.isCollectShown()) {
                3
            } else {
                2
            }
        }
    }


    override fun getItemCount(): Int {
        return listAdData.size
    }

    /**
     * Stays null until setClickListener is called; while null, clicks do nothing.
     */
    private var clickListener: ((BaseWallpaperModel, Int) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContentViewHolder) {
            val item = listAdData[position]
            if (item is BaseWallpaperModel) {
                // The index skips ads: with spanCount 3, the wallpaper at adapter position 7 sits
                // after one ad and gives 6. indexOf returns the first equal entry, or -1, in which
                // case clicks are ignored.
                val realPosition = wallpaperList.indexOf(item)
                holder.apply {
                    // The like icon and count show only when the collect flag is on and the
                    // wallpaper type is 1 or 2.
                    ivLike.isVisible = FeatureFlags.isCollectShown() && (item.type == 1 || item.type == 2)
                    tvLikeCount.isVisible = FeatureFlags.isCollectShown() && (item.type == 1 || item.type == 2)
                    if (FeatureFlags.isCollectShown()) tvLikeCount.text = item.collectNum.toString()
                    // Loads the wallpaper URL with 25 px corners and the default image while
                    // loading or on error.
                    Glide.with(ivContent)
                        .asDrawable().apply(
                            RequestOptions().transform(RoundedCorners(25))
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .centerCrop()
                                .error(R.mipmap.image_default)
                                .placeholder(R.mipmap.image_default)
                        )
                        .load(item.url)
                        .into(ivContent)
                }
                // The handler keeps the realPosition from this bind; submitList rebinds every row,
                // so it is refreshed whenever the lists change.
                holder.itemView.onDebouncedClick{
                    if (clickListener != null && realPosition != -1) {
                        clickListener?.invoke(item, realPosition)
                    }
                }
            } else {
                holder.ivContent.setImageResource(R.mipmap.backgrond_empty)
                holder.itemView.setOnClickListener(null)
            }
        } else if (holder is ContentEmojiViewHolder) {
            val item = listAdData[position]
            if (item is BaseWallpaperModel) {
                // Emoji rows report clicks with the same wallpaperList index as content rows.
                val realPosition = wallpaperList.indexOf(item)
                holder.apply {
                    Glide.with(ivContent)
                        .asDrawable().apply(
                            RequestOptions().transform(RoundedCorners(25))
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .centerCrop()
                                .error(R.mipmap.image_default)
                                .placeholder(R.mipmap.image_default)
                        )
                        .load(item.url)
                        .into(ivContent)
                }
                holder.itemView.onDebouncedClick {
                    if (clickListener != null && realPosition != -1) {
                        clickListener?.invoke(item, realPosition)
                    }
                }
            }else {
                holder.ivContent.setImageResource(R.mipmap.backgrond_empty)
                holder.itemView.setOnClickListener(null)
            }
        } else if (holder is AdViewHolder) {
            // Each AdBean requests its ad until showAd's callback sets isLoaded. Rebinding before
            // that, or into a container tagged with another slot, clears it and requests again.
            if (holder.ivAd.isVisible) {
                // Only AdBean entries get view type 1, so the entry at an AdViewHolder's position
                // is an AdBean.
                val adBean = listAdData[position] as AdBean
                // The tag is compared by identity, so a container that last showed a different
                // AdBean is refilled even if that bean is loaded.
                if (!adBean.isLoaded || holder.ivAd.tag !== adBean) {
                    holder.ivAd.removeAllViews()
                    holder.ivAd.tag = adBean
                    (activity as BaseActivity<*, *>).showAd(
                        holder.ivAd,
                        "RecommendAdWallAdapter",
                        callback = { adBean.isLoaded = true }
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each type code gets its own layout, and any unknown code falls back to the content
        // layout.
        when (viewType) {
            1 -> {//广告
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_wallpaper_ad_layout, parent, false)
                return AdViewHolder(view)
            }

            2 -> {//内容
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(2131427760, parent, false)
                return ContentViewHolder(view)
            }

            3 -> {//emoji 内容
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(2131427712, parent, false)
                return ContentEmojiViewHolder(view)
            }

            else -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(2131427760, parent, false)
                return ContentViewHolder(view)
            }
        }
    }

    /**
     * Replaces any earlier listener.
     */
    fun setClickListener(listener: ((BaseWallpaperModel, Int) -> Unit)) {
        clickListener = listener
    }

    /**
     * One per ad slot. It lives in listAdData until a fresh submitList replaces it, so its
     * isLoaded flag lasts across rebinds.
     */
    private inner class AdBean {
        var isLoaded = false
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(listData: MutableList<BaseWallpaperModel>, isLoadMore: Boolean) {
        // Ads come after every two rows: spanCount 3 when staggered, grid or collect is on, else
        // 2, so one ad per 6 or 4 wallpapers.
        val spanCount = if (FeatureFlags.isStaggeredLayout()||FeatureFlags.isGridLayout()||FeatureFlags.isCollectShown()) 3 else 2
        // A fresh load creates new AdBeans, so every ad slot is requested again.
        if (!isLoadMore) {
            listAdData.clear()
            wallpaperList.clear()
            wallpaperList.addAll(listData)
            // With spanCount 3 and 14 wallpapers, ads go before wallpapers 6 and 12, giving 16
            // entries.
            listData.forEachIndexed { index, baseWallpaperModel ->
                if (index > 0 && (index) % (2 * spanCount) == 0) {
                    listAdData.add(AdBean())
                }
                // Position is the index in the list passed in, not in listAdData.
                baseWallpaperModel.position = index
                listAdData.add(baseWallpaperModel)

            }
        } else {
            // An empty batch returns before notifying, so nothing is rebound.
            if (listData.isEmpty()) {
                return
            }
            wallpaperList.addAll(listData)
            var actualIndex = 0 // 实际添加广告的索引，从0开始计数
            // Keeps the index of the last AdBean; with no ad in the list it stays 0.
            listAdData.indices.forEach{ index ->
                if (listAdData[index] is AdBean) {
                    actualIndex = index
                }
            }
            // 确定实际的插入位置
            // Counts the entries after the last ad. With size 13 and the last ad at 6, this gives 6.
            var insertIndex = listAdData.size - (actualIndex + 1)
            // Continuing the example, 6 % 6 is 0, so an ad goes before the first new wallpaper,
            // and another every six after it. Positions here restart at 0 for each batch.
            listData.forEachIndexed { index, baseWallpaperModel ->
                if (insertIndex % (2 * spanCount) == 0) {
                    listAdData.add(AdBean())
                }
                insertIndex++
                baseWallpaperModel.position = index
                listAdData.add(baseWallpaperModel)
            }
        }
        // Rebinds every row, ad rows included. AdBean.isLoaded keeps loaded ads that are still in
        // their container from being requested again.
        notifyDataSetChanged()
    }

}
