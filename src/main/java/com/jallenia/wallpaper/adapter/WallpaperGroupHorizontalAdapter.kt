/*
 * Binds image URL strings into a horizontal row of rounded cover images. When the feature flag
 * allows it, a tip label appears on the first row only.
 */
package com.jallenia.wallpaper.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.wallpaper.R
import unnamed.DimensionHelper
import unnamed.FeatureFlags

class WallpaperGroupHorizontalAdapter(list:ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_item_group_horizontal,list){
    override fun convert(holder: BaseViewHolder, item: String) {
        if (FeatureFlags.showFirstTag()){
            // Every other row hides the tip explicitly, because recycled holders may still show it
            // from position 0.
            if (holder.layoutPosition==0){
                holder.setVisible(R.id.tvTip,true)
            }else{
                holder.setGone(R.id.tvTip,true)
            }
        }else{
            holder.setGone(R.id.tvTip,true)
        }
        val ivImage = holder.getView<ImageView>(R.id.item_wallpaper_group)
        // The corner radius is 10dp converted to pixels, so it looks the same at every screen
        // density.
        val roundedCorners = RoundedCorners(
                DimensionHelper.dpToPx(
                    10,
                    ivImage.context
                )
            )


        // In Glide's RequestOptions the last transform call sets the transformation, so covers are
        // center-cropped and then rounded.
        Glide.with(ivImage)
            .asDrawable().apply(
                RequestOptions()
                    .fitCenter()
                    .transform(roundedCorners)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(CenterCrop(), roundedCorners)
            )
            .load(item)
            .into(ivImage)
    }
}
