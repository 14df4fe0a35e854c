/*
 * Checks MMKVUtil against a real MMKV store under Robolectric. The test shows that the default
 * passed to get decides which type is read back, and that delete removes a key.
 */
package com.jallenia.base.util

import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MMKVUtilTest {

    @Test
    fun theDefaultValuePicksTheDecoderAndDeleteForgets() {
        MMKV.initialize(RuntimeEnvironment.getApplication(), MMKVLogLevel.LevelError)
        MMKVUtil.save("name", "wall")
        MMKVUtil.save("count", 3)
        MMKVUtil.save("flag", true)
        MMKVUtil.save("time", 7L)
        MMKVUtil.save("ratio", 0.5)
        assertEquals("wall", MMKVUtil.get("name"))
        assertEquals(3, MMKVUtil.get("count", 0))
        assertEquals(true, MMKVUtil.get("flag", false))
        assertEquals(7L, MMKVUtil.get("time", 0L))
        // A Double saved under ratio does not come back as a string. get with no default returns
        // an empty string, and get with a Double default returns null.
        assertEquals("", MMKVUtil.get("ratio"))
        assertNull(MMKVUtil.get("ratio", 0.0))
        MMKVUtil.delete("name")
        assertEquals("", MMKVUtil.get("name"))
    }
}
