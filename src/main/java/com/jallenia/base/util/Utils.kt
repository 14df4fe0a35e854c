package com.jallenia.base.util

import android.annotation.SuppressLint
import android.app.Application

/** Holds the application for code that has no Context at hand. */
@SuppressLint("StaticFieldLeak")
object Utils {
    private var application: Application? = null

    val app: Application
        @JvmName("app") get() = getApp()

    fun init(app: Application) {
        application = app
    }

    /** The application given to [init]; before that, the one the framework is running. */
    fun getApp(): Application = application
        ?: (Class.forName("android.app.ActivityThread").getMethod("currentApplication")
            .invoke(null) as Application).also { application = it }
}
