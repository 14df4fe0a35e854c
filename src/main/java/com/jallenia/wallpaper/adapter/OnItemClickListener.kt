package com.jallenia.wallpaper.adapter

import android.view.View
import com.jallenia.wallpaper.bean.VideoItemBean

/** A click on an item of the video and wallpaper grids (VideoAdAdapter, WallpaperAdAdapter). */
interface OnItemClickListener {
    fun onItemClick(view: View, item: VideoItemBean, position: Int)
}
