/*
 * Shows two pages in a ViewPager2, a WallpaperFragment and a VideoWallpaperFragment, switched by
 * swiping or by tapping the tvStatic and tvTrends labels. On each page change the two labels are
 * restyled according to whichever FeatureFlags theme check passes. The selected page index lives
 * in currentIndex. It is read from the launching intent's "position" extra in initView, updated by
 * the page callback, and written to the saved state under "selectIndex". It is read back in
 * onCreate, which also reapplies the gradient theme's styling. The two lazy gradients are shared
 * by the page callback and onCreate.
 */
package com.jallenia.wallpaper.ui.activity

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.tools.R
import com.jallenia.wallpaper.databinding.ActivityClassifyBinding
import com.jallenia.wallpaper.ui.fragment.VideoWallpaperFragment
import com.jallenia.wallpaper.ui.fragment.WallpaperFragment
import com.gyf.immersionbar.ImmersionBar
import unnamed.ColorHelper
import unnamed.FeatureFlags
import unnamed.ViewHelper

class ClassifyActivity : BaseActivity<BaseViewModel<*>, ActivityClassifyBinding>() {

    /**
     * Filled once in initView, and the adapter reads it by index, so list order is page order: 0
     * is the WallpaperFragment, 1 is the VideoWallpaperFragment.
     */
    val fragmentList: MutableList<Fragment> = ArrayList()

    private lateinit var  pagerAdapter:ViewPager2Adapter

    /**
     * Index of the shown page: it starts from the intent extra, then follows onPageSelected and is
     * carried across recreation through onSaveInstanceState and onCreate.
     */
    private var currentIndex = 0

    /**
     * Approximates the label width as text size times the character count of tvStatic: a 42px size
     * with 2 characters gives a gradient from x=0 to x=84, and CLAMP repeats the end colors past
     * that. It is built on first use, so later text changes are not reflected, and the same width
     * is also used when the shader is put on tvTrends.
     */
    private val selectedGradient by lazy {
        val textWidth = mDataBinding.tvStatic.paint.textSize * mDataBinding.tvStatic.text.length
        LinearGradient(
            0f, 0f, textWidth, 0f,
            Color.parseColor("#D477FC"), Color.parseColor("#44D6F5"),
            Shader.TileMode.CLAMP
        )
    }
    /**
     * Both stops use the same color, so this shader paints flat; setting it replaces any selected
     * gradient the label's paint held before.
     */
    private val unselectedGradient by lazy {
        // 计算 textWidth
        val textWidth = mDataBinding.tvStatic.paint.textSize * mDataBinding.tvStatic.text.length
        LinearGradient(
            0f, 0f, textWidth, 0f,
            Color.parseColor("#797979"), Color.parseColor("#797979"),
            Shader.TileMode.CLAMP
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_classify
    }

    override fun initDataObserver() {
    }

    override fun initView() {
        if (FeatureFlags.isSelectedDividerTabTheme() || FeatureFlags.isBoldTextTabTheme()){
            // The two branches differ only in the boolean passed to statusBarDarkFont: true for the
            // selected-divider and bold-text themes.
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(mDataBinding.titleBar).init()
        }else{
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).titleBar(mDataBinding.titleBar).init()
        }
        // Requested start page; 0 when the extra is absent.
        currentIndex = intent.getIntExtra("position", 0)
        // 初始化Fragment列表
        fragmentList.add(WallpaperFragment.newInstance(1))
        fragmentList.add(VideoWallpaperFragment.newInstance(2))

        // The list must already be filled here, because getItemCount and createFragment read it.
        pagerAdapter = ViewPager2Adapter()
        mDataBinding.viewPager.adapter = pagerAdapter
        mDataBinding.viewPager.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
            // Each theme branch styles the two labels for the new position. The red, selected,
            // orange, checked, gradient and divider branches return early and skip the shared
            // divider block at the end. The black-text, selected-divider and bold-text branches
            // fall through to it, as does the case where no flag matches.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentIndex = position
                if (FeatureFlags.isRedTextTabTheme()){
                    // This theme clears the divider on tvTrends and then returns before the shared
                    // divider code, so no divider is set here.
                    ViewHelper.clearDivider(mDataBinding.tvTrends)
                    if (position == 0){
                        mDataBinding.tvStatic.setTextColor(ColorHelper.getColor("#EC3B37"))
                        mDataBinding.tvTrends.setTextColor(ColorHelper.getColor("#C3C2C2"))
                    }else{
                        mDataBinding.tvStatic.setTextColor(ColorHelper.getColor("#C3C2C2"))
                        mDataBinding.tvTrends.setTextColor(ColorHelper.getColor("#EC3B37"))
                    }
                    return
                }
                if (FeatureFlags.isSelectedTabTheme()){
                    if (position == 0){
                        mDataBinding.tvStatic.isSelected = true
                        mDataBinding.tvTrends.isSelected = false
                    }else{
                        mDataBinding.tvStatic.isSelected = false
                        mDataBinding.tvTrends.isSelected = true
                    }
                    return
                }

                if (FeatureFlags.isOrangeTextTabTheme()){
                    if (position == 0){
                        mDataBinding.tvStatic.setTextColor(ColorHelper.getColor("#FF9E00"))
                        mDataBinding.tvTrends.setTextColor(ColorHelper.getColor("#C3C2C2"))
                    }else{
                        mDataBinding.tvStatic.setTextColor(ColorHelper.getColor("#C3C2C2"))
                        mDataBinding.tvTrends.setTextColor(ColorHelper.getColor("#FF9E00"))
                    }
                    return
                }

                if (FeatureFlags.isCheckedTabTheme()){
                    if (position == 0){
                        mDataBinding.tvStatic.isSelected = true
                        mDataBinding.tvTrends.isSelected = false
                    }else{
                        mDataBinding.tvStatic.isSelected = false
                        mDataBinding.tvTrends.isSelected = true
                    }
                    return
                }

                if (FeatureFlags.isBlackTextTabTheme()) {
                    if (position == 0){
                        mDataBinding.tvStatic.setTextColor(ColorHelper.getColor("#000000"))
                        mDataBinding.tvTrends.setTextColor(ColorHelper.getColor("#999999"))
                    }else{
                        mDataBinding.tvStatic.setTextColor(ColorHelper.getColor("#999999"))
                        mDataBinding.tvTrends.setTextColor(ColorHelper.getColor("#000000"))
                    }
                }

                // Swaps the background images and moves the colored gradient to the selected
                // label; invalidate is needed because changing a paint's shader alone does not
                // redraw the view.
                if (FeatureFlags.isGradientTabTheme()) {
                    if (position == 0){
                        mDataBinding.tvStatic.setBackgroundResource(R.mipmap.bg_wallpager_active)
                        mDataBinding.tvTrends.setBackgroundResource(R.mipmap.bg_wallpager_default)
                        mDataBinding.tvStatic.paint.shader = selectedGradient
                        mDataBinding.tvStatic.invalidate()
                        mDataBinding.tvTrends.paint.shader = unselectedGradient
                        mDataBinding.tvTrends.invalidate()
                    }else{
                        mDataBinding.tvStatic.setBackgroundResource(R.mipmap.bg_wallpager_default)
                        mDataBinding.tvTrends.setBackgroundResource(R.mipmap.bg_wallpager_active)
                        mDataBinding.tvTrends.paint.shader = selectedGradient
                        mDataBinding.tvTrends.invalidate()
                        mDataBinding.tvStatic.paint.shader = unselectedGradient
                        mDataBinding.tvStatic.invalidate()
                    }
                    return
                }


                if (FeatureFlags.isSelectedDividerTabTheme()) {
                    if (position == 0){
                        mDataBinding.tvStatic.isSelected = true
                        mDataBinding.tvTrends.isSelected = false
                    }else{
                        mDataBinding.tvStatic.isSelected = false
                        mDataBinding.tvTrends.isSelected = true
                    }
                }

                if (FeatureFlags.isDividerTabTheme()){
                    // tvTrends is cleared up front and again for position 0; either way, the
                    // selected label ends with the divider and the other ends cleared.
                    ViewHelper.clearDivider(mDataBinding.tvTrends)
                    if (position == 0){
                        mDataBinding.tvStatic.setTextColor(ColorHelper.getColor("#000000"))
                        mDataBinding.tvTrends.setTextColor(ColorHelper.getColor("#CCCCCC"))
                        ViewHelper.setDivider(mDataBinding.tvStatic, R.mipmap.icon_wallpager_divider)
                        ViewHelper.clearDivider(mDataBinding.tvTrends)
                    }else{
                        mDataBinding.tvStatic.setTextColor(ColorHelper.getColor("#CCCCCC"))
                        mDataBinding.tvTrends.setTextColor(ColorHelper.getColor("#000000"))
                        ViewHelper.setDivider(mDataBinding.tvTrends, R.mipmap.icon_wallpager_divider)
                        ViewHelper.clearDivider(mDataBinding.tvStatic)
                    }
                    return
                }

                if (FeatureFlags.isBoldTextTabTheme()) {
                    // The selected label is set to 16 and bold, and the other is reset to 14 with
                    // the default typeface, so repeated switching always lands on the same two
                    // states.
                    if (position == 0){
                        mDataBinding.tvStatic.setTextColor(ColorHelper.getColor("#FF4E00"))
                        mDataBinding.tvStatic.textSize = 16f
                        mDataBinding.tvStatic.typeface = Typeface.DEFAULT_BOLD
                        mDataBinding.tvTrends.setTextColor(ColorHelper.getColor("#FFFFFF"))
                        mDataBinding.tvTrends.textSize = 14f
                        mDataBinding.tvTrends.typeface = Typeface.DEFAULT
                    }else{
                        mDataBinding.tvStatic.setTextColor(ColorHelper.getColor("#FFFFFF"))
                        mDataBinding.tvStatic.textSize = 14f
                        mDataBinding.tvStatic.typeface = Typeface.DEFAULT
                        mDataBinding.tvTrends.setTextColor(ColorHelper.getColor("#FF4E00"))
                        mDataBinding.tvTrends.textSize = 16f
                        mDataBinding.tvTrends.typeface = Typeface.DEFAULT_BOLD
                    }
                }

                // Shared marking, reached only by branches that did not return: the divider
                // follows the selected label.
                if (position == 0){
                    ViewHelper.setDivider(mDataBinding.tvStatic, R.mipmap.icon_wallpager_divider)
                    ViewHelper.clearDivider(mDataBinding.tvTrends)
                }else{
                    ViewHelper.setDivider(mDataBinding.tvTrends, R.mipmap.icon_wallpager_divider)
                    ViewHelper.clearDivider(mDataBinding.tvStatic)
                }
            }
        })
        // Taps only move the pager, and the page callback then does all the restyling.
        mDataBinding.tvStatic.setOnClickListener {
            mDataBinding.viewPager.currentItem = 0
        }
        mDataBinding.tvTrends.setOnClickListener {
            mDataBinding.viewPager.currentItem = 1
        }
        // This runs after the callback is registered, so a page change here goes through the
        // styling code. An index of 2 or more is skipped, and the pager keeps its default page.
        if (fragmentList.size > currentIndex){
            mDataBinding.viewPager.currentItem = currentIndex
        }
        mDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The flag is per instance, so a recreated activity calls onFirstResume once more.
     */
    private var hasResumed = false  // 标记是否执行过 onFirstResume

    override fun onResume() {
        super.onResume()
        if (!hasResumed) {
            hasResumed = true
            onFirstResume()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key exists only when the activity is recreated from state saved by
        // onSaveInstanceState; currentIndex is then set to the saved page.
        if (savedInstanceState != null && savedInstanceState.containsKey("selectIndex")) {
            currentIndex = savedInstanceState.getInt("selectIndex")
            // Only the gradient theme is restyled here; this block mirrors the gradient branch in
            // onPageSelected and has to change along with it.
            if (FeatureFlags.isGradientTabTheme()){
                if (currentIndex == 0){
                    mDataBinding.tvStatic.setBackgroundResource(R.mipmap.bg_wallpager_active)
                    mDataBinding.tvTrends.setBackgroundResource(R.mipmap.bg_wallpager_default)
                    mDataBinding.tvStatic.paint.shader = selectedGradient
                    mDataBinding.tvStatic.invalidate()
                    mDataBinding.tvTrends.paint.shader = unselectedGradient
                    mDataBinding.tvTrends.invalidate()
                }else{
                    mDataBinding.tvStatic.setBackgroundResource(R.mipmap.bg_wallpager_default)
                    mDataBinding.tvTrends.setBackgroundResource(R.mipmap.bg_wallpager_active)
                    mDataBinding.tvTrends.paint.shader = selectedGradient
                    mDataBinding.tvTrends.invalidate()
                    mDataBinding.tvStatic.paint.shader = unselectedGradient
                    mDataBinding.tvStatic.invalidate()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate under the same key.
        outState.putInt("selectIndex", currentIndex)
    }

    /**
     * 适配器
     */
    inner class ViewPager2Adapter: FragmentStateAdapter(this@ClassifyActivity){
        /**
         * Hands back the instance held in fragmentList for that position instead of building a new
         * one.
         */
        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getItemCount(): Int {
            return fragmentList.size
        }

    }
}
