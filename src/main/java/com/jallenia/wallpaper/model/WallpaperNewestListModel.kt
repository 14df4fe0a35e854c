package com.jallenia.wallpaper.model

/** The newest wallpapers (wallpaper/getNewList). */
data class WallpaperNewestListModel(val records: List<RecommendWallpaperModel> = emptyList())
