/*
 * Holds the MMKV key under which a random number is stored.
 */
package com.jallenia.wallpaper.constant

object MMKVKeyConstant {
    const val MMKVKey_RANDOM = "randomNumber"

}
