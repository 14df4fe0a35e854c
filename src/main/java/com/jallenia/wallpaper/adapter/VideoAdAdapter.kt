/*
 * Builds a RecyclerView list that mixes VideoItemBean rows with AdBean ad slots, placing ads at a
 * fixed spacing that FeatureFlags select. addData either rebuilds listData or appends a page while
 * carrying the spacing on from the last ad, and setData turns a full accumulated list into one of
 * those calls. Binding a content row loads the video cover and wires its click; binding an ad row
 * asks the activity, cast to BaseActivity, to fill the ad container. getItemViewType and
 * onCreateViewHolder share the numbers 1 for ads and 2 for content.
 */
package com.jallenia.wallpaper.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.jallenia.base.base.BaseActivity
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.bean.VideoItemBean
import unnamed.FeatureFlags
import unnamed.click

class VideoAdAdapter(
    val activity: FragmentActivity,
    private val pageType: Int = 0,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val listData: ArrayList<Any> = ArrayList()
    private var listener: OnItemClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: ArrayList<VideoItemBean>, isAddPage: Boolean) {
        // adModel is 3 or 2, so an ad comes every 6 or 4 counted rows.
        val adModel = if (FeatureFlags.isReversed() || FeatureFlags.isSinglePage()) 3 else 2
        //刷新
        if (!isAddPage) {
            listData.clear()
            //广告位置
            var adIndex = if (FeatureFlags.isSinglePage() && pageType == 29) 0 else adModel
            for (position in list.indices) {
                val videoItemBean = list[position]
                if (adIndex > 0 && adIndex % (adModel * 2) == 0) {
                    listData.add(AdBean())
                }
                adIndex += 1

                // position is the index within the list passed in, not within listData, which also
                // holds ads.
                videoItemBean.position = position
                listData.add(videoItemBean)
            }
        }
        //分页
        else {
            // An empty page returns without notifying, so the shown rows stay as they were.
            if (list.size == 0) {
                return
            }

            //广告位置
            var lastAdIndex: Int = 0
            listData.forEachIndexed { index, it ->
                if (it is AdBean){
                    lastAdIndex = index
                }
            }

            // This counts the rows after the last ad so spacing continues across pages. Example
            // with size 10 and last ad at 7 this gives 2. A count of 0 puts an ad before the first
            // new item.
            var rowsAfterAd: Int = listData.size - (lastAdIndex + 1)

            // With adModel 2 and rowsAfterAd 2, the count reaches 4 at the third new item, so an
            // ad goes before it and then before every fourth item after that.
            list.forEachIndexed { index, it ->
                if (rowsAfterAd % (adModel * 2) == 0) {
                    listData.add(AdBean())
                }
                rowsAfterAd += 1

                // Positions restart at 0 on each page, so equal positions can appear in different
                // pages.
                it.position = index
                listData.add(it)
            }
        }
        // The whole list is redrawn because both refresh and append may insert ads anywhere in the
        // new rows.
        notifyDataSetChanged()
    }

    /**
     * Shows [list], the whole list so far: on [isRefresh] in its place, else only its items past
     * the ones shown are appended.
     */
    fun setData(list: ArrayList<VideoItemBean>, isRefresh: Boolean) {
        // On append, as many leading items are dropped as there are video rows held now. For
        // example, with 20 shown and a list of 30, the last 10 are appended; a list no longer than
        // what is shown gives an empty page and no change.
        addData(if (isRefresh) list else ArrayList(list.drop(listData.count { it is VideoItemBean })), !isRefresh)
    }

    /**
     * This returns the live list, so a caller's edits change the adapter's contents without any
     * notify call.
     */
    fun getData(): ArrayList<Any> {
        return listData
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    /**
     * An out-of-range position throws, as ArrayList.get does.
     */
    fun getItemData(position: Int): Any {
        return listData[position]
    }

    override fun getItemViewType(position: Int): Int {
        return if (listData[position] is AdBean) {
            1
        } else 2
    }

    override fun onBindViewHolder(holder : RecyclerView.ViewHolder, position : Int) {
        when (holder) {
            is ContentViewHolder -> {
                when (val item = listData[position]) {
                    is VideoItemBean -> {
                        // Both the error and the placeholder image are ic_error, and
                        // DiskCacheStrategy.ALL keeps both source and transformed data on disk.
                        Glide.with(holder.ivContent)
                            .asDrawable().apply(
                                RequestOptions()
                                    .centerCrop()
                                    .centerInside()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .centerCrop()
                                    .error(R.mipmap.ic_error)
                                    .placeholder(R.mipmap.ic_error)
                            )
                            .load(item.coverUrl)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(holder.ivContent)

                        holder.itemView.click {
                            // The listener gets the bean and the adapter position captured at bind
                            // time, not the bean's own position field.
                            listener?.onItemClick(holder.itemView, item, position)
                        }

                        // Under showName, the tvLikeCount view shows collectNum, and it is looked
                        // up again on each bind.
                        if (FeatureFlags.showName()) {
                            holder.itemView.findViewById<TextView>(com.jallenia.tools.R.id.tvLikeCount)
                                .text = item.collectNum
                        }
                    }

                    else -> {
                        // Any non-video item in a content row shows the fixed bg_vip_video image.
                        holder.ivContent.setImageResource(R.mipmap.bg_vip_video)
                        // Removing the click means a reused view does not keep the handler from a
                        // video it showed before.
                        holder.itemView.setOnClickListener(null)
                    }
                }
            }

            is AdViewHolder -> {
                // Same rule as the live adapter: the ad loads only while the container is visible,
                // until isConsumed is set, and again in a container last filled for another slot.
                if (holder.ivAd.visibility == View.VISIBLE) {
                    (listData[position] as AdBean).run {
                        if (!isConsumed || holder.ivAd.tag !== this) {
                            holder.ivAd.removeAllViews()
                            holder.ivAd.tag = this
                            (activity as BaseActivity<*, *>).showAd(
                                adIdeaFl = holder.ivAd,
                                listener = { isConsumed = true },
                                debugTag = "VideoAdapter"
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : RecyclerView.ViewHolder {
        // Type 1 inflates the ad layout; every other value gets the video layout.
        return if (viewType == 1) AdViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_video_ad_layout, parent, false)
        )
        else ContentViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_video_layout, parent, false)
        )
    }
    /**
     * A new instance is made for each ad slot, so comparing by identity with the container's tag
     * tells slots apart.
     */
    private class AdBean {
        var isConsumed = false
    }

    inner class ContentViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val ivContent : ImageView = itemView.findViewById(R.id.item_wallpaper_video)
    }

    inner class AdViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val ivAd : FrameLayout = itemView.findViewById(R.id.item_wallpaper_ad)
    }

    /**
     * Until this is set, row clicks do nothing because the listener is called with a null-safe
     * call.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
