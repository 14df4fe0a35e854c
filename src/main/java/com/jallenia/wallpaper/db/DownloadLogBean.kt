package com.jallenia.wallpaper.db

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * 下载记录: url holds the image's url, or a group's images as JSON.
 */
@Entity(tableName = "download_log")
data class DownloadLogBean(
    @PrimaryKey
    var id: Long? = null,
    var type: Int,
    var title: String,
    var url: String,
    var time: Long,
    var imageId: String
) {
    /** The form HeadImageBrowseActivity saves with. */
    @Ignore
    constructor(type: Int, name: String, url: String, time: Long, wallpaperId: String) :
            this(type = type, title = name, url = url, time = time, imageId = wallpaperId)
}
