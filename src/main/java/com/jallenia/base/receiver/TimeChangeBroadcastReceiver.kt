/*
 * Routes date changes to TimeChangeManager.onDateChange, and both minute ticks and manual clock
 * changes to onTimeTick; any other action is ignored.
 */
package com.jallenia.base.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jallenia.base.step.util.TimeChangeManager

/**
 * Hands the system's date and minute broadcasts to TimeChangeManager.
 */
class TimeChangeBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_DATE_CHANGED -> TimeChangeManager.onDateChange()
            Intent.ACTION_TIME_TICK, Intent.ACTION_TIME_CHANGED -> TimeChangeManager.onTimeTick()
        }
    }
}
