package com.jallenia.sign_utils.bean

/**
 * 一条奖励记录（红包、提现）
 */
data class RewardHistoryModel(val iconRes: Int, val title: String, val time: String, val amount: Double)
