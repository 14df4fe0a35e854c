/*
 * Builds a tab bar and a ViewPager2 of history lists, one page per title. onCreate reads the type
 * argument. lazyLoadData then picks the titles for that type and calls setupViewPager, which
 * creates a tab and a child fragment for each title. For types 3 and below it links tabs and pages
 * both ways; for higher types it hides the tab bar. Type 7 uses group-list pages and every other
 * type uses history-list pages, each given its title and the type.
 */
package com.jallenia.wallpaper.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.adapter.FragmentAdapter
import com.jallenia.wallpaper.databinding.FragmentBaseToolbarViewPagerBinding
import com.google.android.material.tabs.TabLayout

class MyHistoryFragment: BaseLazyFragment<BaseViewModel<*>, FragmentBaseToolbarViewPagerBinding>() {

    companion object {
        fun newInstance(type: Int) = MyHistoryFragment().apply {
            arguments = Bundle().apply {
                putInt("MY_TYPE_KEY", type)
            }
        }
    }

    /**
     * Stays null until lazyLoadData fills it, so setupViewPager must not run before that.
     */
    private var tabTitleItemList: ArrayList<String>? = null
    private var adapter: FragmentAdapter? = null
    private var type:Int = 0

    private fun setupViewPager() {
        adapter = FragmentAdapter(requireActivity())
        // Each tab's tag is its title, and onTabSelected uses that tag to find the matching page
        // index.
        tabTitleItemList?.forEachIndexed { index, s ->
            mDataBinding.toolbar.newTab()
                .setText(s)
                .apply {
                    tag = s
                    mDataBinding.toolbar.addTab(this)
                }.also {
                    // 组图类型使用组图列表，其余使用历史列表
                    if (type == 7) {
                        // The last argument is 100 times the index, e.g. 0, 100, 200 for three
                        // tabs.
                        adapter?.addFragment(MyItemGroupFragment.newInstance(s,type), index, (100 * index).toLong())
                    } else {
                        adapter?.addFragment(MyItemHistoryFragment.newInstance(s,type), index, (100 * index).toLong())
                    }
                }
        }

        mDataBinding.vpContent.apply {
            this.adapter = this@MyHistoryFragment.adapter
            // Every title list has at least one entry, so the limit is at least 1, as ViewPager2
            // requires. Setting it to the page count keeps all pages built once created.
            offscreenPageLimit = this@MyHistoryFragment.adapter!!.itemCount
        }
        // Any type above 3 hides the tabs and registers no sync listeners. A type such as 8 still
        // gets the five-title default list, with pages reachable only by swiping.
        if (type > 3){
            mDataBinding.toolbar.visibility = View.GONE
        }else{
            mDataBinding.vpContent.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Passing true also moves the tab indicator, keeping the tab bar in step with
                    // swipes.
                    mDataBinding.toolbar.selectTab(
                        mDataBinding.toolbar.getTabAt(position),
                        true
                    )
                }
            })

            mDataBinding.toolbar.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Maps a tab back to its page by matching the tag against the titles; a null
                    // title list gives page 0.
                    mDataBinding.vpContent.currentItem =
                        tabTitleItemList?.indexOfFirst { it == tab?.tag } ?: 0
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // A missing key gives 0, which lazyLoadData sends to the default five-tab list.
            type = getInt("MY_TYPE_KEY")
        }
    }

    override fun initView() {
        mDataBinding.view32.visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_toolbar_view_pager
    }

    override fun lazyLoadData() {
        // For example, type 2 gives three tabs, types 4 to 7 give a single tab each, and 0, 1, 3
        // or any other value gives all five.
        tabTitleItemList = when (type) {
            2 -> {
                arrayListOf("视频", "壁纸", "组图")
            }
            4 -> {
                arrayListOf("视频")
            }
            5 -> {
                arrayListOf("壁纸")
            }
            6 -> {
                arrayListOf("头像")
            }
            7->{
                arrayListOf("组图")
            }
            else -> {
                arrayListOf("视频", "壁纸", "组图", "头像","表情包")
            }
        }
        setupViewPager()
    }

    override fun initDataObserver() {

    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }
}
