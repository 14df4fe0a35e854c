/*
 * Shows a hot-launch splash ad in its container over a looping progress bar, and finishes itself
 * when the ad flow calls back.
 */
package com.jallenia.wallpaper.ui.activity

import android.animation.ObjectAnimator
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.ActivityPowerSplashBinding
import unnamed.AppLogger

class FrontActivity : BaseActivity<BaseViewModel<*>, ActivityPowerSplashBinding>() {
    private var animator: ObjectAnimator? = null
    private var adStarted = false

    override fun getLayoutId(): Int = R.layout.activity_power_splash

    override fun initView() {
        AppLogger.w("热开屏---------")
        // The flag stops a repeated initView on the same instance from starting a second ad.
        if (!adStarted) {
            adStarted = true
            startHotLaunchSplash(dataBinding.splashAdContainer) {
                finish()
            }
        }

        animator?.takeIf { it.isRunning }?.cancel()
        // Progress runs from 0 to 100 every 10 seconds without end, so onDestroy has to cancel it.
        animator = ObjectAnimator.ofInt(dataBinding.progressBar, "progress", 0, 100).apply {
            duration = 10_000
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    override fun initDataObserver() = Unit

    /**
     * Left empty so Back cannot close the splash before the ad callback does.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        animator?.takeIf { it.isRunning }?.cancel()
        super.onDestroy()
    }
}
