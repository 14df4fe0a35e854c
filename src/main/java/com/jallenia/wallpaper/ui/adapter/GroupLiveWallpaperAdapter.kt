/*
 * Shows live wallpaper groups and feed ad slots in one list. A group row shows the group's name
 * and its first three preview pictures with rounded corners. An ad row loads a feed ad into its
 * container. The holder's view type chooses the branch in convert, and it must equal one of the
 * two companion constants registered in init.
 */
package com.jallenia.wallpaper.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.R
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.base.base.BaseActivity
import unnamed.GroupLiveWallpaperItem

class GroupLiveWallpaperAdapter : BaseMultiItemQuickAdapter<GroupLiveWallpaperItem, BaseViewHolder>() {
    /**
     * BaseMultiItemQuickAdapter picks the layout from each item's item type, so every
     * GroupLiveWallpaperItem must report ITEM_TYPE_WALLPAPER or ITEM_TYPE_AD.
     */
    init {
        addItemType(ITEM_TYPE_WALLPAPER, R.layout.freewallpaper_item_live_wallpaper_group)
        addItemType(ITEM_TYPE_AD, R.layout.freewallpaper_ad_feed_container)
    }

    /**
     * Both branches reset every view they own on each bind, because holders are recycled between
     * items of the same type.
     */
    override fun convert(holder: BaseViewHolder, item: GroupLiveWallpaperItem) {
        when (holder.itemViewType) {
            ITEM_TYPE_WALLPAPER -> {
                val tvName = holder.itemView.findViewById<TextView>(R.id.tv_name)
                tvName.text = item.wallpapers.name
                // The first slot is always loaded from picList[0], so a wallpaper item is expected
                // to carry at least one picture.
                val picList = item.wallpapers.picList
                val ivWp1 = holder.itemView.findViewById<ImageFilterView>(R.id.iv_wp_1)
                // The placeholder shows while loading, the app background replaces a failed load,
                // and the cross-fade blends the result in. RoundedCorners(10) rounds by 10 pixels,
                // not dp.
                Glide.with(ivWp1)
                    .asDrawable().apply(
                        RequestOptions()
                            .transform(RoundedCorners(10))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .centerCrop()
                            .error(R.mipmap.freewallpaper_ic_app_bg)
                            .placeholder(R.mipmap.freewallpaper_ic_app_bg)
                    )
                    .load(picList[0])
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(ivWp1)

                val ivWp2 = holder.itemView.findViewById<ImageFilterView>(R.id.iv_wp_2)
                // The second and third slots are loaded only when picList is long enough.
                // Otherwise this bind clears them, so a recycled row keeps no earlier group's
                // picture.
                if (item.wallpapers.picList.size >= 2) {
                    Glide.with(ivWp2)
                        .asDrawable().apply(
                            RequestOptions()
                                .transform(RoundedCorners(10))
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .centerCrop()
                                .error(R.mipmap.freewallpaper_ic_app_bg)
                                .placeholder(R.mipmap.freewallpaper_ic_app_bg)
                        )
                        .load(picList[1])
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivWp2)
                } else {
                    // Clearing through Glide also cancels any load still pending for this view
                    // from an earlier bind.
                    Glide.with(ivWp2).clear(ivWp2)
                }

                val ivWp3 = holder.itemView.findViewById<ImageFilterView>(R.id.iv_wp_3)
                if (item.wallpapers.picList.size >= 3) {
                    Glide.with(ivWp3)
                        .asDrawable().apply(
                            RequestOptions()
                                .transform(RoundedCorners(10))
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .centerCrop()
                                .error(R.mipmap.freewallpaper_ic_app_bg)
                                .placeholder(R.mipmap.freewallpaper_ic_app_bg)
                        )
                        .load(picList[2])
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivWp3)
                } else {
                    Glide.with(ivWp3).clear(ivWp3)
                }
            }
            ITEM_TYPE_AD -> {
                // getView is used here, unlike the wallpaper branch's lookups, and fl_ad must
                // exist in the ad layout.
                val llAd: ViewGroup = holder.getView(R.id.fl_ad)

                // Old children are cleared before loading, so a recycled slot does not show a
                // previous ad underneath. isAdShown is set only in onAdShow, so a slot whose ad
                // never showed is reloaded on the next bind, as is one rebound into a container
                // tagged with another slot.
                if (llAd.isVisible && (!item.isAdShown || llAd.tag !== item)) {
                    llAd.removeAllViews()
                    llAd.tag = item
                    // 显示广告
                    (context as BaseActivity<*, *>).loadFeedAd(
                        containerView = llAd,
                        adPosition = "GuessLikeMultilItemAdapter",
                        listener = object : FeedAdListener {
                            override fun onAdShow() {
                                super.onAdShow()
                                item.isAdShown = true
                            }
                        }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * These values are the item types that items must report and that init maps to layouts.
         */
        const val ITEM_TYPE_WALLPAPER = 1
        const val ITEM_TYPE_AD = 2
    }

}
