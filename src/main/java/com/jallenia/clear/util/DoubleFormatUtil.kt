/*
 * Turns a float into a string in the default locale's number format, rounded to at most four
 * fraction digits.
 */
package com.jallenia.clear.util

import java.text.NumberFormat

object DoubleFormatUtil {

    /**
     * float 格式化为数字字符串
     */
    fun formatMoney(value: Float): String {
        //获取一个数字实例
        val numberInstance = NumberFormat.getNumberInstance()
        //四舍六入五成双,设置最大保留小数点 后四位
        numberInstance.maximumFractionDigits = 4
        return numberInstance.format(value)
    }
}
