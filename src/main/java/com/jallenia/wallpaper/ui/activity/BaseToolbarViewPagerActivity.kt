/*
 * Hosts a toolbar screen with a TabLayout over a ViewPager2 of fragments supplied by the caller.
 * Callers go through the companion's start, which stores the titles, fragments, title and first
 * page in static fields for the new activity to read. So start must run before the activity is
 * created, and a later start overwrites those lists. initView styles the status bar and the tabs
 * and builds the pager, two listeners keep the tabs and pages in step, and the first onResume
 * reloads every page that already has a view.
 */
package com.jallenia.wallpaper.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.ActivityBaseToolbarViewPagerBinding
import com.jallenia.wallpaper.model.BaseWallpaperListModel
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DensityUtils
import unnamed.FeatureFlags

class BaseToolbarViewPagerActivity : BaseActivity<BaseViewModel<*>, ActivityBaseToolbarViewPagerBinding>() {
    /**
     * Hands back the fragment instances from the shared list as they are, so the page count is
     * tabItemList's size.
     */
    inner class ViewPager2Adapter : FragmentStateAdapter(this@BaseToolbarViewPagerActivity) {
        override fun getItemCount(): Int {
            return tabItemList.size
        }

        override fun createFragment(position: Int): Fragment {
            return tabItemList[position]
        }
    }

    private fun initViewPager2AndTabLayout() {
        dataBinding.tabLayout.tabMode = TabLayout.MODE_AUTO
        //根据条件添加Tab布局
        if (tabTitleItemList.isEmpty()) {
            dataBinding.tabLayout.visibility = View.GONE
        } else {
            tabTitleItemList.forEach {
                dataBinding.tabLayout.addTab(dataBinding.tabLayout.newTab().setText(it.title))
            }
        }

        dataBinding.viewPager.adapter = ViewPager2Adapter()
        // A limit equal to the page count (three fragments gives 3) creates and keeps every page,
        // not only the visible one. That is what lets requestData find their views.
        dataBinding.viewPager.offscreenPageLimit = tabItemList.size
        // A swipe selects the matching tab, and selecting a tab moves the pager. Each side sets
        // the other to the position it already holds, which ends the round trip.
        dataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                dataBinding.tabLayout.selectTab(dataBinding.tabLayout.getTabAt(position), true)
            }
        })
        dataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                dataBinding.viewPager.currentItem = dataBinding.tabLayout.selectedTabPosition
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Runs on the activity's coroutine scope and waits 50 ms before moving to the first page.
        // For any page but 1, the page-change callback selects the tab; page 1 also selects tab 1
        // directly.
        launch {
            delay(50)
            //viewpager选中初始页
            dataBinding.viewPager.currentItem = initialPage
            //初始页为1时同步选中对应tab
            if (initialPage == 1) {
                dataBinding.tabLayout.selectTab(dataBinding.tabLayout.getTabAt(1), true)
            }
        }

    }
    /**
     * Limits requestData to the first onResume, so returning to the screen does not reload the
     * pages again.
     */
    private var dataRequested = false
    companion object{
        /**
         * These are static, so they outlive the activity and are read by whichever instance is
         * created next. Because they are lateinit, opening the screen without start throws on
         * first access.
         */
        lateinit var tabTitleItemList: List<BaseWallpaperListModel>
        lateinit var tabItemList: List<androidx.fragment.app.Fragment>
        var initialPage = 0
        var title: String = ""

        /** Opens the screen titled [title] with a tab per [titles] item over [fragments], on [initialPage]. */
        fun start(
            context: Context,
            titles: List<BaseWallpaperListModel>,
            fragments: List<Fragment>,
            title: String,
            initialPage: Int = 0
        ) {
            tabTitleItemList = titles
            tabItemList = fragments
            this.title = title
            this.initialPage = initialPage
            context.startActivity(Intent(context, BaseToolbarViewPagerActivity::class.java))
        }
    }

    /** Builds the pages' lists once the pager has put the pages up (after its first layout). */
    private fun requestData() {
        // Posted to the pager so it runs after the pending layout. Only fragments whose views
        // already exist are reloaded, and each is cast to BaseLazyFragment, so any other fragment
        // type in the list throws here.
        dataBinding.viewPager.post {
            tabItemList.filter { it.view != null }.forEach { (it as BaseLazyFragment<*, *>).reloadData() }
        }
    }

    override fun getLayoutId() = R.layout.activity_base_toolbar_view_pager

    override fun initView() {
        // Either flag gives dark icons with the title bar padded under the status bar. Otherwise
        // the light-bar flag chooses dark icons, or a transparent bar.
        if (FeatureFlags.isFullScreenEnabled() || FeatureFlags.isTopBarOverlay()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .titleBar(com.jallenia.ad.R.id.top)
                .titleBarMarginTop(com.jallenia.ad.R.id.top)
                .init()
        } else {
            if (FeatureFlags.isLightStatusBar()) {
                ImmersionBar.with(this).statusBarDarkFont(true).init()
            } else {
                ImmersionBar.with(this).transparentStatusBar().init()
            }
        }

        initViewPager2AndTabLayout()
        dataBinding.titleBar.findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener {
                finish()
            }
        dataBinding.titleBar.findViewById<TextView>(com.jallenia.ad.R.id.tv_title).text = Companion.title
        // The tab strip is read as the TabLayout's first child. The search-tab style adds its
        // divider with 15 dp padding and hides the shadow, and the tab style adds the plain
        // divider and keeps the shadow.
        if (FeatureFlags.isSearchTabStyle()) {
            val linearLayout = dataBinding.tabLayout.getChildAt(0) as LinearLayout
            linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            linearLayout.dividerDrawable = ContextCompat.getDrawable(this, com.jallenia.tools.R.drawable.divider_search_tab)
            linearLayout.dividerPadding = DensityUtils.dpToPx(15f)
            dataBinding.shadowView.visibility = View.GONE
        } else if(FeatureFlags.isTabStyle()){
            val linearLayout = dataBinding.tabLayout.getChildAt(0) as LinearLayout
            linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            linearLayout.dividerDrawable = ContextCompat.getDrawable(this, com.jallenia.tools.R.drawable.divider_tab)
        }else {
            // Overrides the MODE_AUTO set in initViewPager2AndTabLayout, which ran earlier in
            // initView.
            dataBinding.tabLayout.tabMode = TabLayout.MODE_FIXED
            dataBinding.shadowView.visibility = View.GONE
        }
    }
    override fun initDataObserver() {
    }

    override fun onResume() {
        super.onResume()
        if (!dataRequested) {
            dataRequested = true
            requestData()
        }
    }
}
