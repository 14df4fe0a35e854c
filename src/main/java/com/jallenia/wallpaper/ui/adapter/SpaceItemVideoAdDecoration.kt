package com.jallenia.wallpaper.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.wallpaper.adapter.VideoAdAdapter

/**
 * Even gaps of [space] px between the cells of a [spanCount]-column grid and at its edges; the ad
 * rows of [adapter] (view type 1, a whole row each) get the gap at both sides.
 */
class SpaceItemVideoAdDecoration(
    private val adapter: VideoAdAdapter?,
    private val space: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = space / 2
        outRect.bottom = space / 2
        if (adapter?.getItemViewType(position) == 1) {
            outRect.left = space
            outRect.right = space
            return
        }
        val column = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
        outRect.left = space - column * space / spanCount
        outRect.right = (column + 1) * space / spanCount
    }
}
