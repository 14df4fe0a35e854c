package com.jallenia.wallpaper.model

/** A picture of group [groupId] in the group grid. */
data class GroupsWallpaperModel(val groupId: Int, val url: String, val id: Int = groupId)
