/*
 * Binds each video entry's cover URL into a rounded image that fades in when loaded, using Glide
 * with full disk caching.
 */
package com.jallenia.wallpaper.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.bean.VideoItemBean

class WallpaperVideoAdapter protected constructor() : BaseQuickAdapter<VideoItemBean, BaseViewHolder>(
    R.layout.item_wallpaper_video_layout) {
    override fun convert(holder: BaseViewHolder, item: VideoItemBean) {
        val ivImage = holder.getView<ImageView>(R.id.item_wallpaper_video)

        // The radius of 25 is in raw pixels, so its visible size changes with screen density.
        val roundedCorners = RoundedCorners(25)
        Glide.with(ivImage)
            .asDrawable().apply(
                RequestOptions()
                    .fitCenter()
                    .transform(roundedCorners)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
            )
            .load(item?.coverUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(ivImage)
    }

}
