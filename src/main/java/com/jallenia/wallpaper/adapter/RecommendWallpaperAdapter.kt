/*
 * Binds RecommendWallpaperModel items into item_recommend_wallpaper rows through BaseQuickAdapter,
 * which calls convert for each bound position. Every bind first loads the image with Glide, then
 * FeatureFlags pick one variant, checked in order: grid sizing, single-column width, a second
 * rounded-corner load, or showing the name. Only the first flag that is true takes effect, and the
 * like count is written last in every case.
 */
package com.jallenia.wallpaper.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.wallpaper.model.RecommendWallpaperModel
import unnamed.DimenUtils
import unnamed.FeatureFlags
import unnamed.ScreenUtils

class RecommendWallpaperAdapter(mData: MutableList<RecommendWallpaperModel>) :
    BaseQuickAdapter<RecommendWallpaperModel, BaseViewHolder>(R.layout.item_recommend_wallpaper, mData) {

    override fun convert(holder : BaseViewHolder, item : RecommendWallpaperModel) {
        // Stops RecyclerView from reusing this holder for another position.
        holder.setIsRecyclable(false)

        if (item.isFromHomePage) {
            holder.getView<LinearLayout>(R.id.llLike).visibility = View.VISIBLE
        }

        // ivContent is found through itemView directly, and both Glide loads and the size changes
        // below act on this one view.
        val ivContent = holder.itemView.findViewById<ImageView>(R.id.ivContent)
        Glide.with(holder.itemView.context)
            .asDrawable().apply(
                RequestOptions()
                    .transform(RoundedCorners(25))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
            )
            .load(item.url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(ivContent)

        // Only the first true flag in this chain runs, so grid mode also suppresses the name and
        // the extra rounded load.
        if (FeatureFlags.isGridLayout()) {
            // Grid mode hides the like row even for a home-page item made visible just above.
            holder.getView<LinearLayout>(R.id.llLike).visibility = View.GONE
            val layoutParams = ivContent.layoutParams
            // Integer division drops remainders: if ScreenUtils reports 1080 by 2340, width
            // becomes 1080 / 2 - 10 = 530 and height 2340 / 4 - 10 = 575.
            layoutParams.width = ScreenUtils.width() / 2 - 10
            layoutParams.height = ScreenUtils.height() / 4 - 10
            ivContent.layoutParams = layoutParams
        } else if (FeatureFlags.isSingleColumn()) {
            val layoutParams = ivContent.layoutParams
            // Only the width changes here; the height stays as the layout set it.
            layoutParams.width = ScreenUtils.width() / 2 - 10
            ivContent.layoutParams = layoutParams
        } else if (FeatureFlags.isRoundedCorners()) {
            //图片带圆角
            Glide.with(holder.itemView.context)
                .asDrawable().apply(
                    RequestOptions().transform(RoundedCorners(25))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).centerCrop()
                )
                .load(item.url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(RoundedCorners(DimenUtils.dp(13)))
                .into(ivContent)
        } else if (FeatureFlags.showName()) {
            // 显示名称
            if (item.name.isEmpty()) {
                // An empty name hides tvName; a non-empty name only sets the text and leaves
                // visibility as it was.
                holder.itemView.findViewById<TextView>(R.id.tvName).setVisibility(View.GONE)
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvName).setText(item.name)
            }
        }
        //点赞量
        holder.setText(R.id.tvLikeCount, item.countLike.toString())


    }
}
