/*
 * Measures how long the app has been used against a fixed threshold, adding the running session's
 * elapsed milliseconds to a total kept in shared preferences. startUse starts the clock and posts
 * a sticky StartUseEvent, endUse saves the session into the total, and recoveryUse restarts the
 * clock from now so the saved part is not counted twice.
 */
package com.jallenia.base.util

import com.jallenia.base.event.StartUseEvent
import org.greenrobot.eventbus.EventBus

object UserTimeUtil {

    //可以提现所需的使用时长
    private val limitTime: Long = 480 * 1000L
    /**
     * Zero means no clock is running. It lives only in memory, so it is zero again after a process
     * restart, while the saved total remains.
     */
    private var appCurrentStartTime: Long = 0
    private const val TOTAL_USE_TIME = "total_use_time"
    private const val HAS_START = "has_start"


    /**
     *  启动计时
     */
    fun startUse() {

        //为 0 说明第一次启动
        if (appCurrentStartTime == 0L) {
            appCurrentStartTime = System.currentTimeMillis()
            CacheUtil.updateSharedPreferencesBoolean(Utils.getApp(), HAS_START, true)
        }

        EventBus.getDefault().postSticky(StartUseEvent())
    }

    /**
     * 是否启动过
     */
    fun hasStart(): Boolean {
        return CacheUtil.getSharedPreferencesBoolean(Utils.getApp(), HAS_START)
    }

    /**
     * 当前使用到的总时长
     */
    private fun getTotalRunTime(): Long {
        return getCurrentRunTime() + getLastRunTime()
    }

    /**
     *  结束计时
     */
    fun endUse() {
        if (appCurrentStartTime != 0L) {
            // The start time is left unchanged here, so recoveryUse has to reset it before
            // counting continues.
            saveTotalTime()
        }
    }

    /**
     * 恢复使用记录
     */
    fun recoveryUse() {
        //存在启动时间说明已经启动过，回到 app 后继续记录时间
        if (appCurrentStartTime != 0L) {
            appCurrentStartTime = System.currentTimeMillis()
        } else {
            //假如存在使用时长也恢复
            if (getLastRunTime() > 0) {
                // After a restart that left a saved total, the clock resumes without needing
                // startUse.
                appCurrentStartTime = System.currentTimeMillis()
            }
        }
    }


    /**
     * 当前运行时长
     */
    private fun getCurrentRunTime(): Long {
        // No clock started yet (no startUse, nor a recoveryUse with a saved time): nothing runs.
        return if (appCurrentStartTime == 0L) 0L else System.currentTimeMillis() - appCurrentStartTime
    }

    /**
     * 上次使用后缓存的时长
     */
    private fun getLastRunTime(): Long {
        return CacheUtil.getSharedPreferencesLong(Utils.getApp(), TOTAL_USE_TIME)
    }

    private fun saveTotalTime() {
        CacheUtil.updateSharedPreferencesLong(Utils.getApp(), TOTAL_USE_TIME, getTotalRunTime())
    }


    /**
     * 可以提现
     */
    fun canWithDraw(): Boolean {
        return getTotalRunTime() >= limitTime
    }


    /**
     * 获取剩下可以提现的时间
     */
    fun getLeftTime(): Long {
        // With a limit of 480 000 ms, a total of 500 000 ms gives -20 000, so the result goes
        // negative once the limit is passed.
        return limitTime - getTotalRunTime()
    }


}
