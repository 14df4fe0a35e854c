/*
 * Shows one of the user's personal collections in a single container, chosen by the integer "type"
 * extra of the launching intent. initView styles the status bar, sets the title for that type and
 * replaces the container with the matching fragment. The back button leaves the screen.
 */
package com.jallenia.wallpaper.ui.activity

import android.view.View
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.ActivityMineContainerBinding
import com.jallenia.wallpaper.dialog.fragment.MyHistoryFragment
import com.jallenia.wallpaper.dialog.fragment.MyItemGroupFragment
import com.gyf.immersionbar.ImmersionBar
import unnamed.FeatureFlags

class MineContainerActivity : BaseAdActivity<BaseViewModel<*>, ActivityMineContainerBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_mine_container

    override fun initDataObserver() {
    }

    override fun initView() {
        // Purple gets a transparent bar with dark icons; other flavors have ImmersionBar fit
        // statusBarView under the status bar.
        if (FeatureFlags.isPurpleFlavor()) {
            // 明确设置状态栏属性
            ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init()
        }else{
            ImmersionBar.with(this)
                .titleBar(dataBinding.statusBarView)
                .init()
        }

        dataBinding.btnBack.setOnClickListener { onBackClick(it) }
        
        // 获取传递的类型
        val type = intent.getIntExtra("type", 4)
        
        // 根据类型设置标题和Fragment
        val title = when (type) {
            5 -> "我的壁纸"
            6 -> "我的头像"
            7 -> "我的组图"
            else -> "我的视频"
        }
        
        val fragment = when (type) {
            // Only type 7 uses the group fragment, with an empty first argument.
            7 -> MyItemGroupFragment.newInstance("", type)
            else -> MyHistoryFragment.newInstance(type)
        }
        
        dataBinding.tvTitle.text = title

        // replace removes any fragment already in the container before adding the new one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }
}
