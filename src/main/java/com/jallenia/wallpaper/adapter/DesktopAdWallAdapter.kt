/*
 * Builds a wallpaper grid with feed-ad slots mixed in. setData fills listData with the wallpapers
 * alone, and listAdData with the same wallpapers plus AdBean markers. Every RecyclerView callback
 * reads listAdData: getItemViewType maps each entry to one of three layouts, onCreateViewHolder
 * inflates it, and onBindViewHolder loads the image or asks the hosting BaseActivity for a feed
 * ad. Click indices are looked up in listData, so callers get a wallpaper's place with the ads not
 * counted. The two lists must change together, which setData does before calling
 * notifyDataSetChanged.
 */
package com.jallenia.wallpaper.adapter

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
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.model.BaseWallpaperModel
import unnamed.FeatureFlags
import unnamed.onViewClick

class DesktopAdWallAdapter(val activity: FragmentActivity): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives the clicked wallpaper and its index in listData; while it is null, clicks do
     * nothing.
     */
    private var listener: ((bean: BaseWallpaperModel, index: Int) -> Unit)? = null
    /**插入了广告位的列表数据，壁纸类型为5(动态表情)时使用表情布局*/
    private val listAdData = ArrayList<Any>()
    /**
     * Holds only wallpapers, in display order; its indices are the ones passed to the listener.
     */
    private val listData = ArrayList<BaseWallpaperModel>()

    /**
     * Returns 1 for an ad slot, 3 for a type 5 wallpaper while the emoji flag is on, and 2
     * otherwise; these values must match the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val obj = listAdData[position]
        if (obj is AdBean){
            return 1
        }
        if (obj is BaseWallpaperModel && obj.type == 5 && FeatureFlags.isEmojiFeatureEnabled()){
            return 3
        }
        return 2
    }


    override fun getItemCount(): Int {
        return listAdData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContentViewHolder){
            //内容
            val item = listAdData[position]
            if (item is BaseWallpaperModel){
                val pos = listData.indexOf(item)//由于添加了广告，position不再准确，所以重新计算当前position
                //显示图片类型的点赞按钮
                holder.ivLike.visibility =
                    if (FeatureFlags.isEmojiFeatureEnabled() && (item.type == 1 || item.type == 2)) View.VISIBLE else View.GONE
                //显示图片类型的点赞数量
                holder.tvLikeCount.visibility =
                    if (FeatureFlags.isEmojiFeatureEnabled() && (item.type == 1 || item.type == 2)) View.VISIBLE else View.GONE

                // The count is written only under the flag; with the flag off the view stays
                // hidden and keeps its old text.
                if (FeatureFlags.isEmojiFeatureEnabled()) {
                    holder.tvLikeCount.text = "${item.collectNum}"
                }
                // Corners are rounded with a 25 pixel radius and the image is center-cropped; the
                // placeholder shows while loading and again if the load fails.
                Glide.with(holder.ivContent).asDrawable().apply(RequestOptions()
                    .transform(RoundedCorners(25))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
                    .error(R.mipmap.img_placeholder)
                    .placeholder(R.mipmap.img_placeholder)
                ).load(item.url).into(holder.ivContent)

                // pos is captured at bind time, so a click after the lists change reports the
                // index from the last bind; -1 means the item was not found in listData, and the
                // click is then dropped.
                holder.itemView.onViewClick{
                    if (pos != -1){
                        listener?.invoke(item,pos)
                    }
                }
            }else{
                holder.ivContent.setImageResource(R.mipmap.img_ad_failed)
                holder.itemView.setOnClickListener(null)
            }
        }else if (holder is ContentEmojiViewHolder){
            //内容
            val item = listAdData[position]
            if (item is BaseWallpaperModel){
                val pos = listData.indexOf(item)//由于添加了广告，position不再准确，所以重新计算当前position
                Glide.with(holder.ivContent).asDrawable().apply(RequestOptions()
                    .transform(RoundedCorners(25))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
                    .error(R.mipmap.img_placeholder)
                    .placeholder(R.mipmap.img_placeholder)
                ).load(item.url).into(holder.ivContent)

                holder.itemView.onViewClick{
                    if (pos != -1){
                        listener?.invoke(item,pos)
                    }
                }
            }else{
                holder.ivContent.setImageResource(R.mipmap.img_ad_failed)
                holder.itemView.setOnClickListener(null)
            }
        }else if (holder is AdViewHolder){
            // The shown flag lives on the AdBean, and the container's tag names the slot it was
            // filled for, so a rebind reloads the ad only into a container that does not hold it.
            // The flag is set only from the callback, so a failed load is tried again on the next
            // bind.
            if (holder.ivAd.isVisible){
                // Only AdBean entries get view type 1, so an AdViewHolder always sits at an AdBean
                // position.
                val item = listAdData[position] as AdBean
                if (!item.isShown() || holder.ivAd.tag !== item) {
                    holder.ivAd.removeAllViews()
                    holder.ivAd.tag = item
                    (activity as BaseActivity<*, *>).showFeedAd(
                        holder.ivAd,
                        "DesktopAdWallAdapter",
                        callBack = { item.setShown(true) }
                    )
                }
            }
        }
    }

    /**
     * viewType comes from getItemViewType; any value other than 1 or 3 falls to the regular
     * wallpaper layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_wallpaper_ad_layout, parent, false)
                AdViewHolder(view)
            }
            3 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_emoji_display_desktop, parent, false)
                ContentEmojiViewHolder(view)
            }
            else -> {//2
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_home_wallpaper, parent, false)
                ContentViewHolder(view)
            }
        }
    }

    inner class ContentViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val ivContent = itemView.findViewById<ImageView>(R.id.iv_video_cover)
        val ivLike = itemView.findViewById<ImageView>(R.id.ivLike)
        val tvLikeCount = itemView.findViewById<TextView>(com.jallenia.tools.R.id.tvLikeCount)
    }

    inner class AdViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val ivAd = itemView.findViewById<FrameLayout>(R.id.item_wallpaper_ad)
    }

    inner class ContentEmojiViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val ivContent = itemView.findViewById<ImageView>(com.jallenia.ad.R.id.iv)
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it shift the
     * indices that clicks report without touching listAdData.
     */
    fun getListData():ArrayList<BaseWallpaperModel>{
        return listData
    }

    /**
     * Rebuilds the lists (isLoadMore false) or extends them, inserting an AdBean every adRatio*2
     * wallpapers; adRatio is 3 when any of the three flags is on, else 2, so the gap is 6 or 4.
     */
    fun setData(list: List<BaseWallpaperModel>, isLoadMore: Boolean) {
        val adRatio = when {
            FeatureFlags.isSparseAdMode() || FeatureFlags.isLowAdDensity() || FeatureFlags.isEmojiFeatureEnabled() -> {
                3
            }
            else -> {
                2
            }
        }
        if (!isLoadMore){
            listAdData.clear()
            listData.clear()
            listData.addAll(list)
            // On a fresh load the first ad goes before wallpaper index 3, and posIndex then counts
            // from 1 at index 4. With adRatio 2 it reaches 4 at index 7 and 8 at index 11, so ads
            // land before wallpapers 3, 7 and 11; with adRatio 3 they land before 3, 9 and 15.
            var posIndex = 1
            list.forEachIndexed { index, wallpaperContentBean ->
                when (index) {
                    3 -> {
                        listAdData.add(AdBean())
                    }
                    else ->{
                        if (index >= 4) {
                            if (posIndex % (adRatio * 2) == 0 ) {//每隔 adRatio*2 个元素插入一个广告
                                listAdData.add(AdBean())
                            }
                            posIndex++
                        }
                    }
                }
                // position is the index within the list passed to this call, so on a load-more
                // page it restarts at 0.
                wallpaperContentBean.position = index
                listAdData.add(wallpaperContentBean)
            }
        }else{
            // An empty page returns before notifyDataSetChanged and leaves both lists untouched.
            if (list.size == 0){
                return
            }
            listData.addAll(list)
            var posIndex = 0
            var lastAdPosition = 0
            // Finds the listAdData index of the last AdBean; if there is none, lastAdPosition
            // stays 0.
            listAdData.forEach {
                posIndex++
                if (it is AdBean){
                    lastAdPosition = posIndex - 1
                }
            }
            // Carries the spacing across pages: posIndex becomes the number of items after the
            // last ad. With size 12 and the last ad at 7 this gives 4.
            posIndex = listAdData.size - (lastAdPosition + 1)

            // The check runs before the increment, so the ad goes in front of the wallpaper that
            // reaches the gap. Continuing the size 12 example with adRatio 2: posIndex 4 puts an
            // ad before the first new wallpaper, and the next ad lands before the fifth.
            list.forEachIndexed { index, wallpaperContentBean ->
                if (posIndex % (adRatio * 2) == 0 ) {//每隔 adRatio*2 个元素插入一个广告
                    listAdData.add(AdBean())
                }
                posIndex++
                wallpaperContentBean.position = index
                listAdData.add(wallpaperContentBean)
            }
        }
        // Every row is rebound, but an ad that is already shown and still tagged on its container
        // is not reloaded.
        notifyDataSetChanged()
    }

    fun setListener(listener: (bean: BaseWallpaperModel, index: Int) -> Unit) {
        this.listener = listener
    }

    /**广告数据*/
    inner class AdBean {
        /**
         * Starts false and is set true only by the showFeedAd callback; AdBean has no equals
         * override, so the !== tag check compares instances.
         */
        private var shown:Boolean = false

        fun isShown(): Boolean {
            return shown
        }

        fun setShown(show: Boolean){
            shown = show
        }
    }
}
