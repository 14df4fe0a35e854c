/*
 * Item decoration that spreads the column gap so that every cell gives up the same width.
 */
package com.jallenia.wallpaper.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：列间 [spanSpace]（左右边距），行间 [paddingTop]（上下边距），各列等宽。
 */
class GridDividerItemDecoration(
    private val spanCount: Int,
    private val spanSpace: Int,
    private val paddingTop: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view that is being removed has no adapter position, so it gets no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // This assumes every item spans exactly one column. For example, with spanCount 3 and
        // spanSpace 30, columns 0, 1 and 2 get left/right offsets of 0/20, 10/10 and 20/0. Each
        // cell loses 20, and each inner gap is 30.
        outRect.left = column * spanSpace / spanCount
        outRect.right = spanSpace - (column + 1) * spanSpace / spanCount
        // The top offset is added to every row, including the first.
        outRect.top = paddingTop
    }
}
