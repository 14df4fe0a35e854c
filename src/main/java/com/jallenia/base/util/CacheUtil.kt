/*
 * Reads and writes booleans and longs in one private SharedPreferences file. Writes use apply, so
 * they reach disk in the background, and a missing key reads as false or 0.
 */
package com.jallenia.base.util

import android.content.Context

/** Small values kept in the app's SharedPreferences file "cache". */
object CacheUtil {
    private fun prefs(context: Context) = context.getSharedPreferences("cache", Context.MODE_PRIVATE)

    @JvmStatic
    fun updateSharedPreferencesBoolean(context: Context, key: String, value: Boolean) =
        prefs(context).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getSharedPreferencesBoolean(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)

    @JvmStatic
    fun updateSharedPreferencesLong(context: Context, key: String, value: Long) =
        prefs(context).edit().putLong(key, value).apply()

    @JvmStatic
    fun getSharedPreferencesLong(context: Context, key: String): Long = prefs(context).getLong(key, 0L)
}
