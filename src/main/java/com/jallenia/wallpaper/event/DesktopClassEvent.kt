package com.jallenia.wallpaper.event

/**
 * Asks the main screen to show page [type].
 */
data class DesktopClassEvent(val type: Int)
