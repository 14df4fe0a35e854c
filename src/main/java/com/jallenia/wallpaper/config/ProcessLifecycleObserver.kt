package com.jallenia.wallpaper.config

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Tells its listener when the whole app goes to the background and comes back.
 */
class ProcessLifecycleObserver : DefaultLifecycleObserver {
    interface OnAppStatusChangedListener {
        fun onBackground()

        fun onForeground()
    }

    private var listener: OnAppStatusChangedListener? = null

    fun setListener(listener: OnAppStatusChangedListener) {
        this.listener = listener
    }

    override fun onStart(owner: LifecycleOwner) {
        listener?.onForeground()
    }

    override fun onStop(owner: LifecycleOwner) {
        listener?.onBackground()
    }
}
