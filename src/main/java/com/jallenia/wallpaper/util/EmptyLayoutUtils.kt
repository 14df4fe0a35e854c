/*
 * Builds an empty-state view, with an image above a text line inside a gravity-positioned
 * RelativeLayout. It installs this view as the adapter's empty view. Every call builds new views,
 * and these replace the adapter's previous empty view.
 */
package com.jallenia.wallpaper.util

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.wallpaper.R
import unnamed.PxUtils

object EmptyLayoutUtils {
    fun setEmptyLayout(
        context: Context,
        adapter: BaseQuickAdapter<*, *>,
        parentViewGroupGravity:Int?=Gravity.CENTER,
        imageViewResources:Int?=R.mipmap.img_empty,
        textViewText:String?="没有发现相关内容哦~"
    ) {
        val viewGroup = RelativeLayout(context)
        // The defaults apply only when an argument is omitted. An explicit null for gravity or
        // image throws at this !!.
        viewGroup.gravity = parentViewGroupGravity!!
        val imageView = ImageView(context)
        imageView.setImageResource(imageViewResources!!)
        val textView = TextView(context)
        textView.text = textViewText
        textView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            // The text is pushed 20 units below the image, converted through PxUtils.spToPx.
            topMargin = PxUtils.spToPx(20, context)
        }
        // 创建一个LinearLayout
        val linearLayout = LinearLayout(context)
        // Vertical order follows the addView order: image first, text second.
        linearLayout.orientation = LinearLayout.VERTICAL

        // 将ImageView和TextView添加到LinearLayout
        linearLayout.addView(imageView)
        linearLayout.addView(textView)
        // The parent's gravity, CENTER by default, places this column inside the empty area.
        viewGroup.addView(linearLayout)

        adapter.setEmptyView(viewGroup)
    }
}
