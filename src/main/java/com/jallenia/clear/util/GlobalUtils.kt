/*
 * Opens the system app-details settings page for the package named by the receiver string.
 */
package com.jallenia.clear.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

fun String.startDetailActivity(context: Context) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.data = Uri.parse("package:" + this)
    intent.addFlags(0)
    // Skips the launch when no activity resolves the intent, so nothing is started for an
    // unhandled intent.
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    }
}
