package com.jallenia.wallpaper.model

import java.io.Serializable

/**
 * An item of the wallpaper grids: a picture ([url]), a video ([isVideo]), a group ([groupId],
 * [picNum] pictures) or a class tag ([name], [classifyImage], [classId]); [english] is "ad" for a
 * cell that shows an ad.
 */
data class BaseWallpaperModel(
    val url: String = "",
    val picNum: String? = null,
    val name: String = "",
    val videoUrl: String? = null,
    val coverUrl: String? = null,
    val classifyImage: Int = -1,
    val isResetSize: Boolean = false,
    val isVideo: Boolean = false,
    var english: String? = null,
    val classId: String = "",
    val id: String = "",
    val groupId: String = "",
    val type: Int = 0,
    val collectNum: Int = 0,
    val showRightIcon: Boolean = false,
    val advType: Int = 0
) : Serializable {
    /** A class tag: its cover, title, icon and class id; [isDynamic] for a live wallpaper class. */
    constructor(cover: String, title: String, src: Int, classId: String, isDynamic: Boolean = false) :
        this(cover, null, title, classifyImage = src, isVideo = isDynamic, classId = classId)

    var position: Int = 0

    /** The picture count of a group, "" for anything else. */
    val isGroup: String
        get() = picNum ?: ""
}
