/*
 * Builds a tabbed pager of history lists whose tabs depend on an integer type passed in the
 * arguments. onCreate reads the type, lazyLoadData turns it into tab titles, and
 * initViewPager2AndTabLayout creates one tab and one child page per title, then keeps the tab
 * strip and the pager in step. Type 7 pages come from MyItemGroupFragment and all others from
 * MyItemHistoryFragment, each given its title and the same type.
 */
package com.jallenia.wallpaper.dialog.fragment

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.adapter.FragmentAdapter
import com.jallenia.wallpaper.databinding.FragmentBaseToolbarViewPagerBinding
import com.google.android.material.tabs.TabLayout
import unnamed.FeatureFlags

class MyHistoryFragment : BaseLazyFragment<BaseViewModel<*>, FragmentBaseToolbarViewPagerBinding>() {

    private var tabTitles:ArrayList<String>? = null

    /**
     * Stays 0 when no argument is present, which falls to the else branch: five tabs with the tab
     * strip shown.
     */
    private var type:Int = 0
    private var adapter: FragmentAdapter? = null

    companion object {
        fun newInstance (type:Int)= MyHistoryFragment().apply {
            arguments = Bundle().apply {
                putInt("MY_TYPE_KEY",type)
            }
        }
    }

    override fun getLayoutId(): Int {
        return  R.layout.fragment_base_toolbar_view_pager
    }

    override fun regEvent(): Boolean {
        return false
    }

    override fun initView() {
        binding.divider.visibility = View.GONE
    }

    override fun initDataObserver() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt("MY_TYPE_KEY")
        }
    }

    override fun lazyLoadData() {

        tabTitles =  when (type) {
            // Type 2 drops the 头像 tab when FeatureFlags.isLiteVersion is set, giving three tabs
            // instead of four.
            2 -> if (FeatureFlags.isLiteVersion) arrayListOf("视频", "壁纸", "组图")
            else arrayListOf("视频", "壁纸", "组图", "头像")
            4 -> arrayListOf("视频")
            5 -> arrayListOf("壁纸")
            6 -> arrayListOf("头像")
            7 -> arrayListOf("组图")
            else -> arrayListOf("视频", "壁纸", "组图", "头像","表情包")
        }

        initViewPager2AndTabLayout()
    }

    private fun initViewPager2AndTabLayout() {
        adapter = FragmentAdapter(requireActivity())
        tabTitles?.forEachIndexed{ index, title ->
            val tab = binding.toolbar.newTab().setText(title)
            // The title doubles as the tab tag so onTabSelected can find the page index by looking
            // the title up in tabTitles.
            tab.tag = title
            binding.toolbar.addTab(tab)
            if (type == 7) {
                // Item ids step by 100 per index, e.g. 0, 100 and 200 for three tabs.
                adapter?.addFragment(MyItemGroupFragment.newInstance(title,type),index, (index * 100).toLong())
            }else{
                adapter?.addFragment(MyItemHistoryFragment.createInstance(title,type), index, (index * 100).toLong())
            }
        }

        binding.viewPager.adapter = adapter
        // Setting the limit to the page count keeps every child page alive once it has been
        // created.
        binding.viewPager.offscreenPageLimit = adapter!!.itemCount

        // Any type above 3 hides the tab strip and skips both listeners; types 4 to 7 have only
        // one tab, while the else branch still has five.
        if (type > 3){
            binding.toolbar.visibility = View.GONE
        }else{
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // When the pager moves, this selects the matching tab; the tab listener then
                    // sets currentItem to the page already shown, so the two callbacks do not keep
                    // triggering each other.
                    binding.toolbar.selectTab(binding.toolbar.getTabAt(position), true)
                }
            })
            binding.toolbar.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    //viewpager头部切换
                    binding.viewPager.currentItem = tabTitles?.indexOf(tab?.tag as? String) ?: 0
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }

    }

}
