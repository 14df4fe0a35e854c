package com.jallenia.wallpaper.model

/**
 * A search result of any [type]; a video has [videoUrl] and [coverUrl], a group its [picNum]
 * (-1 for anything else), each kind its class id.
 */
data class BaseRecords(
    val type: Int = 0,
    val id: Int = 0,
    val name: String = "",
    val url: String = "",
    val videoUrl: String = "",
    val coverUrl: String = "",
    val wallpaperClassId: Int = 0,
    val videoClassId: Int = 0,
    val groupClassId: Int = 0,
    val picNum: Int = -1,
    val emotsClassId: Int = 0,
    val avatarClassId: Int = 0
)
