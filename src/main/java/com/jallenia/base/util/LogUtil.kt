/*
 * Writes error-level log lines, under the tag LogUtil unless a tag is passed.
 */
package com.jallenia.base.util

import android.util.Log

/** Error-level logging. */
object LogUtil {
    private const val TAG = "LogUtil"

    @JvmStatic
    fun e(msg: String) = e(TAG, msg)

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
