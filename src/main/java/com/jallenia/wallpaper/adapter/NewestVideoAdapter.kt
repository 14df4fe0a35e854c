/*
 * Shows each NewestVideoModel in one shared row layout: the cover is loaded through Glide, then
 * the cover, tips and play views are resized or hidden. The active FeatureFlags layout and the
 * item's isFromHomePage flag decide which changes apply. The name and like count are set last. The
 * applyGrid extension sizes home-page covers in the grid layout from the screen width, and doubles
 * the size of the first item in the adapter's data. All sizes derive from ScreenUtils screen
 * dimensions at bind time.
 */
package com.jallenia.wallpaper.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.wallpaper.model.NewestVideoModel
import unnamed.FeatureFlags
import unnamed.ScreenUtils
import unnamed.dp

/**
 * All rows use the same layout, and the list passed in becomes the adapter's data, so convert does
 * all per-item work.
 */
class NewestVideoAdapter(mData: MutableList<NewestVideoModel>) : BaseQuickAdapter<NewestVideoModel, BaseViewHolder>(
    R.layout.item_newest_video,
    mData
) {

    override fun convert(holder: BaseViewHolder, item: NewestVideoModel) {
        // A holder that is not recyclable is never handed to another item, so the visibility and
        // size changes below stay with this row.
        holder.setIsRecyclable(false)
        // The like row is only ever made visible here, never hidden; home-page items show it.
        if (item.isFromHomePage){
            holder.getView<LinearLayout>(R.id.llLike).visibility = View.VISIBLE
        }
        
        // Loads the cover with 15 px rounded corners and centre cropping, showing the default
        // image while loading and on error, then cross-fading in.
        Glide.with(holder.itemView.context)
            .asDrawable().apply(
                RequestOptions().transform(RoundedCorners(15))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
                    .error(R.mipmap.image_default)
                    .placeholder(R.mipmap.image_default)
            )

            .load(item.cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.itemView.findViewById<ImageView>(R.id.iv_video_cover))

        // Only the first flag that returns true picks a branch; if none does, the views keep their
        // layout sizes.
        when{
            FeatureFlags.isGridLayout() -> {
                // In the grid layout the play icon and the tips row are always hidden, whatever
                // the item's source.
                holder.itemView.findViewById<ImageView>(R.id.ivPlay).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.ll_tips).visibility = View.GONE
                if (item.isFromHomePage){
                    // Home-page grid items are sized by position, so the first item can be larger
                    // than the rest.
                    holder.itemView.findViewById<ImageView>(R.id.iv_video_cover).applyGrid(this,item)
                }else{
                    holder.itemView.findViewById<ImageView>(R.id.iv_video_cover).apply{
                        adjustViewBounds = true
                        layoutParams = layoutParams.apply {
                            // A third of the screen width less 10 px, and a fifth of the height
                            // less 10 px: a 1080 x 2400 screen gives 350 x 470.
                            width = ScreenUtils.getScreenWidth()/3-10
                            height = ScreenUtils.getScreenHeight() / 5 - 10
                        }
                    }
                }
            }
            // Non-home items only get a width and keep the layout's height; home items get a third
            // of the screen height, 800 px on a 2400 px screen.
            FeatureFlags.isListLayout() -> {
                if (!item.isFromHomePage){
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_tips).visibility = View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.iv_video_cover).apply {
                        adjustViewBounds = true
                        layoutParams = layoutParams.apply {
                            width = ScreenUtils.getScreenWidth() / 3 - 10
                        }
                    }
                }else{
                    holder.itemView.findViewById<ImageView>(R.id.iv_video_cover).apply{
                        layoutParams = layoutParams.apply {
                            width = ScreenUtils.getScreenWidth() / 3 - 10
                            height = ScreenUtils.getScreenHeight() / 3
                        }
                    }
                }
            }
            FeatureFlags.isCardLayout() -> {
                if (!item.isFromHomePage){
                    // The card height is set to wrap content so the image size below decides how
                    // tall the row is; home-page items keep the layout's sizes.
                    holder.getView<CardView>(R.id.fl_video_cover).apply {
                        layoutParams = layoutParams.apply {
                            height = LinearLayout.LayoutParams.WRAP_CONTENT
                        }
                    }
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_tips).visibility = View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.iv_video_cover).apply {
                        adjustViewBounds = true
                        layoutParams = layoutParams.apply {
                            width = ScreenUtils.getScreenWidth() / 3 -10
                            height = ScreenUtils.getScreenHeight() / 5 -10
                        }
                    }
                }
            }
            FeatureFlags.isLargeCardLayout() -> {
                if (!item.isFromHomePage){
                    holder.getView<CardView>(R.id.fl_video_cover).apply {
                        layoutParams = layoutParams.apply {
                            height = LinearLayout.LayoutParams.WRAP_CONTENT
                        }
                    }
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_tips).visibility = View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.iv_video_cover).apply {
                        adjustViewBounds = true
                        layoutParams = layoutParams.apply {
                            // Half the screen width and a quarter of the height, each less 10 px:
                            // 1080 x 2400 gives 530 x 590.
                            width = ScreenUtils.getScreenWidth() / 2 -10
                            height = ScreenUtils.getScreenHeight() / 4 -10
                        }
                    }
                }
            }
            FeatureFlags.isRoundCornerLayout() -> {
                // Loads the cover again into the same view with a corner radius in dp; the new
                // into() call replaces the earlier request on that view.
                Glide.with(holder.itemView.context)
                    .asDrawable().apply(
                        RequestOptions().transform(RoundedCorners(15))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .centerCrop()
                            .error(R.mipmap.image_default)
                            .placeholder(R.mipmap.image_default)

                    )
                    .load(item.cover)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(RoundedCorners(13.dp))
                    .into(holder.itemView.findViewById<ImageView>(R.id.iv_video_cover))
            } 
            FeatureFlags.isTitleHidden() -> {
                // Under this flag the name view is hidden only when the name is empty; the text is
                // still set below.
                if (item.name.isEmpty()){
                    holder.itemView.findViewById<TextView>(com.jallenia.ad.R.id.tv_name).visibility = View.GONE
                }
            }
        }
        // Set after the layout branch, for every layout.
        holder.setText(com.jallenia.ad.R.id.tv_name,item.name)
        holder.setText(R.id.tvLikeCount,item.countLike.toString())
    }



}

/**
 * @desc: 首页瀑布流应用布局
 */
private fun ImageView.applyGrid(
    adapter: NewestVideoAdapter,
    item: NewestVideoModel
) {
    // The width is a third of the screen width less 10 px and the height a third of the width;
    // position 0 doubles both, so 1080 px gives 350 x 360, or 700 x 720 for the first item.
    this.setLayoutParams(
        layoutParams.apply {
            width = ScreenUtils.getScreenWidth() / 3 - 10
            height = ScreenUtils.getScreenWidth() / 3
            if (adapter.getItemPosition(item) == 0){
                height *= 2
                width *= 2
            }else{
                height = height
                width = width
            }
        }
    )
}
