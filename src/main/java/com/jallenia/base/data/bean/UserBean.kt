package com.jallenia.base.data.bean

/** The signed-in user: a tourist ([valid] 0) or a WeChat user; [token] goes with every request. */
data class UserBean(
    var headimgurl: String = "",
    var nickname: String = "",
    var descr: String = "",
    val token: String = "",
    val valid: Int = 0
)
