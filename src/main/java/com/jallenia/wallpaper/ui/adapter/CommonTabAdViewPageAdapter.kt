package com.jallenia.wallpaper.ui.adapter

import androidx.fragment.app.FragmentActivity
import com.jallenia.wallpaper.model.BaseWallpaperModel

/**
 * The grid with ad rows (items whose advType is not 0 hold an ad; the stand-in ad SDK gives none,
 * so the list holds the pictures alone).
 */
class CommonTabAdViewPageAdapter(activity: FragmentActivity) : CommonTabViewPageAdapter(activity) {

    /** The view model posts the whole list on refresh and load-more alike. */
    fun updateList(list: List<BaseWallpaperModel>, loadingMore: Boolean) {
        setList(list)
    }

    /** The pictures, without the ad rows. */
    fun getList(): List<BaseWallpaperModel> = data.filter { it.advType == 0 }

    fun setOnImageClick(onClick: (BaseWallpaperModel, Int) -> Unit) {
        setOnItemClickListener { _, _, position -> onClick(getItem(position), position) }
    }
}
