/*
 * Asks the application's ConnectivityManager for the active network, so callers need no Context;
 * no active network reads as not connected.
 */
package com.jallenia.base.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {
    /** Whether the device has a connected network now. */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun isConnected(): Boolean {
        val cm = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }
}
