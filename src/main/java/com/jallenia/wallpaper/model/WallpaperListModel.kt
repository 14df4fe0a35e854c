package com.jallenia.wallpaper.model

/** One page of wallpapers (wallpaper/getList), or the wallpaper classes (wallpaper/getClassList). */
data class WallpaperListModel(val records: List<Records> = emptyList())
