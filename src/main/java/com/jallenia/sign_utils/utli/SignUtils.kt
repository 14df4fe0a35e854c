/*
 * Keeps the sign-in days and the reward history as JSON strings in MMKV and computes awards from
 * them. Each write replaces the whole stored string. So callers read a list with getSignDate,
 * change it, and hand that same list to saveSignDate. The total cash is recomputed from the stored
 * days on every read of awardSize, rounded to cents.
 */
package com.jallenia.sign_utils.utli

import com.jallenia.base.util.MMKVUtil
import com.jallenia.sign_utils.bean.RewardHistoryModel
import com.jallenia.sign_utils.bean.SignDateModel
import com.didichuxing.doraemonkit.util.TimeUtils
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.floor
import unnamed.JsonUtil

/**
 * 签到与奖励记录：每天一条签到（当天领取次数和金额），奖励记录，都存在 MMKV 里
 */
object SignUtils {
    private const val SIGN_DATE_KEY = "sign_date"
    private const val REWARD_HISTORY_KEY = "reward_history"

    /** 每天最多领取次数 */
    const val MAX_SIGN_COUNT = 10

    /** 满多少元可以提现 */
    const val WITHDRAWAL_SIZE = 100.0

    /** 累计金额：所有天的金额之和 */
    val awardSize: Double
        get() = getTwoDecimalDouble(getSignDate().sumOf { it.awardSize })

    /** Every stored day, with a new entry for today when it has none (stored by [saveSignDate]). */
    fun getSignDate(): MutableList<SignDateModel> {
        // An empty stored string means nothing saved yet and yields an empty list.
        val json = MMKVUtil.get(SIGN_DATE_KEY) as String
        val list: MutableList<SignDateModel> =
            if (json.isEmpty()) ArrayList() else JsonUtil.fromJson(json, object : TypeToken<ArrayList<SignDateModel>>() {}.type)
        // Today's entry is added only in memory and is stored once a caller passes the list to
        // saveSignDate.
        if (getTodaySign(list) == null) list.add(SignDateModel(today()))
        return list
    }

    /** 今天的签到 */
    fun getTodaySign(list: List<SignDateModel>): SignDateModel? = list.find { it.date == today() }

    fun saveSignDate(list: List<SignDateModel>) = MMKVUtil.save(SIGN_DATE_KEY, JsonUtil.toJson(list))

    /** 今天已签到 */
    fun isSignedToday(): Boolean = getTodaySign(getSignDate())?.sign == true

    /**
     * The next award: a tenth of what is left to [WITHDRAWAL_SIZE] (at least 0.01), or 0.0 once today
     * has [MAX_SIGN_COUNT] awards or the total has reached [WITHDRAWAL_SIZE].
     */
    fun getAwardAt(list: List<SignDateModel>): Double {
        val left = getTwoDecimalDouble(WITHDRAWAL_SIZE - list.sumOf { it.awardSize })
        if ((getTodaySign(list)?.signCount ?: 0) >= MAX_SIGN_COUNT || left <= 0) return 0.0
        // A tenth of what is left, cut down to the cent. With a total of 0, left is 100.0 and
        // floor(1000) / 100 gives 10.0. With a total of 99.95, left is 0.05, floor(0.5) / 100 is
        // 0, and the 0.01 floor gives 0.01.
        return minOf(left, maxOf(0.01, floor(left * 10) / 100))
    }

    /** 提现：所有天的金额清零，返回提走的金额 */
    fun withdraw(): Double {
        val list = getSignDate()
        val size = getTwoDecimalDouble(list.sumOf { it.awardSize })
        // signCount is kept, so the day's award limit still holds after a withdrawal.
        list.forEach { it.awardSize = 0.0 }
        saveSignDate(list)
        return size
    }

    /** 奖励记录，新的在前 */
    fun getRewardHistory(): List<RewardHistoryModel> {
        val json = MMKVUtil.get(REWARD_HISTORY_KEY) as String
        return if (json.isEmpty()) emptyList() else JsonUtil.fromJson(json, object : TypeToken<ArrayList<RewardHistoryModel>>() {}.type)
    }

    /** Puts these rewards before the stored ones. */
    fun saveRewardHistory(list: List<RewardHistoryModel>) =
        MMKVUtil.save(REWARD_HISTORY_KEY, JsonUtil.toJson(list + getRewardHistory()))

    /**
     * Rounds half up to two places: 12.345 gives "12.35".
     */
    fun getTwoDecimal(value: Double): String = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString()

    fun getTwoDecimalDouble(value: Double): Double = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toDouble()

    /**
     * Day key as a "yyyy-MM-dd" string; getTodaySign matches entries by plain string equality.
     */
    private fun today(): String = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA))
}
