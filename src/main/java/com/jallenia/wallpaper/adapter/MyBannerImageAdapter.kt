/*
 * Binds each BannerModel of a banner carousel by loading its url into the holder's image view,
 * with a placeholder shown while loading and on error.
 */
package com.jallenia.wallpaper.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.model.BannerModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class MyBannerImageAdapter : BannerImageAdapter<BannerModel>(null) {
    /**
     * A null holder is skipped; DiskCacheStrategy.ALL keeps both the source data and the
     * transformed image on disk.
     */
    override fun onBindView(holder: BannerImageHolder?, data: BannerModel, position: Int, size: Int) {
        holder?.let {
            Glide.with(it.imageView).asDrawable().apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.img_placeholder)
                    .placeholder(R.mipmap.img_placeholder)
            ).load(data.url).into(it.imageView)
        }
    }
}
