package com.jallenia.wallpaper.event

/**
 * Asks the discover page to scroll to its guess-you-like row.
 */
data class FreewallpaperMainEvent(val toGuessLike: Boolean)
