/*
 * Builds random masked number strings from a fixed prefix list, and runs a caller's block only
 * when the SIM reports ready.
 */
package com.jallenia.wallpaper.util

import android.content.Context
import android.telephony.TelephonyManager

import com.jallenia.base.util.Utils

import unnamed.AppToast

object PhoneUtil {

    private val telFirst ="134,135,136,137,138,139,150,151,152,157,158,159,130,131,132,155,156,133,153,186,133,189".split(",").toTypedArray()

    /**
     * Inclusive at both ends: start 0 and end 3 yield a value in 0..3.
     */
    fun getNum(start: Int, end: Int): Int {
        return (Math.random() * (end - start + 1) + start).toInt()
    }

    fun getTel(): String? {
        val index = getNum(0, telFirst.size - 1)
        val first = telFirst[index]

        val four_str = (getNum(1, 888) + 10000).toString().substring(1)
        // Adding 10000 and dropping the first digit pads to four digits, so 42 becomes 0042.
        val thrid_str = (getNum(1, 9100) + 10000).toString().substring(1)
        return first + "****" + thrid_str
    }


    fun checkInsertTheSIMCard(block: () -> Unit?) {
        val manager = Utils.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager //获取手机信息管理者

        val simState = manager.simState

        // Any other SIM state skips the block and shows an error toast instead.
        if (simState == TelephonyManager.SIM_STATE_READY) {
            block.invoke()
        } else {
            // 未检测到SIM卡
            AppToast.e("未检测到您的SIM卡，无法获取手机号")
        }

    }
}
