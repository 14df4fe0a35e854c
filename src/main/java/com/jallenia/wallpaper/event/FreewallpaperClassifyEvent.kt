package com.jallenia.wallpaper.event

/**
 * Asks the main screen to show the classify page on a category and tab.
 */
data class FreewallpaperClassifyEvent(val type: Int, val tabPosition: Int)
