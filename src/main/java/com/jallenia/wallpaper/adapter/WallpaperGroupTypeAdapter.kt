/*
 * Binds each collected group to a row. convert sets the group's name and builds a horizontal
 * adapter from its picture urls. A tap on a picture and a tap on the row both go through openGroup
 * to the group preview, with the item's name and id.
 */
package com.jallenia.wallpaper.adapter

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.db.BaseDbBean
import com.jallenia.wallpaper.util.CommonUtil

/**
 * The collected groups, one a row: the group's name over a strip of its pictures; a tap opens the
 * group's grid.
 */
class WallpaperGroupTypeAdapter(private val activity: FragmentActivity, list: ArrayList<BaseDbBean>) :
    BaseQuickAdapter<BaseDbBean, BaseViewHolder>(R.layout.item_wallpaper_group_type, list) {

    override fun convert(holder: BaseViewHolder, item: BaseDbBean) {
        holder.setText(R.id.tv_group_name, item.name)
        // A group without groupImage shows its own url as a single picture.
        val pictures = item.groupImage?.map { it.url } ?: listOf(item.url)
        // A new strip adapter is made on every bind, because a recycled row shows another group's
        // pictures.
        val strip = WallpaperGroupHorizontalAdapter(ArrayList(pictures))
        strip.setOnItemClickListener { _, _, _ -> openGroup(item) }
        val rv = holder.getView<RecyclerView>(R.id.rv_group)
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rv.adapter = strip
        holder.itemView.setOnClickListener { openGroup(item) }
    }

    private fun openGroup(item: BaseDbBean) {
        CommonUtil.toGroupsImageViewPreviewActivity(activity, item.name, item.id)
    }
}
