package com.jallenia.wallpaper.db

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * 浏览记录: url holds the image's url, or a group's images as JSON.
 */
@Entity(tableName = "history_log")
data class HistoryBean(
    @PrimaryKey
    var id: Long? = null,
    var type: Int,
    var url: String,
    var coverUrl: String = "",
    var title: String,
    var time: Long,
    var imageId: String
) {
    /** The form HeadImageBrowseActivity saves with. */
    @Ignore
    constructor(type: Int, content: String, name: String, time: Long, wallpaperId: String) :
            this(type = type, url = content, title = name, time = time, imageId = wallpaperId)

    /** The form GroupImagePreviewActivity saves a group with. */
    @Ignore
    constructor(type: Int, urls: String, cover: String, time: Long, historyName: String, groupId: String) :
            this(type = type, url = urls, coverUrl = cover, title = historyName, time = time, imageId = groupId)
}
