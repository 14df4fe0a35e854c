package com.jallenia.wallpaper.bean

/** One page of videos (video/getList). */
data class VideoBean(val records: List<VideoItemBean> = emptyList())
