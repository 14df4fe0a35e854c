/*
 * Binds saved wallpaper entries into cover tiles whose height depends on the compact constructor
 * flag and a feature flag. Group entries (type 3) with images show their first image and a count
 * badge. Every other entry hides the badge and loads one URL. Both paths end in loadCover.
 */
package com.jallenia.wallpaper.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.CollectGroupBean
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.db.BaseDbBean
import unnamed.DimensionHelper
import unnamed.FeatureFlags

class WallpaperTypeAdapter(list: ArrayList<BaseDbBean>,private val compact:Boolean) : BaseQuickAdapter<BaseDbBean,BaseViewHolder>(R.layout.layout_wallpaper_type_item, list){
    override fun convert(holder: BaseViewHolder, item: BaseDbBean) {
        val ivImage = holder.getView<ImageView>(R.id.item_wallpaper_type)
        val llImageNum = holder.getView<LinearLayoutCompat>(R.id.llImageNum)
        val tvImageNum = holder.getView<TextView>(R.id.tvImageNum)
        val params = ivImage.layoutParams as FrameLayout.LayoutParams
        // Compact tiles are 120dp tall; otherwise they are 210dp when the compact-cover flag is
        // on, else 250dp.
        params.height = if (compact) DimensionHelper.dpToPx(120, ivImage.context)
            else if (FeatureFlags.isCompactCover()) DimensionHelper.dpToPx(210, ivImage.context) else DimensionHelper.dpToPx(250, ivImage.context)
        ivImage.layoutParams = params
        // The badge's visibility is set both ways on each bind, because recycled holders may carry
        // the other state.
        if (item.type==3 && item.groupImage!=null && item.groupImage?.isNotEmpty()==true){
            if (llImageNum.visibility!=View.VISIBLE){
                llImageNum.visibility = View.VISIBLE
            }
            bindGroupCover(ivImage, tvImageNum, item.groupImage, item.picNum)
        }else{
            if (llImageNum.visibility!=View.GONE){
                llImageNum.visibility= View.GONE
            }
            // Type 1 entries use coverUrl; every other type except non-empty groups uses url.
            val url = if (item.type == 1) {
                item.coverUrl
            } else {
                item.url
            }
            loadCover(ivImage, url)
        }
    }

    /**
     * The first group image becomes the cover. The badge shows picNum when it is non-zero, else
     * the array size; for example, picNum 0 with 5 images shows "5". An empty array shows "0" and
     * loads no cover.
     */
    private fun bindGroupCover(
        ivImage: ImageView,
        tvImageNum: TextView,
        groupImage: Array<CollectGroupBean>?,
        picNum: Int
    ) {
        if (groupImage==null) return
        if (groupImage.isNotEmpty()){
            val imageUrl = groupImage[0].url
            loadCover(ivImage, imageUrl)
            if (picNum != 0) {
                tvImageNum.text = picNum.toString()
            } else {
                tvImageNum.text = groupImage.size.toString()
            }
        }else{
            tvImageNum.text = "0"
        }
    }

    /**
     * Shows load_ic while loading and when a load fails, which includes a null URL. The radius of
     * 15 is in pixels, not dp.
     */
    private fun loadCover(ivImage: ImageView, imageUrl: String?) {
        val roundedCorners = RoundedCorners(15)
        Glide.with(ivImage)
            .asDrawable().apply(
                RequestOptions()
                    .fitCenter()
                    .transform(roundedCorners)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .error(R.mipmap.load_ic)
                    .placeholder(R.mipmap.load_ic)
            )
                .load(imageUrl)
                .into(ivImage)
    }
}
