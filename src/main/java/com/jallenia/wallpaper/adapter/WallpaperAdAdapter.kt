/*
 * Shows wallpaper video covers in a grid with ad slots mixed in between them. setData rebuilds one
 * mixed list of ad markers and videos, and that list alone drives the item count, the view types
 * and binding. Type 1 gets the ad layout and type 2 gets the video layout. Binding loads a cover
 * image with a click listener, or asks the hosting BaseActivity to load an ad into the slot's
 * container.
 */
package com.jallenia.wallpaper.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.jallenia.base.base.BaseActivity
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.bean.VideoItemBean
import unnamed.clickWithDelay

class WallpaperAdAdapter(private val activity: FragmentActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Accumulates every video passed to setData until a refresh clears it; adItems is rebuilt from
     * it on each call.
     */
    private val videoList = arrayListOf<VideoItemBean>()
    private val adItems = arrayListOf<Any>()
    /**
     * Marks an ad slot in adItems; loaded is set by the ad callbacks and read in onBindViewHolder
     * to skip reloading.
     */
    private inner class AdBean {
        var loaded: Boolean = false
    }

    /**
     * Appends or replaces videos and rebuilds the whole mixed list, then refreshes every row.
     */
    fun setData(list: ArrayList<VideoItemBean>, isRefresh: Boolean) {
        if (isRefresh) {
            videoList.clear()
        }

        videoList.addAll(list)
        // Each rebuild creates new AdBean objects, so an ad container's tag no longer matches its
        // slot and the ad is requested again on the next bind.
        adItems.clear()

        // First ad slot goes at index 2, each following one after four more videos
        var nextAdIndex = 2
        // The ad marker is inserted just before a video, so the list never ends with an ad.
        // Example with 7 videos: adItems reaches size 2 before video 2, so an ad goes at position
        // 2 and nextAdIndex becomes 3+4=7. The ad at 7 comes before video 6, giving positions 2
        // and 7 for ads.
        videoList.forEachIndexed { index, model ->
            if (adItems.size == nextAdIndex) {
                adItems.add(AdBean())
                nextAdIndex = adItems.size + 4
            }
            // Stamps the index within videoList, not the adapter position, so ads do not shift
            // what the click listener receives.
            model.position = index
            adItems.add(model)
        }
        notifyDataSetChanged()
    }


    override fun getItemViewType(position: Int): Int {
        // Must agree with onCreateViewHolder, which inflates the ad layout only for 1.
        return when (adItems[position]) {
            is AdBean -> 1
            else -> 2
        }
    }

    override fun getItemCount(): Int = adItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContentViewHolder) {
            val item = adItems[position]
            if (item is VideoItemBean) {
                Glide.with(holder.ivContent)
                    .asDrawable().apply(
                        RequestOptions().centerCrop()
                            .centerInside()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .error(R.mipmap.load_ic)
                            .placeholder(R.mipmap.load_ic)
                    )
                    .load(item.coverUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.ivContent)

                holder.itemView.clickWithDelay {
                    itemClickListener?.onItemClick(holder.itemView, item, item.position)
                }
            } else {
                // A recycled holder gets a fallback image and loses its old click handler, so it
                // never opens a previous video.
                holder.ivContent.setImageResource(R.mipmap.jiazai)
                holder.itemView.setOnClickListener(null)
            }
        } else if (holder is AdViewHolder) {
            // Ads are requested only while the container is visible; a hidden container is left
            // untouched.
            if (holder.ivAd.visibility == View.VISIBLE) {
                val item = adItems[position] as AdBean
                // A slot whose container still holds its ad is not requested again when it is
                // rebound; the tag names the slot a container was last filled for.
                if (item.loaded && holder.ivAd.tag === item) {
                    return
                }
                // Clears the ad left by whatever slot this recycled container showed before.
                holder.ivAd.removeAllViews()
                holder.ivAd.tag = item
                (activity as BaseActivity<*, *>).loadAd(
                    holder.ivAd,
                    "WallpaperAdAdapter",
                    callback = object : AdLoadCallback() {
                        override fun onAdLoadSuccess() {
                            super.onAdLoadSuccess()
                            // Only a successful load lets later rebinds of this slot skip the
                            // request; after a failure, loaded is false and the next bind tries
                            // again.
                            item.loaded = true
                        }

                        override fun onAdFailed(code: Int, message: String?) {
                            super.onAdFailed(code, message)
                            item.loaded = false
                        }
                    })
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                AdViewHolder(
                    inflater.inflate(
                        R.layout.item_wallpaper_ad_layout,
                        parent,
                        false
                    )
                )
            }
            else -> {
                ContentViewHolder(
                    inflater.inflate(
                        R.layout.item_wallpaper_video_layout,
                        parent,
                        false
                    )
                )
            }
        }
    }


    fun getActivity(): FragmentActivity {
        return activity
    }

    inner class ContentViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val ivContent = itemView.findViewById<ImageView>(R.id.item_wallpaper_video)
    }


    inner class AdViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val ivAd = itemView.findViewById<FrameLayout>(R.id.item_wallpaper_ad)
    }

    /**
     * While this is null, taps on video items do nothing.
     */
    private var itemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }
}
