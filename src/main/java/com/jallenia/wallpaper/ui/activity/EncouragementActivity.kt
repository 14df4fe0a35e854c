/*
 * Hosts a single EncouragementFragment under a top bar whose title is set here and whose back
 * button closes the screen; the activity itself keeps no state and observes no data.
 */
package com.jallenia.wallpaper.ui.activity

import android.view.View
import android.widget.TextView
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.tools.fragment.EncouragementFragment
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.ActivityEncouragmentBinding
import com.gyf.immersionbar.ImmersionBar
import unnamed.debounceClick

class EncouragementActivity : BaseActivity<BaseViewModel<*>, ActivityEncouragmentBinding>() {

    companion object {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_encouragment
    }


    override fun initView() {
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(true).init()
        dataBinding.llTop.findViewById<TextView>(com.jallenia.ad.R.id.tv_title).text = "励志名言"
        val back = dataBinding.llTop.findViewById<View>(R.id.iv_back)
        back.debounceClick{
            finish()
        }

        // commitNowAllowingStateLoss runs the add synchronously and does not throw if the
        // activity's state was already saved, so the fragment exists as soon as initView returns.
        supportFragmentManager.beginTransaction()
            .add(R.id.flContainer, EncouragementFragment.newInstance(R.layout.fragment_encouragement))
            .commitNowAllowingStateLoss()

    }

    override fun initDataObserver() {
        // No specific data observers for this simple activity
    }
}
