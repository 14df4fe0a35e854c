package com.jallenia.wallpaper.model

/** A tab: a class id and its title. */
data class BaseWallpaperListModel(val classId: String, val title: String)
