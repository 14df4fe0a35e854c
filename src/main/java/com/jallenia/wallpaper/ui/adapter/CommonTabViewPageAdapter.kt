/*
 * Binds each wallpaper model to one cell of the grid, loading the model's url into the cell's
 * image with Glide; the ad grid subclass adds its list handling on top of this.
 */
package com.jallenia.wallpaper.ui.adapter

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.model.BaseWallpaperModel

/**
 * 表情包 / 头像网格
 */
open class CommonTabViewPageAdapter(val activity: FragmentActivity) :
    BaseQuickAdapter<BaseWallpaperModel, BaseViewHolder>(R.layout.item_common_tab_viewpage_layout) {

    override fun convert(holder: BaseViewHolder, item: BaseWallpaperModel) {
        val imageView = holder.getView<ImageView>(R.id.iv_image)
        // Glide is tied to the activity, so a load ends with the activity's lifecycle; the picture
        // is center-cropped before its corners are rounded by 10 px, and the placeholder shows
        // until the picture arrives.
        Glide.with(activity).load(item.url)
            .transform(CenterCrop(), RoundedCorners(10))
            .placeholder(R.drawable.ic_default_image_bg)
            .into(imageView)
    }
}
