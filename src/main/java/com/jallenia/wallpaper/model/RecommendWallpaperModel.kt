package com.jallenia.wallpaper.model

/** A newest wallpaper, as the home page lists it; [isFromHomePage] picks the home page cell. */
data class RecommendWallpaperModel(
    val id: Int = 0,
    val url: String = "",
    val name: String = "",
    val countLike: Int = 0,
    var isFromHomePage: Boolean = false
)
