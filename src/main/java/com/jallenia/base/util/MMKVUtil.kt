/*
 * Wraps the lazily created default MMKV instance in key-value reads, writes and removals, where
 * the runtime type of the value or default picks the typed MMKV call.
 */
package com.jallenia.base.util

import com.tencent.mmkv.MMKV

object MMKVUtil {
    /**
     * 腾讯开源SharedPreferences兼容加密的替代方案
     */
    private val mmkv by lazy { MMKV.defaultMMKV() }

    fun delete(key: String) {
        mmkv.remove(key)
    }

    /**
     * Any other default type returns null without reading; save ignores such values.
     */
    fun get(key: String, defaultValue: Any = ""): Any? = when (defaultValue) {
        is String -> mmkv.decodeString(key, defaultValue)
        is Int -> mmkv.decodeInt(key, defaultValue)
        is Boolean -> mmkv.decodeBool(key, defaultValue)
        is Long -> mmkv.decodeLong(key, defaultValue)
        else -> null
    }

    fun save(key: String, value: Any) {
        when (value) {
            is String -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
        }
    }
}
