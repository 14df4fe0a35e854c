package com.jallenia.wallpaper.bean

/** A video class. */
data class VideoTypeItemBean(val id: Int = 0, val name: String = "")
