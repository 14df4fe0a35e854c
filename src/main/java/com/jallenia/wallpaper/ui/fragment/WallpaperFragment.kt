/*
 * Shows wallpaper categories as tabs over a swipeable pager, with a button that opens a separate
 * two-page category picker. initView fills two fixed category lists on an IO coroutine and starts
 * loadTabText. loadTabText fetches the category list from the server and, on a "200" reply, fills
 * records and the tabs on the main thread before setupTabsAndPager builds the pager. records, the
 * tabs and the pager pages share one index: position i of each is the i-th category the server
 * returned. A failed request or a non-"200" reply shows the network banner, and a good reply hides
 * it.
 */
package com.jallenia.wallpaper.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.FragmentBaseToolbarViewPagerBinding
import com.jallenia.wallpaper.model.BaseWallpaperListModel
import com.jallenia.wallpaper.model.BaseWallpaperModel
import com.jallenia.wallpaper.model.Records
import com.jallenia.wallpaper.net.apiWallpaper
import com.jallenia.wallpaper.ui.activity.BaseToolbarViewPagerActivity
import com.didichuxing.doraemonkit.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppStatus

class WallpaperFragment : BaseLazyFragment<BaseViewModel<*>, FragmentBaseToolbarViewPagerBinding>() {

    /**
     * Created on the first setupTabsAndPager call and only read after it. The adapter takes its
     * page count from this list's size, but createFragment builds its pages from records.
     */
    private lateinit var tabItemList : MutableList<Fragment>
    /**
     * Categories from the last successful server reply, in reply order. Index i matches tab i and
     * pager page i, so createFragment can look up a page's category by position.
     */
    private val records = mutableListOf<Records>()
    /**
     * Static categories shown on the first page of the category picker. They are filled on an IO
     * coroutine in initView and read when the classify button is clicked.
     */
    private val staticWallList = mutableListOf<BaseWallpaperModel>()
    /**
     * Video categories shown on the second page of the category picker. Each entry carries
     * isDynamic = true.
     */
    private val dynamicWallList = mutableListOf<BaseWallpaperModel>()
    /**
     * Stays -1 when the fragment has no arguments or no "TYPE_KEY" entry.
     */
    private var fragmentType = -1


    companion object {
        /**
         * Stores type in the arguments Bundle under "TYPE_KEY", which initView reads back, so the
         * value survives the fragment being recreated by the system.
         */
        fun newInstance(type: Int): WallpaperFragment {
            val fragment = WallpaperFragment()
            val args = Bundle()
            args.putInt("TYPE_KEY",type)
            fragment.arguments = args
            return fragment
        }
    }
    override fun getLayoutId() = R.layout.fragment_base_toolbar_view_pager

    override fun onLazyLoad() {

    }

    override fun regEvent(): Boolean = false

    /**
     * Reads the type argument, fills the fixed category lists in the background, then requests the
     * server categories. None of these steps waits for another.
     */
    override fun initView() {
        arguments?.let {
           fragmentType = it.getInt("TYPE_KEY",-1)
        }
        // Every entry has an empty cover and classId "0" and differs only by title and drawable:
        // 20 static entries, then 7 video entries.
        launch(Dispatchers.IO) {
            // A rebuilt view fills them again, so the items of an earlier view are dropped first.
            staticWallList.clear()
            staticWallList.addAll(listOf(
                BaseWallpaperModel(cover = "",
                    title = "动漫",
                    src = R.drawable.icon_video_tag_0,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "可爱",
                    src = R.drawable.icon_video_tag_1,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "美女",
                    src = R.drawable.icon_video_tag_2,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "游戏",
                    src = R.drawable.icon_video_tag_3,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "风景",
                    src = R.drawable.icon_video_tag_4,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "明星",
                    src = R.drawable.icon_video_tag_5,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "电影",
                    src = R.drawable.icon_video_tag_6,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "情侣",
                    src = R.drawable.icon_video_tag_7,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "潮图",
                    src = R.drawable.icon_video_tag_8,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "古风",
                    src = R.drawable.icon_video_tag_9,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "汽车体育",
                    src = R.drawable.icon_video_tag_10,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "宠物",
                    src = R.drawable.icon_video_tag_11,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "其他",
                    src = R.drawable.icon_video_tag_12,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "logo",
                    src = R.drawable.icon_video_tag_13,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "非主流",
                    src = R.drawable.icon_video_tag_14,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "搞笑",
                    src = R.drawable.icon_video_tag_15,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "节日",
                    src = R.drawable.icon_video_tag_16,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "军事",
                    src = R.drawable.icon_video_tag_17,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "生活",
                    src = R.drawable.icon_video_tag_18,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "植物",
                    src = R.drawable.icon_video_tag_19,
                    classId = "0",
                )
            ))
            // Unlike the static entries, which leave isDynamic at its default, each entry here
            // sets isDynamic = true so it is treated as a video category.
            dynamicWallList.clear()
            dynamicWallList.addAll(listOf(
                BaseWallpaperModel(cover = "",
                    title = "动漫",
                    src = R.drawable.icon_video_live_tag_0,
                    isDynamic = true,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "风景",
                    src = R.drawable.icon_video_live_tag_1,
                    isDynamic = true,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "明星",
                    src = R.drawable.icon_video_live_tag_2,
                    isDynamic = true,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "影视",
                    src = R.drawable.icon_video_live_tag_3,
                    isDynamic = true,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "宠物",
                    src = R.drawable.icon_video_live_tag_4,
                    isDynamic = true,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "汽车",
                    src = R.drawable.icon_video_live_tag_5,
                    isDynamic = true,
                    classId = "0",
                ),
                BaseWallpaperModel(cover = "",
                    title = "其他",
                    src = R.drawable.icon_video_live_tag_6,
                    isDynamic = true,
                    classId = "0",
                )
            ))

        }

        // 加载顶部分类标签
        loadTabText()

        afterInit()
    }

    private fun afterInit() {
    }

    override fun onPauseLazy() {

    }

    /**
     * runCatching turns any exception from the request into a failure result. The reply's data and
     * all view work are then handled on Main, because the binding views must only be touched
     * there.
     */
    private fun loadTabText() {
        launch(Dispatchers.IO) {
            val result = kotlin.runCatching {
                apiWallpaper.getWallpaperClassList(HashMap())
            }
            // A reply that arrives but carries a code other than "200" counts as success here. It
            // goes to the toast branch below, not to the failure branch.
            if (result.isSuccess) {
                result.getOrThrow().let { response ->
                   withContext(Dispatchers.Main) {
                       // The code is compared as the string "200", so a numeric-looking variant
                       // such as "0200" falls to the error branch.
                       if (response.code == "200") {
                           val tabTexts = response.data.records
                           // A rebuilt view loads the categories again, so those of an earlier
                           // view are dropped.
                           records.clear()
                           // Each category adds one record and one tab in the same step, which
                           // keeps records[i] and tab i on the same category.
                           tabTexts.forEach {item->
                               records.add(Records(item.id,item.name,item.url,item.wallpaperClassId))
                               binding.toolbar.addTab(binding.toolbar.newTab().setText(item.name))
                           }
                           // Must run after records is filled, because it sizes and fills the
                           // pager from records.
                           setupTabsAndPager()
                           updateNetworkBanner(false)
                       }
                       else {
                           // The server's message is shown when present. Otherwise the toast reads
                           // the generic text plus the code, for example with code "500". The
                           // banner is shown in both cases.
                           if (!TextUtils.isEmpty(response.msg)) {
                               ToastUtils.showShort(response.msg)
                               updateNetworkBanner(true)
                           } else {
                               ToastUtils.showShort("请求服务失败！" + response.code)
                               updateNetworkBanner(true)
                           }
                       }
                   }
                }
            }
            // Reached when the request threw, for example with no connection. The banner itself
            // picks the "lost" or "exception" look from the current connectivity.
            if (result.isFailure) {
                // 提示显示网络异常
                withContext(Dispatchers.Main) {
                    updateNetworkBanner(true)
                }
            }
        }
    }

    /**
     * 网络异常或断开时显示Banner提示，否则隐藏
     */
    private fun updateNetworkBanner(isNetworkError: Boolean) {
        // Visibility is only written when it actually changes, so repeated calls with the same
        // state leave the view alone.
        if (isNetworkError) {
            if (binding.networkBanner.visibility != View.VISIBLE) {
                binding.networkBanner.visibility = View.VISIBLE
            }
            // 1. 判断是网络异常还是断开
            if (AppStatus.isNetworkConnected(requireContext())) {
                // 网络已连接，但请求失败（异常）
                binding.networkBanner.findViewById<ImageView>(R.id.icon).setImageResource(R.mipmap.icon_exception)
                // The text is read through the banner's own context, not the fragment's.
                binding.networkBanner.findViewById<TextView>(R.id.text).text = binding.networkBanner.context.getText(R.string.network_error)
            } else {
                // 网络未连接（断开）
                binding.networkBanner.findViewById<TextView>(R.id.text).text = binding.networkBanner.context.getText(R.string.network_not_found)
                binding.networkBanner.findViewById<ImageView>(R.id.icon).setImageResource(R.mipmap.icon_lost)
            }
        } else {
            if (binding.networkBanner.visibility != View.GONE) {
                binding.networkBanner.visibility = View.GONE
            }
        }
    }

    /**
     * Runs after each "200" reply. It builds the page list, sets a new adapter, links tabs and
     * pages both ways, and only then enables the classify button.
     */
    private fun setupTabsAndPager() {
        if (!::tabItemList.isInitialized) {
            tabItemList = mutableListOf<Fragment>()
        }
        // Each call rebuilds the list from records, so the pager count is the number of
        // categories.
        tabItemList.clear()
        records.forEach {
            // One page per category, in records order, so the page count equals the tab count.
            tabItemList.add(WallpaperVideoFragment.newInstance(it.id,false,2))
        }
        // 设置ViewPager适配器
        binding.viewPager.adapter = ViewPager2Adapter()
        // 设置ViewPager滑动监听，同步Tab
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Swiping to page i selects tab i. This works because tabs were added in records
            // order.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.toolbar.selectTab(binding.toolbar.getTabAt(position), true)
            }
        })
        // 设置Tab点击监听，切换ViewPager
        binding.toolbar.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Reads the position from the TabLayout rather than from tab. Selecting a tab from
                // onPageSelected sets currentItem to the page already shown.
                binding.viewPager.currentItem = binding.toolbar.selectedTabPosition
            }

            // Unselecting or reselecting a tab leaves the current page as it is.
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // The click listener is set here only, so the button does nothing until a category request
        // has succeeded.
        binding.ivClassify.setOnClickListener {
            showCategoryPicker(it)
        }
    }

    // 打开分类页面，分为静态壁纸和视频壁纸两页
    private fun showCategoryPicker(view: View) {
        // titles and fragments are parallel lists: index 0 is the static page and index 1 the
        // video page. Both titles use the id "-1".
        val titles = mutableListOf<BaseWallpaperListModel>()
        val fragments =mutableListOf<BaseWallpaperFragment>()
        titles.add(BaseWallpaperListModel("-1","静态壁纸"))
        titles.add(BaseWallpaperListModel("-1","视频壁纸"))
        // 加入静态壁纸
        fragments.add(
            // 显示标题分类
            BaseWallpaperFragment.newInstance(staticWallList, 2, false, false, true)
        )
        // 加入动态壁纸
        fragments.add(
            // 显示标题分类
            BaseWallpaperFragment.newInstance(dynamicWallList, 2, false, false, true)
        )

        // The picker opens as its own activity, given the two titles, the two pages and the
        // toolbar title "分类".
        BaseToolbarViewPagerActivity.start(
            requireContext(), titles, fragments,"分类"
        )
    }

    /**
     * An inner class, so it can read tabItemList and records of this fragment. Because it is built
     * on this fragment, its pages are child fragments tied to this fragment's lifecycle.
     */
    inner class ViewPager2Adapter : FragmentStateAdapter(this@WallpaperFragment) {
        override fun getItemCount(): Int {
            // Equals records.size after setupTabsAndPager, because tabItemList is rebuilt from
            // records there. createFragment indexes records up to this count.
            return tabItemList.size
        }

        override fun createFragment(position: Int): Fragment {
            // A new page each time: the pager drops a page that scrolled far away and asks for it
            // again, and a dropped fragment can't be shown again. records holds the category of
            // each position, as tabItemList does.
            return WallpaperVideoFragment.newInstance(records[position].id,false,2)
        }
    }
}
