package com.jallenia.base.util

import android.preference.PreferenceManager

object SharedUtil {
    /**
     * 缓存boolean类型字段
     * @param key 字段
     * @param value 值
     */
    fun save(key: String, value: Boolean) {
        // apply updates the in-memory map at once and writes to disk asynchronously, so a
        // following read sees the new value.
        val mPreferences = PreferenceManager.getDefaultSharedPreferences(Utils.getApp())
        val editor = mPreferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * 读取boolean类型值
     * @param key 字段
     * @param defValue 值
     * @return boolean类型
     */
    fun read(key: String, defValue: Boolean): Boolean {
        val preference = PreferenceManager.getDefaultSharedPreferences(Utils.getApp())
        // Reading a key stored under another type, via any read overload, throws
        // ClassCastException.
        return preference.getBoolean(key, defValue)
    }

    /**
     * 缓存float类型字段
     * @param key 字段
     * @param value 值
     */
    fun save(key: String, value: Float) {
        val mPreferences = PreferenceManager.getDefaultSharedPreferences(Utils.getApp())
        val editor = mPreferences.edit()
        editor.putFloat(key, value)
        editor.apply()
    }

    /**
     * 读取float类型值
     * @param key 字段
     * @param defValue 值
     * @return float类型
     */
    fun read(key: String, defValue: Float): Float {
        val preference = PreferenceManager.getDefaultSharedPreferences(Utils.getApp())
        return preference.getFloat(key, defValue)
    }

    /**
     * 缓存int类型字段
     * @param key 字段
     * @param value 值
     */
    fun save(key: String, value: Int) {
        val mPreferences = PreferenceManager.getDefaultSharedPreferences(Utils.getApp())
        val editor = mPreferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * 读取int类型值
     * @param key 字段
     * @param defValue 值
     * @return int类型
     */
    fun read(key: String, defValue: Int): Int {
        val preference = PreferenceManager.getDefaultSharedPreferences(Utils.getApp())
        return preference.getInt(key, defValue)
    }

    /**
     * 缓存Long类型字段
     * @param key 字段
     * @param value 值
     */
    fun save(key: String, value: Long) {
        val mPreferences = PreferenceManager.getDefaultSharedPreferences(Utils.getApp())
        val editor = mPreferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    /**
     * 读取Long类型值
     * @param key 字段
     * @param defValue 值
     * @return Long类型
     */
    fun read(key: String, defValue: Long): Long {
        val preference = PreferenceManager.getDefaultSharedPreferences(Utils.getApp())
        return preference.getLong(key, defValue)
    }

    /**
     * 缓存String类型字段
     * @param key 字段
     * @param value 值
     */
    fun save(key: String, value: String) {
        val mPreferences = PreferenceManager.getDefaultSharedPreferences(Utils.getApp())
        val editor = mPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * 读取String类型字段
     * @param key 字段
     * @param defValue 值
     * @return String类型
     */
    fun read(key: String, defValue: String): String? {
        val preference = PreferenceManager.getDefaultSharedPreferences(Utils.getApp())
        // defValue is returned only when the key is absent.
        return preference.getString(key, defValue)
    }

    /**
     * 删除对应字段
     * @param key 字段
     */
    fun clear(key: String) {
        val mPreferences = PreferenceManager.getDefaultSharedPreferences(Utils.getApp())
        val editor = mPreferences.edit()
        editor.remove(key)
        editor.apply()
    }

    /**
     * 清空所有字段
     */
    fun clearAll() {
        val mPreferences = PreferenceManager.getDefaultSharedPreferences(Utils.getApp())
        val editor = mPreferences.edit()
        // Removes every key in the default preferences file, including those written by other
        // callers of it.
        editor.clear()
        editor.apply()
    }

    /**
     * 查询对应字段
     * @param key 字段
     * @return 是否包含对应字段
     */
    fun contains(key: String): Boolean {
        val preference = PreferenceManager.getDefaultSharedPreferences(Utils.getApp())
        // True even if the key was stored with a different type than the one later read.
        return preference.contains(key)
    }
}
