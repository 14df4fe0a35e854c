/*
 * Reads device state from the given Context: whether the active network is connected and whether
 * the configuration is in night mode. Every network variant calls the one check, so they always
 * agree.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager

/**
 * The device state the screens check before a request: network and night mode.
 */
object AppStatus {
    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the left side is null, which is not equal to true, so the result
        // is false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun hasNetwork(context: Context): Boolean = isNetworkConnected(context)

    fun isNetworkAvailable(context: Context): Boolean = isNetworkConnected(context)

    fun isNetworkUnavailable(context: Context): Boolean = !isNetworkConnected(context)

    fun isNightMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
