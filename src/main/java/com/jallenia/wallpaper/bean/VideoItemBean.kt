package com.jallenia.wallpaper.bean

/** A video (or a wallpaper shown in a video list) of class [classId]; [position] is its place in the list. */
data class VideoItemBean(
    val classId: String = "",
    val id: Int = 0,
    val name: String = "",
    val coverUrl: String = "",
    val videoUrl: String = "",
    val collectNum: String = "",
    var position: Int = 0
)
