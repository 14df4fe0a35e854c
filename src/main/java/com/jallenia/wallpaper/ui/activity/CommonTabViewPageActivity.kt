/*
 * Hosts a tab strip over a ViewPager2 whose pages are fragments, one per list model delivered by
 * the view model. Callers set the companion's classId and title, then launch with a
 * CommonTabVPEnum extra. initView sets the status bar, picks the title bar text, builds the pager
 * and asks the view model to load the list. The list observer fills the adapter and adds one tab
 * per model. Two listeners keep the selected tab and the current page in step.
 */
package com.jallenia.wallpaper.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jallenia.base.base.BaseActivity
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.ActivityCommonTabViewPageBinding
import com.jallenia.wallpaper.model.BaseWallpaperListModel
import com.jallenia.wallpaper.ui.fragment.CommonTabViewPageFragment
import com.jallenia.wallpaper.ui.fragment.ThemeWallpaperFragment
import com.jallenia.wallpaper.ui.viewmodel.CommonTabViewPageActivityViewModel
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import unnamed.DensityUtils
import unnamed.FeatureFlags

class CommonTabViewPageActivity: BaseActivity<CommonTabViewPageActivityViewModel, ActivityCommonTabViewPageBinding>() {

    companion object{

        /**
         * Shared across all instances and read by initView, setupToolbar, the adapter and the
         * observer, so callers set classId and title before calling startActivity, which itself
         * passes only the type.
         */
        var classId:Int = 0
        var title = ""

        fun startActivity(context: Context,type :CommonTabVPEnum){
            val intent = Intent(context, CommonTabViewPageActivity::class.java)
            // The cast requires CommonTabVPEnum to implement Parcelable, or it throws here before
            // any launch.
            intent.putExtra("CommonTabVPEnum",type as Parcelable)
            context.startActivity(intent)
        }

    }

    var adapter: ViewPager2Adapter? = null
        private set
    var type :CommonTabVPEnum = CommonTabVPEnum.BIAOQINGBAO
        private set

    override fun getLayoutId(): Int = R.layout.activity_common_tab_view_page

    override fun initView() {
        if (FeatureFlags.isImmersiveTop()){
            ImmersionBar.with(this)
                .titleBar(R.id.top) //顶部布局
                .titleBarMarginTop(R.id.top)
                .init()
        }
        if (FeatureFlags.isFullScreen()){
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        }

        if (FeatureFlags.isNewLayout()){
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        }

        // A missing extra falls back to BIAOQINGBAO rather than failing.
        type = intent.getParcelableExtra<CommonTabVPEnum>("CommonTabVPEnum")?:CommonTabVPEnum.BIAOQINGBAO
        //返回按钮点击事件
        binding.titleBar.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        when(type){
            CommonTabVPEnum.BIAOQINGBAO -> {
                if (FeatureFlags.isNewLayout()){
                    setupToolbar()
                    binding.titleBar.findViewById<TextView>(R.id.tv_title).text = "趣味表情"
                }else if (Companion.title.isNotEmpty()){
                    binding.titleBar.findViewById<TextView>(R.id.tv_title).text = Companion.title
                }else{
                    binding.titleBar.findViewById<TextView>(R.id.tv_title).text = "表情包"
                }

            }
            CommonTabVPEnum.TOUXIANG -> {
                when {
                    // Both avatar flags are checked before the layout flags, so either one forces
                    // the fixed title whatever Companion.title holds.
                    FeatureFlags.isAvatarDisabled() -> {
                        binding.titleBar.findViewById<TextView>(R.id.tv_title).text = "头像大全"
                    }
                    FeatureFlags.isAvatarLocked() -> {
                        binding.titleBar.findViewById<TextView>(R.id.tv_title).text =
                            "头像大全"
                    }
                    else -> {
                        if (FeatureFlags.isNewLayout()){
                            binding.titleBar.findViewById<TextView>(R.id.tv_title).text = "头像大全"
                            setupToolbar()
                        }else if (FeatureFlags.isTitleAllowed() && Companion.title.isNotEmpty()){
                            binding.titleBar.findViewById<TextView>(R.id.tv_title).text = Companion.title
                        }else if (FeatureFlags.isFullScreen()){
                            if (Companion.title.isNotEmpty()){
                                binding.titleBar.findViewById<TextView>(R.id.tv_title).text = Companion.title
                            }else{
                                binding.titleBar.findViewById<TextView>(R.id.tv_title).text = "头像大全"
                            }
                        }else{
                            binding.titleBar.findViewById<TextView>(R.id.tv_title).text = "趣味头像"
                        }
                    }
                }
            }
            else -> {
            }
        }
        // The adapter is created before the load is requested, so the observer's adapter?. call
        // has a target once data arrives.
        setupViewPager()
        viewModel.loadList(type, classId)
    }

    private fun setupViewPager() {
        adapter = ViewPager2Adapter()
        binding.viewPager.adapter = adapter

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Paging selects the matching tab, and selecting a tab sets currentItem, so swipes
                // and taps drive each other in both directions.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position), true)
            }
        })

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding.viewPager.currentItem = binding.tabLayout.selectedTabPosition
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })

        if (FeatureFlags.isStyleA()){
            // The first child of a TabLayout is taken to be the LinearLayout holding the tab
            // views, and dividers are drawn between those views.
            val linearLayout = binding.tabLayout.getChildAt(0) as LinearLayout
            linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE // 仅在中间显示分隔线
            linearLayout.dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider_tab)
        }else if (FeatureFlags.isStyleB()){
            val linearLayout = binding.tabLayout.getChildAt(0) as LinearLayout
            linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE // 仅在中间显示分隔线
            linearLayout.dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider_search_tab)
            linearLayout.dividerPadding = DensityUtils.dpToPx(15f)
        }else if (FeatureFlags.isStyleC()){
            val linearLayout = binding.tabLayout.getChildAt(0) as LinearLayout
            linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE // 仅在中间显示分隔线
            linearLayout.dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider_search_tab)
            linearLayout.dividerPadding = DensityUtils.dpToPx(15f)
        }
    }

    private fun setupToolbar(){
        binding.titleBar.apply {
            findViewById<TextView>(R.id.tv_title).setTextColor(
                resources.getColor(R.color.black))
            setBackgroundResource(R.color.white)
            findViewById<ImageView>(R.id.iv_back).setImageResource(com.jallenia.tools.R.mipmap.ic_back_black)
        }
        // Two exact title values hide the tab strip, which leaves paging by swipe only.
        binding.tabLayout.visibility = if (Companion.title == "聊天壁纸" || Companion.title == "情侣壁纸"){
            View.GONE
        }else{
            View.VISIBLE
        }
        // Any title set earlier in initView is overwritten here with Companion.title.
        binding.titleBar.findViewById<TextView>(R.id.tv_title).text = Companion.title ?: "壁纸"
    }

    inner class ViewPager2Adapter : FragmentStateAdapter(this@CommonTabViewPageActivity) {

        /**
         * After setData this is the same list instance the LiveData emitted, not a copy.
         */
        private var items = mutableListOf<BaseWallpaperListModel>()

        override fun createFragment(position: Int): Fragment {

            // Any title containing that substring sends every page to ThemeWallpaperFragment, and
            // other titles use CommonTabViewPageFragment. Each page gets the type and its model's
            // classId as an Int.
            if (Companion.title.contains("壁纸")){
                return ThemeWallpaperFragment.newInstance(type,items[position].classId.toInt())
            }

            return CommonTabViewPageFragment.newInstance(
                type,
                items[position].classId.toInt()
            )
        }

        override fun getItemCount(): Int = items.size

         fun setData(tabList : MutableList<BaseWallpaperListModel>) {
            // Clearing runs on the previous list before the reference is swapped, so the old list
            // the adapter held is emptied too.
            items.clear() // 清空之前的数据
            items = tabList
             // A full refresh is used because the whole list is replaced at once.
             notifyDataSetChanged()
        }
    }

    /**
     * Set on the first resume of this instance only, so onFirstResume runs once per created
     * activity and again after the activity is recreated.
     */
    private var firstResumeDone = false // 用于检查某个变量是否首次onResume
    override fun onResume() {
        super.onResume()
        if (!firstResumeDone) {
            firstResumeDone = true
            onFirstResume()
        }
    }

    override fun initDataObserver() {
        viewModel.listLiveData.observe(this) {
            // An empty result gets one placeholder model built from the companion classId with an
            // empty second argument, so the pager still has one page. For example, with classId 7
            // the single page is created with classId 7.
            if (it.size == 0){
                it.add(BaseWallpaperListModel(classId.toString(),""))
            }
            adapter?.setData(it)
            // A tab is appended for every model on each emission, in list order, so tab index
            // matches page position.
            it.forEachIndexed { index, model ->
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(model.title))
                if (FeatureFlags.isNewLayout()){
                    if (Companion.title == model.title){
                        // Selection is posted so it runs after the tabs added in this loop are in
                        // place. Selecting fires onTabSelected, which moves the pager to the tab
                        // whose title equals Companion.title.
                        binding.tabLayout.post {
                            val tab = binding.tabLayout.getTabAt(index)
                            tab?.select()
                        }
                    }
                }
            }
        }
    }

}
