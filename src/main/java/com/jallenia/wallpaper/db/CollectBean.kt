package com.jallenia.wallpaper.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 收藏
 */
@Entity(tableName = "collect_data")
data class CollectBean(
    @PrimaryKey
    var id: Long? = null,
    var coverUrl: String,
    var type: Int,
    var url: String,
    var name: String=""
)
