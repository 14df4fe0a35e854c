/*
 * Shows one of the user's personal lists, picked by an integer page type passed in the launching
 * intent. Navigator.start stores the type as an extra. initView sizes the header, reads the type
 * if it is still unset, then sets the title and swaps the matching list fragment into
 * fragmentContent. Activity results are passed on to every attached fragment.
 */
package com.jallenia.wallpaper.ui.activity

import android.content.Intent
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.ActivityMyTypeBinding
import com.jallenia.wallpaper.dialog.fragment.BookFragment
import com.jallenia.wallpaper.dialog.fragment.MyHistoryFragment
import com.gyf.immersionbar.ImmersionBar
import com.didichuxing.doraemonkit.util.BarUtils
import unnamed.FeatureFlags

class MyTypeActivity : BaseActivity<BaseViewModel<*>, ActivityMyTypeBinding>() {

    /**
     * -1 means "not read yet". initView only reads the intent extra while the value is still -1.
     */
    private var pageType: Int = -1

    private fun updateTitle() {
        val title = when (pageType) {
            1 -> "我的喜欢"
            2 -> "我的收藏"
            3 -> "我的下载"
            4 -> "我的历史"
            5 -> "我的视频"
            6 -> "我的壁纸"
            7 -> "我的头像"
            8 -> "我的组图"
            else -> ""
        }
        dataBinding.titleText.text = title
    }

    private fun showFragment() {
        val ft = supportFragmentManager.beginTransaction()
        // 页面类型对应的列表类型
        val fragment = when (pageType) {
            // Page types 1–8 map to different list types: for example, type 4 (history) gives list
            // 0 and type 1 (likes) gives list 3. Any other value, such as 9, gets BookFragment
            // instead.
            1 -> MyHistoryFragment.newInstance(3)
            2 -> MyHistoryFragment.newInstance(2)
            3 -> MyHistoryFragment.newInstance(1)
            4 -> MyHistoryFragment.newInstance(0)
            5 -> MyHistoryFragment.newInstance(4)
            6 -> MyHistoryFragment.newInstance(5)
            7 -> MyHistoryFragment.newInstance(6)
            8 -> MyHistoryFragment.newInstance(7)
            else -> BookFragment.newInstance(0)
        }
        // replace with a fixed tag means each call swaps out the earlier list rather than stacking
        // a second one.
        ft.replace(R.id.fragmentContent, fragment, "myType")
        // This commit does not throw if the activity state is already saved, but the transaction
        // can be lost on restore.
        ft.commitAllowingStateLoss()
    }

    override fun onFirstResume() {
        super.onFirstResume()

        setRefreshOnResume()
    }

    override fun getLayoutId() = R.layout.activity_my_type

    override fun initView() {
        val isFullScreen = FeatureFlags.isImmersive()
        if (isFullScreen) {
            ImmersionBar.with(this)
                .titleBar(dataBinding.statusBarView)
                .init()
        } else {
            // --- UI 高度计算核心逻辑 ---
            val typedValue = TypedValue()
            // resolveAttribute returns false when the theme has no actionBarSize, so the height
            // falls back to 0.
            val sysActionBarHeight = if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
            } else {
                0
            }
            val statusBarHeight = BarUtils.getStatusBarHeight()
            // For example, a 56dp bar at density 3 is 168px; with a 72px status bar the total is
            // 240px.
            val uiHeight = sysActionBarHeight + statusBarHeight

            if (FeatureFlags.useFullHeightTitle()) {
                // 状态栏占位只使用状态栏高度
                dataBinding.statusBarView.getLayoutParams().height = BarUtils.getStatusBarHeight()
                // Setting the params back makes the view request a new layout, which changing
                // height in place does not do.
                dataBinding.statusBarView.setLayoutParams(dataBinding.statusBarView.layoutParams)
            } else {
                // 使用状态栏+标题栏的整体高度
                dataBinding.toolbar.getLayoutParams().height = uiHeight
                dataBinding.toolbar.setLayoutParams(dataBinding.toolbar.layoutParams)
            }
        }

        dataBinding.backButton.setOnClickListener {
            onBackPressed()
        }

        if(pageType == -1){
            pageType = intent.getIntExtra("GOTO_MY_TYPE_KEY", -1)
            // When the extra is missing, the activity stays open with an empty title and no
            // fragment.
            if (pageType == -1) {
                showToast("传递数据异常")
                return
            }
        }
        updateTitle()
        showFragment()
    }

    override fun initDataObserver() {

    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each fragment gets every result whatever the requestCode, so each must filter by code
        // itself.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object Navigator {
        fun start(context: AppCompatActivity, type: Int) {
            val intent = Intent(context, MyTypeActivity::class.java)
            intent.putExtra("GOTO_MY_TYPE_KEY", type)
            context.startActivity(intent)
        }
    }
}
