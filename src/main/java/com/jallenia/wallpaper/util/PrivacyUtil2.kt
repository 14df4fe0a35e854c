/*
 * Gates Android ID reads behind privacy consent. For the ANDROID_ID key before consent, the value
 * comes from PrivacyUtil.getAndroidId() and Settings.Secure is not queried. Any other key, or
 * ANDROID_ID after consent, goes straight to Settings.Secure.getString. Both methods follow the
 * same path.
 */
package com.jallenia.wallpaper.util

import android.content.ContentResolver
import android.provider.Settings
import androidx.annotation.Keep
import com.lanshifu.asm_annotation.AsmMethodReplace
import unnamed.Logger

@Keep
object PrivacyUtil2 {
     /**
     * Android_id 获取
     */
    @AsmMethodReplace(
        oriClass = Settings.Secure::class,
        oriAccess = 184
    )
    @JvmStatic
    fun getString(resolver: ContentResolver, name: String): String? {
        if (Settings.Secure.ANDROID_ID == name) {
            // Consent is checked on every call, so once the user agrees, later ANDROID_ID reads
            // return the system value.
            if (!PrivacyUtil.isAgreePrivacy()) {
                Logger.d("PrivacyUtil","Secure没同意隐私空返回---》$name")
                return PrivacyUtil.getAndroidId()
            }
            Logger.d("PrivacyUtil","Secure同意隐私---》$name")
        }
        return Settings.Secure.getString(resolver, name)
    }

    @AsmMethodReplace(
        oriClass = Settings.Secure::class,
        oriAccess = 184
    )
    @JvmStatic
    fun getStringForUser(resolver: ContentResolver, name: String, userHandle: Int): String? {
        // Same gate as getString, and the lookup below likewise goes through
        // Settings.Secure.getString.
        if (Settings.Secure.ANDROID_ID == name) {
            if (!PrivacyUtil.isAgreePrivacy()) {
                Logger.d("PrivacyUtil","Secure没同意隐私空返回---》$name")
                return PrivacyUtil.getAndroidId()
            }
            Logger.d("PrivacyUtil","Secure同意隐私---》$name")
        }
        return Settings.Secure.getString(resolver, name)
    }
}
