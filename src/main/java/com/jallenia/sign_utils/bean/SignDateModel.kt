package com.jallenia.sign_utils.bean

/**
 * 一天的签到：是否已签到、当天领取次数和金额
 */
data class SignDateModel(val date: String, var sign: Boolean = false, var signCount: Int = 0, var awardSize: Double = 0.0)
