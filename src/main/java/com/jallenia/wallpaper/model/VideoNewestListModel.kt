package com.jallenia.wallpaper.model

/** The newest videos (video/getNewList). */
data class VideoNewestListModel(val records: List<NewestVideoModel> = emptyList())
