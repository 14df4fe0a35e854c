package com.jallenia.wallpaper.model

import java.io.Serializable

/** A newest video: [url] is the video, [cover] its picture; [isFromHomePage] picks the home page cell. */
data class NewestVideoModel(
    val id: Int = 0,
    val url: String = "",
    val cover: String = "",
    val name: String = "",
    val countLike: Int = 0,
    var isFromHomePage: Boolean = false
) : Serializable
