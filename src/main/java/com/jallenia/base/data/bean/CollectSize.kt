package com.jallenia.base.data.bean

/** How many items the user has collected, in all and by kind. */
data class CollectSize(
    val collectNum: Int = 0,
    val videoCollectNum: Int = 0,
    val wallpaperCollectNum: Int = 0,
    val avatarCollectNum: Int = 0,
    val groupsCollectNum: Int = 0
)
