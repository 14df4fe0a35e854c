/*
 * Runs a search screen in one of two modes, chosen by the launching intent. With a "query" extra
 * it hides the search bar and tabs and shows results for that query at once. Without it, it shows
 * a history panel, a SearchView and a row of content-type tabs. Submitting, switching tabs and
 * tapping a history entry all end in setupPager, which swaps in a new result fragment through a
 * fresh adapter. History lives in an in-memory LinkedHashSet that is mirrored to MMKV as JSON, and
 * feature flags choose the status-bar, divider and text styles once during initView.
 */
package com.jallenia.wallpaper.ui.activity

import android.graphics.Color
import android.graphics.Rect
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.MMKVUtil
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.ActivitySearchBinding
import com.jallenia.wallpaper.dialog.fragment.SearchResultFragment
import com.jallenia.wallpaper.model.TabItemModel
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.didichuxing.doraemonkit.util.BarUtils
import com.didichuxing.doraemonkit.util.KeyboardUtils
import unnamed.AppLogger
import unnamed.DimenUtils
import unnamed.FeatureFlags
import unnamed.JsonUtil
import unnamed.SizeUtils
import com.google.gson.reflect.TypeToken

class SearchActivity : BaseAdActivity<BaseViewModel<*>, ActivitySearchBinding>() {
    /**
     * MMKV key under which the history set is stored as a JSON string; loadHistory and
     * persistHistory must use the same key.
     */
    private val historyKey = "MMKY_KEY_HISTORY"
    /**
     * The status bar height is read on first use by the top-margin adjustment and then cached for
     * the activity's lifetime.
     */
    private val statusBarHeightLazy = lazy { BarUtils.getStatusBarHeight() }
    private val statusBarHeight: Int get() = statusBarHeightLazy.value

    /**
     * 历史数据
     */
    private val history = LinkedHashSet<String>()

    /**
     * tab对应的页面
     */
    private var tabFragments: MutableList<Fragment>? = null
    /**
     * Replaced on every setupPager call instead of being notified, so the pager drops the previous
     * result page.
     */
    private var pagerAdapter: ViewPager2Adapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun initDataObserver() {
    }

    override fun initView() {
        if (FeatureFlags.isSearchV2() || FeatureFlags.isSearchV3()) {
            ImmersionBar.with(this)
                .statusBarColor(2131232444)
                .navigationBarColor(2131232444)
                .init()
        }

        // This block runs after the SearchV2/V3 block, so when both flags apply, this transparent
        // status bar setting is the one left in effect.
        if(FeatureFlags.isImmersiveStatusBar()){
            // 设置沉浸式状态栏参数
            ImmersionBar.with(this)
                .statusBarColor(android.R.color.transparent)  // 状态栏透明
                .statusBarDarkFont(true, 0.2f)  // 深色字体（适配亮色背景）
               .init()  // 应用配置
        }

        try {
            // Caps the SearchView's inner text field at 25 characters; if the lookup or cast
            // fails, the error is logged and the rest of setup still runs.
            mDataBinding.sv.findViewById<TextView>(com.jallenia.ad.R.id.search_src_text).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(25))
        } catch (e: Exception) {
            AppLogger.error("设置字符max失败")
            e.printStackTrace()
        }
        // Gives the SearchView's internal plate and submit area a transparent background instead
        // of their default ones.
        mDataBinding.sv.findViewById<View>(com.jallenia.ad.R.id.search_plate).setBackgroundColor(ContextCompat.getColor(this, com.jallenia.sign_utils.R.color.transparent))
        mDataBinding.sv.findViewById<View>(com.jallenia.ad.R.id.submit_area).setBackgroundColor(ContextCompat.getColor(this, com.jallenia.sign_utils.R.color.transparent))
        if (FeatureFlags.isTabDividerStyle()) {
            // The TabLayout's first child is its tab strip, a LinearLayout, and the cast relies on
            // that; SHOW_DIVIDER_MIDDLE draws the divider only between tabs.
            val ll = mDataBinding.tabLayout.getChildAt(0) as LinearLayout
            ll.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            ll.dividerDrawable = ContextCompat.getDrawable(this, com.jallenia.tools.R.drawable.divider_search_tab)
            ll.dividerPadding = SizeUtils.dpToPx(15f)
            val tv:TextView = mDataBinding.sv.findViewById(com.jallenia.ad.R.id.search_src_text)
            tv.textSize = 14f
            tv.setTextColor(Color.parseColor("#000000"))
            tv.setHintTextColor(Color.parseColor("#969696"))
        } else if (FeatureFlags.isSearchTextStyle()) {
            val tv:TextView = mDataBinding.sv.findViewById(com.jallenia.ad.R.id.search_src_text)
            tv.textSize = 16f
            tv.setTextColor(Color.parseColor("#000000"))
            tv.setHintTextColor(Color.parseColor("#BEC4D1"))
            val ll = mDataBinding.tabLayout.getChildAt(0) as LinearLayout
            ll.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            ll.dividerDrawable = ContextCompat.getDrawable(this, com.jallenia.tools.R.drawable.divider_tab)
        }
        //关闭
        mDataBinding.topBar.findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        //顶部栏重新设置marginTop
        if(FeatureFlags.isTopMarginAdjusted()){
            val layoutParams = mDataBinding.topBar.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                // Pushes the top bar below the status bar plus 10dp; for example, a 72px status
                // bar with 10dp equal to 30px gives a 102px margin.
                layoutParams.topMargin = statusBarHeight + DimenUtils.dpToPx(10)
                mDataBinding.topBar.layoutParams = layoutParams

                val layoutParams2 = mDataBinding.root.findViewById<View>(R.id.view_bg).layoutParams
                if (layoutParams2 is ConstraintLayout.LayoutParams) {
                    // The background height adds a third of the status bar height; at 3x density
                    // with a 72px bar, that is 300 + 24 = 324px.
                    layoutParams2.height = DimenUtils.dpToPx(100) + statusBarHeight / 3
                }
            }
        }
        // A present "query" extra selects direct-result mode; otherwise the interactive
        // history-and-tabs mode is set up.
        val query = intent.getStringExtra("query")
        if (query != null && query.length >= 0) {
            showStatusBarPlaceholder()
            mDataBinding.historyPanel.visibility = View.GONE
            mDataBinding.resultPanel.visibility = View.VISIBLE
            // No query listener is registered in this branch, so this submit only fills the hidden
            // field; the pager is filled explicitly below.
            mDataBinding.sv.setQuery(query, true)
            mDataBinding.closeButton.visibility = View.VISIBLE
            mDataBinding.closeButton.setOnClickListener{
                finish()
            }
            mDataBinding.titleText.visibility = View.VISIBLE
            mDataBinding.titleText.text = query
            mDataBinding.searchButton.visibility = View.GONE
            mDataBinding.searchBar.visibility = View.GONE
            mDataBinding.sv.visibility = View.GONE
            mDataBinding.tabLayout.visibility = View.GONE
            val layoutParams = mDataBinding.tabLayout.layoutParams
            // Besides hiding the tab row, its height is forced to one pixel so it takes almost no
            // space.
            layoutParams.height = 1
            mDataBinding.tabLayout.layoutParams = layoutParams
            // The type strings match the tabItems codes: "2" is the video tab and "1" the
            // wallpaper tab.
            if (intent.getBooleanExtra("isVideo", false)) {
                setupPager("2", query)
            } else {
                setupPager("1", query)
            }
        } else {
            //清除
            mDataBinding.clearHistory.setOnClickListener {
                // Clears the views and the in-memory set, then stores an empty set, so a later
                // loadHistory reads an empty array rather than the "null" default.
                mDataBinding.historyLayout.removeAllViews()
                history.clear()
                persistHistory(LinkedHashSet())
            }
            if (FeatureFlags.isSearchV2()) {
                // This delete view is looked up by id and may be absent, in which case no listener
                // is attached.
                findViewById<TextView>(com.jallenia.tools.R.id.delete)?.setOnClickListener {
                    mDataBinding.historyLayout.removeAllViews()
                    history.clear()
                    persistHistory(LinkedHashSet())
                }
            }
            //搜索键
            mDataBinding.searchButton.setOnClickListener {
                showStatusBarPlaceholder()
                // An empty field searches the hint text instead; in both cases, passing submit =
                // true sends the query to onQueryTextSubmit.
                if (mDataBinding.sv.query.isEmpty()) {
                    //搜索框内容为空
                    mDataBinding.sv.setQuery(mDataBinding.sv.queryHint, true)
                } else {
                    mDataBinding.sv.setQuery(mDataBinding.sv.query, true)
                }
            }
            mDataBinding.sv.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    showStatusBarPlaceholder()
                    mDataBinding.historyPanel.visibility = View.GONE
                    mDataBinding.resultPanel.visibility = View.VISIBLE
                    KeyboardUtils.hideSoftInput(this@SearchActivity)
                    // An empty submission uses the hint as both keyword and history entry.
                    // history.add returns false for a term already present, so duplicates are
                    // neither shown again nor moved to the top.
                    if (query == null || query.isEmpty()) {
                        //搜索框内容为空
                        if (history.add("${mDataBinding.sv.queryHint}")) {
                            mDataBinding.historyLayout.addView(createHistoryView("${mDataBinding.sv.queryHint}"), 0)
                            persistHistory(history)
                        }
                        // The result type comes from the selected tab; TabLayout selects the first
                        // added tab automatically, so the position is valid once initTabs has run.
                        setupPager("${tabItems[mDataBinding.tabLayout.selectedTabPosition].type}", "${mDataBinding.sv.queryHint}")
                    } else {
                        if (history.add(mDataBinding.sv.query.toString())) {
                            mDataBinding.historyLayout.addView(createHistoryView(mDataBinding.sv.query.toString()), 0)
                            persistHistory(history)
                        }
                        setupPager("${tabItems[mDataBinding.tabLayout.selectedTabPosition].type}", query)
                    }
                    // Returning true marks the submit as handled, so SearchView takes no default
                    // action.
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Typing alone never triggers a search; only a submit or a tab change does.
                    return true
                }
            })
            if(FeatureFlags.isSearchV3()){
                mDataBinding.closeButton.visibility = View.VISIBLE
                mDataBinding.closeButton.setOnClickListener{
                    finish()
                }
            }
            // History views are loaded before the tabs and the keyboard listener are set up; none
            // of these steps starts a search.
            loadHistoryViews()
            initTabs()
            regeKeyListener(mDataBinding.root)
        }
    }

    /**
     * 处理键盘打开 关闭事件
     */
    fun regeKeyListener(v: View) {
        // Captured by the layout listener, so the keyboard state carries over between layout
        // passes.
        var isKeyUp = false
        // Called on every layout pass. For example, a 2000px root with a visible frame bottom of
        // 1200 gives a ratio of 0.6, which is below 0.8, so the keyboard counts as open.
        v.viewTreeObserver.addOnGlobalLayoutListener {
            val focusedView = currentFocus
            val focusedViewClassName = focusedView?.javaClass?.name
            val r = Rect()
            v.getWindowVisibleDisplayFrame(r)
            val visibleRatio: Double = r.bottom / v.measuredHeight.toDouble()
            val isKeyUpNew = visibleRatio < 0.8
            // The keyboard counts as open only while SearchView's inner text field holds focus, so
            // other inputs never set the flag.
            if (isKeyUpNew && focusedViewClassName == "androidx.appcompat.widget.SearchView\$SearchAutoComplete") {
                if (!isKeyUp) {
                    isKeyUp = isKeyUpNew
                }
            } else if (isKeyUp) {
                //键盘缩回 软键盘一旦失去焦点应该清除焦点
                focusedView?.clearFocus()
                // Focus is cleared only on an open-to-closed transition, which stops the
                // SearchView from keeping a blinking cursor after the keyboard hides.
                mDataBinding.sv.clearFocus()
                isKeyUp = false
            }
        }
    }

    private fun initTabs() {
        // Tabs are added in tabItems order, so selectedTabPosition can index tabItems directly.
        tabItems.forEach {
            val tab = mDataBinding.tabLayout.newTab().setText(it.title)
            mDataBinding.tabLayout.addTab(tab)
        }
        mDataBinding.sv.setOnClickListener {
            // Expands the SearchView whenever it is tapped, not only when its icon is tapped.
            mDataBinding.sv.isIconified = false
        }
        // The listener is added after the tabs, so the automatic selection of the first tab does
        // not start a search.
        mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Uses the same keyword and history logic as onQueryTextSubmit but leaves the
                // panels and keyboard unchanged.
                if (mDataBinding.sv.query != null && mDataBinding.sv.query.isNotEmpty()) {
                    //搜索框内容存在
                    if (history.add(mDataBinding.sv.query.toString())) {
                        mDataBinding.historyLayout.addView(createHistoryView(mDataBinding.sv.query.toString()), 0)
                        persistHistory(history)
                    }
                    setupPager("${tabItems[mDataBinding.tabLayout.selectedTabPosition].type}", mDataBinding.sv.query.toString())
                } else {
                    //搜索框内容为空
                    if (history.add("${mDataBinding.sv.queryHint}")) {
                        mDataBinding.historyLayout.addView(createHistoryView("${mDataBinding.sv.queryHint}"), 0)
                        persistHistory(history)
                    }
                    setupPager("${tabItems[mDataBinding.tabLayout.selectedTabPosition].type}", "${mDataBinding.sv.queryHint}")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * @param keyword 搜索关键字
     * @param searchType 搜索类型
     */
    private fun setupPager(searchType: String, keyword: String) {
        // Whether the old list is cleared or a new one is created, it holds exactly one fragment
        // after this method.
        if (tabFragments != null && (tabFragments?.isNotEmpty() == true)) {
            tabFragments?.clear()
        } else {
            tabFragments = ArrayList()
        }
        // searchType must be a decimal string, because toInt() throws on anything else; callers
        // pass tab type codes.
        tabFragments!!.add(SearchResultFragment.newInstance(searchType.toInt(), keyword))
        // A new adapter is created so that FragmentStateAdapter builds the new fragment rather
        // than keeping the one it already showed at position 0.
        pagerAdapter = ViewPager2Adapter()
        mDataBinding.viewPager.adapter = pagerAdapter
    }

    inner class ViewPager2Adapter : FragmentStateAdapter(this@SearchActivity) {
        /**
         * tabFragments is non-null here because an adapter is only created after setupPager fills
         * the list.
         */
        override fun getItemCount(): Int = tabFragments!!.size
        override fun createFragment(position: Int): Fragment = tabFragments!![position]
    }

    private fun loadHistoryViews() {
        // The local set shadows the field; the field is replaced only when stored history is
        // non-empty.
        val history = loadHistory()
        if (history.isNotEmpty()) {
            this.history.clear()
            this.history.addAll(history)
            val hv = history.map { createHistoryView(it.toString()) }
            for (historyView in hv) {
                mDataBinding.historyLayout.addView(historyView)
            }
        }
    }


    /**
     * Type codes are passed to SearchResultFragment; list order is the tab order.
     */
    private val tabItems = listOf(
        TabItemModel(title = "视频", type = 2),
        TabItemModel(title = "壁纸", type = 1),
        TabItemModel(title = "组图", type = 3),
        TabItemModel(title = "头像", type = 4),
        TabItemModel(title = "表情包", type = 5)
    )


    private fun persistHistory(history: Set<String>) {
        // The whole set is serialized on every change, and onRefresh runs after each save.
        MMKVUtil.save(historyKey, JsonUtil.toJson(history))
        onRefresh()
    }

    private fun loadHistory(): Set<String> {
        // "null" is the sentinel default; with nothing stored, an empty LinkedHashSet is returned.
        val jsonStr = MMKVUtil.get(historyKey, "null").toString()
        return if (jsonStr != "null") {
            // TypeToken keeps the generic Set<String> type for deserialization.
            JsonUtil.fromJson(jsonStr,object : TypeToken<Set<String>>() {}.type)
        } else {
            LinkedHashSet()
        }
    }

    private fun createHistoryView(text: String): TextView {
        // Inflated without a parent, so the layout params are built by hand below.
        val tv: TextView = LayoutInflater.from(this).inflate(com.jallenia.tools.R.layout.textview_history, null) as TextView
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The divider style uses dp margins on all four sides; otherwise raw 6px margins are
        // applied to the top and left only.
        if(FeatureFlags.isTabDividerStyle()){
            layoutParams.topMargin = SizeUtils.dpToPx(6.5F)
            layoutParams.bottomMargin = SizeUtils.dpToPx(6.5F)
            layoutParams.leftMargin = SizeUtils.dpToPx(7F)
            layoutParams.rightMargin = SizeUtils.dpToPx(7F)
        }else{
            layoutParams.topMargin = 6
            layoutParams.leftMargin = 6
        }
        tv.layoutParams = layoutParams
        tv.text = text
        tv.setOnClickListener {
            //历史记录
            showStatusBarPlaceholder()
            // Resubmits the term through the query listener; because the term is already in the
            // set, it is not added to history again.
            mDataBinding.sv.setQuery(text, true)
            mDataBinding.historyPanel.visibility = View.GONE
            mDataBinding.resultPanel.visibility = View.VISIBLE
        }
        return tv
    }

    private fun showStatusBarPlaceholder(){
        // The placeholder is shown only with the immersive flag, each time the screen switches to
        // results.
        if(FeatureFlags.isImmersiveStatusBar()){
            mDataBinding.root.findViewById<View>(R.id.status_bar_placeholder).visibility = View.VISIBLE
        }

    }

}
