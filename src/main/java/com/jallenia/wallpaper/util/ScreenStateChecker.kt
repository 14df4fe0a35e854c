package com.jallenia.wallpaper.util

import android.app.KeyguardManager
import android.content.Context
import com.jallenia.base.util.Utils

/** Whether the screen is locked now (the keyguard is showing). */
object ScreenStateChecker {
    fun isLocked(): Boolean =
        (Utils.getApp().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
}
