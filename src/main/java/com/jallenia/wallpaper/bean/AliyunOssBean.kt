package com.jallenia.wallpaper.bean

/** Short-lived upload credentials (common/getPutObjectSts); files end up at [cname]/key. */
data class AliyunOssBean(
    val accessKeyId: String = "",
    val accessKeySecret: String = "",
    val securityToken: String = "",
    val endpoint: String = "",
    val cname: String = ""
)
