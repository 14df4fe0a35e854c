package com.jallenia.wallpaper.bean

/** The video classes (video/getClassList). */
data class VideoTypeBean(val records: ArrayList<VideoTypeItemBean> = arrayListOf())
