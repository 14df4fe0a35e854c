package com.jallenia.wallpaper.model

/** A wallpaper, or a wallpaper class (then [wallpaperClassId] is its own id and [url] its cover). */
data class Records(val id: Int = 0, val name: String = "", val url: String = "", val wallpaperClassId: Int = 0)
