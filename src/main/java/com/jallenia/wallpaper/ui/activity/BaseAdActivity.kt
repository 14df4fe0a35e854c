/*
 * Base for ad screens. It turns on refresh-on-resume before the base class's onCreate runs and
 * leaves ad hooks for subclasses to override.
 */
package com.jallenia.wallpaper.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel

/**
 * 带广告的基础Activity类
 * 继承自BaseActivity
 */
abstract class BaseAdActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseActivity<VM, DB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag is already in place while the base class creates
        // the screen.
        setRefreshOnResume(true)
        super.onCreate(savedInstanceState)
    }

    /**
     * 广告准备好时的回调
     */
    override fun onAdReady() {
        super.onAdReady()
    }

    /**
     * 横幅广告（广告 SDK 的替身不出广告）
     */
    fun initBannerAd() {}
}
