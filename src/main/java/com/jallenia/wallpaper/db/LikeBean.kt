package com.jallenia.wallpaper.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 喜欢
 */
@Entity(tableName = "like_data")
data class LikeBean(
    @PrimaryKey
    var id: Long? = null,
    var type: Int,
    var url: String
)
