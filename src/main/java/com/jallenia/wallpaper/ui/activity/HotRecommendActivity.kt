/*
 * Shows a two-page ViewPager2 of WallpaperVideoFragment pages, switched by two tab text views,
 * tvStatic (page 0) and tvTrends (page 1). initView sets up the status bar for the active
 * FeatureFlags theme and reads the "position" and "title" extras. It then fills the shared
 * fragments list, attaches the adapter and registers a page-change callback that restyles both
 * tabs for whichever theme flag is on. Finally it wires tab clicks and the back button. onResume
 * calls loadData only on the first resume of this instance, using hasLoadedData as the guard.
 */
package com.jallenia.wallpaper.ui.activity

import android.graphics.LinearGradient
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.ActivityHotRecommendBinding
import com.jallenia.wallpaper.ui.fragment.WallpaperVideoFragment
import com.gyf.immersionbar.ImmersionBar
import unnamed.ColorHelper
import unnamed.FeatureFlags
import unnamed.ViewHelper

class HotRecommendActivity : BaseActivity<BaseViewModel<*>, ActivityHotRecommendBinding>() {

    /**
     * Stays false until the first onResume, so loadData runs once even though onResume fires again
     * after every pause.
     */
    private var hasLoadedData = false

    /**
     * Null until initView creates the adapter and attaches it to viewPager.
     */
    private var viewPagerAdapter: ViewPager2Adapter? = null

    // 创建渐变效果 - 向右渐变 #D477FC -> #44D6F5
    private val activeGradient: LinearGradient by lazy {
        // The width is estimated as text size times character count, for example 16px text with 2
        // characters gives a 32px span; CLAMP holds the end color past that. Being lazy, it is
        // measured from tvStatic on the first gradient-theme page change, and the same shader is
        // also applied to tvTrends.
        val width = mDataBinding.tvStatic.paint.textSize * mDataBinding.tvStatic.text.length
        android.graphics.LinearGradient(
            0f, 0f, width, 0f,
            android.graphics.Color.parseColor("#D477FC"),
            android.graphics.Color.parseColor("#44D6F5"),
            android.graphics.Shader.TileMode.CLAMP
        )
    }

    // 未选中状态的灰色渐变
    private val inactiveGradient: LinearGradient by lazy {
        // Both stops are the same grey, so this paints flat grey. A shader set on the paint takes
        // precedence over the text color, so removing the active gradient means swapping in this
        // shader rather than calling setTextColor.
        val width = mDataBinding.tvStatic.paint.textSize * mDataBinding.tvStatic.text.length
        android.graphics.LinearGradient(
            0f, 0f, width, 0f,
            android.graphics.Color.parseColor("#797979"),
            android.graphics.Color.parseColor("#797979"),
            android.graphics.Shader.TileMode.CLAMP
        )
    }


    override fun getLayoutId(): Int = R.layout.activity_hot_recommend

    /**
     * Index order is the page order; initView must fill this list before the adapter is attached,
     * because the adapter reads its size and items directly.
     */
    private val fragments = mutableListOf<Fragment>()
    override fun initDataObserver() {
    }

    override fun initView() {
        // Both divider themes get dark status-bar icons with no titleBar offset; the bold-text
        // theme gets dark icons padded under titleBar; every other theme gets light icons padded
        // under titleBar.
        if (FeatureFlags.isSelectedDividerTabTheme() || FeatureFlags.isDividerTabTheme()) {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init()
        } else if (FeatureFlags.isBoldTextTabTheme()) {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .titleBar(mDataBinding.titleBar)
                .init()
        } else {
           ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .titleBar(mDataBinding.titleBar)
                .init()
        }

        // 从Intent获取默认选中的position和标题
        val defaultPosition = intent.getIntExtra("position", 0)
        // A null or empty title extra leaves tvTitle with whatever text the layout gives it.
        val title = intent.getStringExtra("title")
        if (title != null && title.isNotEmpty()) {
            mDataBinding.tvTitle.text = title
        }
        // Page 0, reached from tvStatic, uses mediaType = 2; page 1, reached from tvTrends, uses
        // the factory's defaults.
        fragments.add(WallpaperVideoFragment.newInstance(0, mediaType = 2))
        fragments.add(WallpaperVideoFragment.newInstance(0))
        viewPagerAdapter = ViewPager2Adapter()
        mDataBinding.viewPager.adapter = viewPagerAdapter
        // Theme checks run in a fixed order and the first match wins. The orange, red, selected
        // and checked branches return right away, as does the gradient branch. Bold-text,
        // selected-divider and other themes fall through to the isDividerTabTheme block at the
        // end.
        mDataBinding.viewPager.registerOnPageChangeCallback(object :
            androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (FeatureFlags.isOrangeTextTabTheme()) {
                    // Only tvTrends has its divider cleared here; tvStatic's divider is left as it
                    // was.
                    ViewHelper.clearDivider(mDataBinding.tvTrends)
                    if (position == 0) {
                        mDataBinding.tvStatic.setTextColor(ColorHelper.getColor("#FF9E00"))
                        mDataBinding.tvTrends.setTextColor(ColorHelper.getColor("#C3C2C2"))
                    } else {
                        mDataBinding.tvStatic.setTextColor(ColorHelper.getColor("#C3C2C2"))
                        mDataBinding.tvTrends.setTextColor(ColorHelper.getColor("#FF9E00"))
                    }
                    return
                } else if(FeatureFlags.isRedTextTabTheme()){
                    ViewHelper.clearDivider(mDataBinding.tvTrends)
                    if (position == 0) {
                        mDataBinding.tvStatic.setTextColor(ColorHelper.getColor("#EC3B37"))
                        mDataBinding.tvTrends.setTextColor(ColorHelper.getColor("#C3C2C2"))
                    } else {
                        mDataBinding.tvStatic.setTextColor(ColorHelper.getColor("#C3C2C2"))
                        mDataBinding.tvTrends.setTextColor(ColorHelper.getColor("#EC3B37"))
                    }
                    return
                } else if (FeatureFlags.isSelectedTabTheme()){
                    // These themes only toggle isSelected, so the tab's look comes from however
                    // the views render their selected state.
                    if (position == 0) {
                        mDataBinding.tvStatic.isSelected = true
                        mDataBinding.tvTrends.isSelected = false
                    } else {
                        mDataBinding.tvStatic.isSelected = false
                        mDataBinding.tvTrends.isSelected = true
                    }
                    return
                } else if (FeatureFlags.isCheckedTabTheme()) {
                    if (position == 0) {
                        mDataBinding.tvStatic.isSelected = true
                        mDataBinding.tvTrends.isSelected = false
                    } else {
                        mDataBinding.tvStatic.isSelected = false
                        mDataBinding.tvTrends.isSelected = true
                    }
                    return
                }else{
                    // The selected-divider theme sets isSelected and then continues: it is neither
                    // bold nor gradient, so it also reaches the divider branch below.
                    if (FeatureFlags.isSelectedDividerTabTheme()) {
                        if (position == 0) {
                            mDataBinding.tvStatic.isSelected = true
                            mDataBinding.tvTrends.isSelected = false
                        } else {
                            mDataBinding.tvStatic.isSelected = false
                            mDataBinding.tvTrends.isSelected = true
                        }
                    }
                    
                    // 为thme_three处理选中状态
                    if (FeatureFlags.isBoldTextTabTheme()) {
                        // The selected tab becomes 16sp bold in #FF4E00 and the other becomes 14sp
                        // regular in white; both views are set every time so nothing is left over
                        // from the previous page.
                        if (position == 0) {
                            // 静态Tab选中状态
                            mDataBinding.tvStatic.setTextColor(ColorHelper.getColor("#FF4E00"))
                            mDataBinding.tvStatic.textSize = 16f
                            mDataBinding.tvStatic.setTypeface(android.graphics.Typeface.DEFAULT_BOLD)
                            // 动态Tab未选中状态
                            mDataBinding.tvTrends.setTextColor(ColorHelper.getColor("#FFFFFF"))
                            mDataBinding.tvTrends.textSize = 14f
                            mDataBinding.tvTrends.setTypeface(android.graphics.Typeface.DEFAULT)
                        } else {
                            // 静态Tab未选中状态
                            mDataBinding.tvStatic.setTextColor(ColorHelper.getColor("#FFFFFF"))
                            mDataBinding.tvStatic.textSize = 14f
                            mDataBinding.tvStatic.setTypeface(android.graphics.Typeface.DEFAULT)
                            // 动态Tab选中状态
                            mDataBinding.tvTrends.setTextColor(ColorHelper.getColor("#FF4E00"))
                            mDataBinding.tvTrends.textSize = 16f
                            mDataBinding.tvTrends.setTypeface(android.graphics.Typeface.DEFAULT_BOLD)
                        }
                    } else if (FeatureFlags.isGradientTabTheme()) {
                        // Backgrounds and shaders are swapped together. invalidate is needed
                        // because changing the paint's shader directly does not make the TextView
                        // redraw.
                        if (position == 0) {
                            mDataBinding.tvStatic.setBackgroundResource(com.jallenia.tools.R.mipmap.bg_wallpager_active)
                            mDataBinding.tvTrends.setBackgroundResource(com.jallenia.tools.R.mipmap.bg_wallpager_default)
                            mDataBinding.tvStatic.paint.setShader(activeGradient)
                            mDataBinding.tvStatic.invalidate()
                            mDataBinding.tvTrends.paint.setShader(inactiveGradient)
                            mDataBinding.tvTrends.invalidate()
                        } else {
                            mDataBinding.tvStatic.setBackgroundResource(com.jallenia.tools.R.mipmap.bg_wallpager_default)
                            mDataBinding.tvTrends.setBackgroundResource(com.jallenia.tools.R.mipmap.bg_wallpager_active)
                            mDataBinding.tvTrends.paint.setShader(activeGradient)
                            mDataBinding.tvTrends.invalidate()
                            mDataBinding.tvStatic.paint.setShader(inactiveGradient)
                            mDataBinding.tvStatic.invalidate()
                        }
                        return
                    } else {
                        // The divider icon moves to the selected tab and is cleared from the other
                        // one.
                        if (position == 0){
                            if (!FeatureFlags.isCheckedTabTheme()){
                                ViewHelper.setDivider(mDataBinding.tvStatic, com.jallenia.tools.R.mipmap.icon_wallpager_divider)
                                ViewHelper.clearDivider(mDataBinding.tvTrends)
                            }
                        }
                        else {
                            if (!FeatureFlags.isCheckedTabTheme()){
                                ViewHelper.setDivider(mDataBinding.tvTrends, com.jallenia.tools.R.mipmap.icon_wallpager_divider)
                                ViewHelper.clearDivider(mDataBinding.tvStatic)
                            }
                        }
                    }
                }
                // Reached only by themes that did not return above. The divider theme sets black
                // on the selected tab and #CCCCCC on the other, and moves the divider to match.
                if (FeatureFlags.isDividerTabTheme()) {
                    // ThemeTwo：点击的TextView显示下划线
                    ViewHelper.clearDivider(mDataBinding.tvTrends)
                    if (position == 0) {
                        // 静态Tab选中状态
                        mDataBinding.tvStatic.setTextColor(ColorHelper.getColor("#000000"))
                        mDataBinding.tvTrends.setTextColor(ColorHelper.getColor("#CCCCCC"))
                        ViewHelper.setDivider(mDataBinding.tvStatic, com.jallenia.tools.R.mipmap.icon_wallpager_divider)
                        ViewHelper.clearDivider(mDataBinding.tvTrends)
                    } else {
                        // 动态Tab选中状态
                        mDataBinding.tvStatic.setTextColor(ColorHelper.getColor("#CCCCCC"))
                        mDataBinding.tvTrends.setTextColor(ColorHelper.getColor("#000000"))
                        ViewHelper.setDivider(mDataBinding.tvTrends, com.jallenia.tools.R.mipmap.icon_wallpager_divider)
                        ViewHelper.clearDivider(mDataBinding.tvStatic)
                    }
                }
            }
        })

        // Clicks only change currentItem; all tab styling is applied by the page-change callback
        // registered above.
        mDataBinding.tvStatic.setOnClickListener {
            mDataBinding.viewPager.currentItem = 0
        }
        mDataBinding.tvTrends.setOnClickListener {
            mDataBinding.viewPager.currentItem = 1
        }

        // 根据传入的position设置默认选中的Tab
        if (fragments.size > defaultPosition) {
            mDataBinding.viewPager.currentItem = defaultPosition
        }
        // 设置返回按钮点击事件
        mDataBinding.backButton.setOnClickListener { onBackPressed() }
    }

    /**
     * Runs after initView has built the pager, so data loading starts with the views already in
     * place.
     */
    override fun onResume() {
        super.onResume()
        // 只在首次进入时加载一次
        if (!hasLoadedData) {
            // The flag is set before the call, so a later resume skips loading even if loadData
            // fails.
            hasLoadedData = true
            loadData()
        }
    }

    /**
     * Hands out the activity's existing fragment instances instead of building new ones, and takes
     * its page count from the same list.
     */
    inner class ViewPager2Adapter : FragmentStateAdapter(this@HotRecommendActivity) {
        override fun createFragment(position: Int): Fragment {
            // position is used as a list index, so 0 returns the mediaType = 2 fragment.
            return getFragmentList()[position]
        }

        override fun getItemCount(): Int {
            return getFragmentList().size
        }
    }
    /**
     * Returns the live list, not a copy, so anything added to it changes what the adapter reports.
     */
    fun getFragmentList(): MutableList<Fragment> {
        return fragments
    }
}
