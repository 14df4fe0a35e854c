/*
 * Shows a RecyclerView list whose rows come from listAdData, where each entry is either a
 * RecommendWallpaperModel or an AdBean ad slot. The wallpapers list holds the models alone, so a
 * click can report a model's place in it rather than its row number. View type 1 selects the ad
 * layout and type 2 the content layout. Binding a content row loads its image with Glide and wires
 * the click to the listener; binding an ad row asks the activity, cast to BaseActivity, to fill
 * the row's container.
 */
package com.jallenia.wallpaper.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.jallenia.base.base.BaseActivity
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.model.RecommendWallpaperModel
import unnamed.OnItemClickListener
import unnamed.click

class RecommendLiveWallpaperAdapter(private val activity: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: OnItemClickListener? = null
    private val listAdData = ArrayList<Any>() //有广告
    /**
     * Only read through indexOf and handed whole to the listener; a model that is not in it gets
     * index -1.
     */
    private val wallpapers = ArrayList<RecommendWallpaperModel>() //没广告

    override fun getItemCount(): Int {
        return listAdData.size
    }

    /**
     * onCreateViewHolder maps 1 to the ad layout and any other value to content, so these two
     * numbers must stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        //是广告就返回1
        if (listAdData[position] is AdBean) {
            return 1
        }
        return 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ContentViewHolder){
            val wallpaperModel = listAdData[position]
            if(wallpaperModel is RecommendWallpaperModel){
                // indexOf matches by equals, so equal models share the first matching index.
                val index = wallpapers.indexOf(wallpaperModel)
                // A non-recyclable holder is not handed to another position by RecyclerView.
                holder.isRecyclable = false
                // Only home-page items touch llLike; other items keep whatever visibility the view
                // already has.
                if (wallpaperModel.isFromHomePage) {
                    holder.llLike.visibility = View.VISIBLE
                }

                // Each bind starts a Glide load of the model's url into imageView, cross-fading in
                // when the drawable arrives.
                Glide.with(holder.itemView.context)
                    .asDrawable().apply(
                        RequestOptions()
                            .transform(RoundedCorners(25))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .centerCrop()
                    )
                    .load(wallpaperModel.url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imageView)

                holder.tvLikeCount.text = wallpaperModel.countLike.toString()

                // The lambda captures index from this bind, so the listener gets that value as a
                // Long together with the full wallpapers list.
                holder.imageView.click {
                    listener?.let {
                        it.onItemClick(holder.itemView, index.toLong(), wallpapers)
                    }
                }

            }
        }
        else if (holder is AdViewHolder) {
            // An ad loads only into a visible container. isConsumed becomes true once showAd's
            // listener fires, and later rebinds of the same AdBean then skip loading while their
            // container, tagged with the slot it was filled for, still holds the ad.
            if (holder.ivAd.visibility == View.VISIBLE) {
                // The cast holds because only AdBean rows get type 1 and so an AdViewHolder.
                val adBean = listAdData[position] as AdBean
                if (!adBean.isConsumed || holder.ivAd.tag !== adBean) {
                    // Clearing first drops the views left from whatever slot this container showed
                    // before the new request.
                    holder.ivAd.removeAllViews()
                    // The tag is compared by identity, so only this exact AdBean instance counts
                    // as already shown here.
                    holder.ivAd.tag = adBean
                    (activity as BaseActivity<*, *>).showAd(
                        adIdeaFl = holder.ivAd,
                        listener = { adBean.isConsumed = true },
                        debugTag = "VideoAdapter"
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent : ViewGroup,
        viewType : Int,
    ): RecyclerView.ViewHolder {
        // Type 1 inflates the ad layout; every other value falls through to the wallpaper layout.
        return if (viewType == 1) AdViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_live_ad_layout, parent, false)
        )
        else ContentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_live_wallpaper, parent, false))
    }

    /**
     * Until this is set, image clicks do nothing because the listener is null-checked.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun  getActivity(): FragmentActivity{
        return activity
    }

    /**
     * Views are looked up once per holder; the like count and like row ids come from the tools
     * module's R.
     */
    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView = itemView.findViewById<ImageView>(R.id.ivContent)
        //点赞量
        val tvLikeCount = itemView.findViewById<TextView>(com.jallenia.tools.R.id.tvLikeCount)
        val llLike = itemView.findViewById<LinearLayout>(com.jallenia.tools.R.id.llLike)
    }

    //广告数据
    private class AdBean {
        /**
         * This flag is per AdBean and is never reset, so each ad slot is loaded until its listener
         * fires once, and again only in a container that holds another slot's ad.
         */
        var isConsumed = false
    }

    /**
     * ivAd is the container that showAd fills for an ad row.
     */
    class AdViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val ivAd: FrameLayout

        init {
            ivAd = itemView.findViewById(R.id.fl_ad)
        }
    }
}
