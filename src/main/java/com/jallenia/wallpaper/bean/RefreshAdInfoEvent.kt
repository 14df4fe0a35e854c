package com.jallenia.wallpaper.bean

/** Posted when the main screen shows page [position]. */
data class RefreshAdInfoEvent(val position: Int)
