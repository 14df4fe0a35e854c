package com.jallenia.wallpaper.model

import java.io.Serializable

/** An item of a discover row: a picture ([url]) or a video ([videoUrl], [coverUrl]). */
data class FreewallpaperDiscoverTabRecord(
    val id: Int = 0,
    val url: String = "",
    val coverUrl: String = "",
    val videoUrl: String = "",
    val emotsClassId: Int = 0,
    val avatarClassId: Int = 0
) : Serializable
