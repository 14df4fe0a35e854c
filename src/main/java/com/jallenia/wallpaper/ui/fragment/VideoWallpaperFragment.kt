/*
 * Shows video wallpaper categories as tabs over a ViewPager2. lazyLoadData fetches the category
 * list from apiWallpaper on an IO coroutine, then on the main thread either stores the records and
 * calls setupTabs, or shows the empty view through updateLoadingState. setupTabs builds one tab
 * and one WallpaperVideoFragment per record, in the same order, so a tab's index, its record's
 * index in typeItems and its pager page all match. ViewPager2Adapter serves pages from
 * tabItemList, and two listeners keep the tab bar and the pager in step. initData reads the
 * argument written by newInstance and makes the classify button open a separate two-page category
 * screen built from fixed tag lists.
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
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.bean.VideoTypeBean
import com.jallenia.wallpaper.bean.VideoTypeItemBean
import com.jallenia.wallpaper.databinding.FragmentBaseToolbarViewPagerBinding
import com.jallenia.wallpaper.model.BaseWallpaperListModel
import com.jallenia.wallpaper.model.BaseWallpaperModel
import com.jallenia.wallpaper.ui.activity.BaseToolbarViewPagerActivity
import unnamed.AppStatus
import com.didichuxing.doraemonkit.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.clickNoRepeat
import com.jallenia.wallpaper.net.apiWallpaper

class VideoWallpaperFragment : BaseLazyFragment<BaseViewModel<*>, FragmentBaseToolbarViewPagerBinding>() {
    /**
     * Holds -1 until initData reads the "TYPE_KEY" argument, and stays -1 if the fragment has no
     * arguments.
     */
    private var typeKey: Int = -1

    /**
     * Category records from the last successful response, in server order; onTabSelected looks up
     * a tab's index by searching this list.
     */
    private var typeItems: ArrayList<VideoTypeItemBean>? = null
    /**
     * Holds one page per entry of typeItems at the same index; it is null when no records have
     * arrived or the response had none.
     */
    private var tabItemList: ArrayList<Fragment>? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_base_toolbar_view_pager
    }

    override fun initView() {
    }

    companion object {
        /**
         * Stores the type under "TYPE_KEY", the same key and type that initData reads back.
         */
        fun newInstance(type: Int): VideoWallpaperFragment {
            val fragment = VideoWallpaperFragment()
            val args = Bundle()
            args.putInt("TYPE_KEY", type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Serves the page fragments already built in tabItemList rather than creating new ones, so the
     * adapter must be attached only after that list is filled, as setupTabs does.
     */
    inner class ViewPager2Adapter() : FragmentStateAdapter(this@VideoWallpaperFragment) {

        override fun getItemCount(): Int {
            // A null or empty list reports zero pages, so createFragment, which dereferences the
            // list without a check, is never called in that state.
            return if (tabItemList != null && tabItemList!!.isNotEmpty()) {
                tabItemList!!.size
            } else {
                0
            }
        }

        override fun createFragment(position: Int): Fragment {
            return tabItemList!![position]
        }
    }



    private fun setupTabs() {
        // A new view loads the types again, so the pages listed for an earlier view are dropped.
        tabItemList = null
        typeItems?.let { typeItems ->
            for (typeItem in typeItems) {
                // The record itself goes in the tab's tag, so a tap can be mapped back to its
                // index in typeItems.
                val tab = mDataBinding.toolbar.newTab().setText(typeItem.name)
                tab.tag = typeItem
                mDataBinding.toolbar.addTab(tab)
                if (tabItemList == null) {
                    tabItemList = ArrayList()
                }
                tabItemList?.add(WallpaperVideoFragment.newInstance(typeItem.id))
            }
        }

        mDataBinding.viewPager.adapter = ViewPager2Adapter()
        // Keeps every page alive, so switching tabs never recreates a type's fragment. With no
        // types the list stays null and the default limit stays (ViewPager2 rejects a limit of 0).
        tabItemList?.let { mDataBinding.viewPager.offscreenPageLimit = it.size }
        // keep the tab bar and the pager in step both ways
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Passing true also moves the tab indicator. If the tab is already selected,
                // TabLayout reports a reselect, which is ignored below, so the two listeners do
                // not keep triggering each other.
                mDataBinding.toolbar.selectTab(mDataBinding.toolbar.getTabAt(position), true)
            }
        })

        mDataBinding.toolbar.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // For example, with three records, tapping the third tab gives an indexOf of 2, so
                // page 2 is shown. The 0 fallback applies only when typeItems is null.
                mDataBinding.viewPager.currentItem = typeItems?.indexOf(tab?.tag)?:0
            }


            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    /**
     * True shows the empty view, with a no-data or a network-error message depending on whether a
     * network is available now; false hides it. Visibility is only written when it actually
     * changes.
     */
    private fun updateLoadingState(isLoadError: Boolean) {
        if (isLoadError) {
            if (mDataBinding.emptyView.visibility != View.VISIBLE) {
                mDataBinding.emptyView.visibility = View.VISIBLE
            }
            val isNetWorkAvailable = AppStatus.isNetworkAvailable(requireContext())
            if (isNetWorkAvailable) {
                mDataBinding.emptyView.findViewById<ImageView>(R.id.image_show)
                    .setImageResource(R.drawable.no_data)
                mDataBinding.emptyView.findViewById<TextView>(R.id.tv_msg)
                    .setText(mDataBinding.emptyView.context.getText(R.string.msg))

            } else {
                mDataBinding.emptyView.findViewById<TextView>(R.id.tv_msg)
                    .setText(mDataBinding.emptyView.context.getText(R.string.network_load_fail))
                mDataBinding.emptyView.findViewById<ImageView>(R.id.image_show)
                    .setImageResource(R.drawable.net_work_error)
            }
        } else {
            if (mDataBinding.emptyView.visibility != View.GONE) {
                mDataBinding.emptyView.visibility = View.GONE
            }
        }
    }

    /**
     * Answers false to the base class.
     */
    override fun needsLazyLoad(): Boolean {
        return false
    }

    // loads the video types on IO and builds the tabs on the main thread
    override fun lazyLoadData() {
        // runCatching turns a thrown network or parsing error into a failed Result. This means
        // exactly one of the two branches below runs: the isSuccess block or the exceptionOrNull
        // block.
        launch(Dispatchers.IO) {
            val response = runCatching {
                val map = HashMap<String,String>()
                apiWallpaper.getClassList(map)
            }
            if (response.isSuccess) {
                // A successful call that returns null skips the whole branch, so the loading state
                // and the tabs are left unchanged.
                val baseBean = response.getOrNull()
                launch(Dispatchers.Main) {
                    baseBean?.let {bean: BaseResponse<VideoTypeBean> ->

                        if (bean.code == "200") {
                            updateLoadingState(false)
                            // The records are stored before setupTabs runs, because setupTabs and
                            // the tab listener both read typeItems.
                            typeItems = bean.data.records
                            setupTabs()
                        } else {
                            // Toasts the server's message when there is one, and otherwise a
                            // generic text with the code appended. Both paths then show the error
                            // view.
                            if (!TextUtils.isEmpty(bean.msg)) {

                                ToastUtils.showShort(bean.msg)
                                updateLoadingState(true)
                            } else {

                                ToastUtils.showShort("请求服务失败！${bean.code}")
                                updateLoadingState(true)
                            }
                        }
                    }
                }
            }
            val exception = response.exceptionOrNull()
            exception?.let {
                // Toasts and shows the error view on the main thread, since view changes cannot be
                // made from the IO dispatcher.
                launch(Dispatchers.Main) {
                    ToastUtils.showShort("网络请求失败！")
                    updateLoadingState(true)
                }

            }

        }
    }

    override fun initData() {
        arguments?.let {
            // Reads "TYPE_KEY" with -1 as the fallback, the same value the field starts with.
            typeKey=requireArguments().getInt("TYPE_KEY",-1)
        }
        // Registers the classify button handler through clickNoRepeat with 200. Everything below
        // runs on each tap and builds its lists fresh every time.
        mDataBinding.ivClassify.clickNoRepeat(200) {
            // Static tags: twenty entries, each with a label, a drawable and identical other
            // arguments.
            val mStaticTags  =  arrayListOf(
                BaseWallpaperModel("", null, "动漫", null, null, R.drawable.icon_video_tag_0, false, false,null,"0"),
                BaseWallpaperModel("", null, "可爱", null, null, R.drawable.icon_video_tag_1, false, false,null,"0"),
                BaseWallpaperModel("", null, "美女", null, null, R.drawable.icon_video_tag_2, false, false,null,"0"),
                BaseWallpaperModel("", null, "游戏", null, null, R.drawable.icon_video_tag_3, false, false,null,"0"),
                BaseWallpaperModel("", null, "风景", null, null, R.drawable.icon_video_tag_4, false, false,null,"0"),
                BaseWallpaperModel("", null, "明星", null, null, R.drawable.icon_video_tag_5, false, false,null,"0"),
                BaseWallpaperModel("", null, "电影", null, null, R.drawable.icon_video_tag_6, false, false,null,"0"),
                BaseWallpaperModel("", null, "情侣", null, null, R.drawable.icon_video_tag_7, false, false,null,"0"),
                BaseWallpaperModel("", null, "潮图", null, null, R.drawable.icon_video_tag_8, false, false,null,"0"),
                BaseWallpaperModel("", null, "古风", null, null, R.drawable.icon_video_tag_9, false, false,null,"0"),
                BaseWallpaperModel("", null, "汽车体育", null, null, R.drawable.icon_video_tag_10, false, false,null,"0"),
                BaseWallpaperModel("", null, "宠物", null, null, R.drawable.icon_video_tag_11, false, false,null,"0"),
                BaseWallpaperModel("", null, "其他", null, null, R.drawable.icon_video_tag_12, false, false,null, "0"),
                BaseWallpaperModel("", null, "logo", null, null, R.drawable.icon_video_tag_13, false, false,null,"0"),
                BaseWallpaperModel("", null, "非主流", null, null, R.drawable.icon_video_tag_14, false, false,null, "0"),
                BaseWallpaperModel("", null, "搞笑", null, null, R.drawable.icon_video_tag_15, false, false,null,"0"),
                BaseWallpaperModel("", null, "节日", null, null, R.drawable.icon_video_tag_16, false, false,null,"0"),
                BaseWallpaperModel("", null, "军事", null, null, R.drawable.icon_video_tag_17, false, false,null,"0"),
                BaseWallpaperModel("", null, "生活", null, null, R.drawable.icon_video_tag_18, false, false,null,"0"),
                BaseWallpaperModel("", null, "植物", null, null, R.drawable.icon_video_tag_19, false, false,null,"0"),
            )

            // Live tags: seven entries. They differ from the static ones in their drawables and in
            // the eighth argument, which is true instead of false.
            val mLiveTags  =  arrayListOf(
                BaseWallpaperModel("", null, "动漫", null, null, R.drawable.icon_video_live_tag_0, false, true,null,"0"),
                BaseWallpaperModel("", null, "风景", null, null, R.drawable.icon_video_live_tag_1, false, true,null,"0"),
                BaseWallpaperModel("", null, "明星", null, null, R.drawable.icon_video_live_tag_2, false, true,null,"0"),
                BaseWallpaperModel("", null, "影视", null, null, R.drawable.icon_video_live_tag_3, false, true,null,"0"),
                BaseWallpaperModel("", null, "宠物", null, null, R.drawable.icon_video_live_tag_4, false, true,null,"0"),
                BaseWallpaperModel("", null, "汽车", null, null, R.drawable.icon_video_live_tag_5, false, true,null,"0"),
                BaseWallpaperModel("", null, "其他", null, null, R.drawable.icon_video_live_tag_6, false, true,null,"0"),
                )


            // Titles and pages are paired by index: the first title goes with the static-tag page
            // and the second with the live-tag page.
            val types = arrayListOf<BaseWallpaperListModel>()
            val fragments=ArrayList<Fragment>()
            types.add(BaseWallpaperListModel("-1","静态壁纸"))
            types.add(BaseWallpaperListModel("-1","视频壁纸"))
            fragments.add(BaseWallpaperFragment.newInstance(mStaticTags,2, false,false,true))
            fragments.add(BaseWallpaperFragment.newInstance(mLiveTags,2, false,false,true))
            // Hands both lists, a screen title and 1 to BaseToolbarViewPagerActivity.start.
            BaseToolbarViewPagerActivity.start(requireContext(),types,fragments,"分类",1)
        }
    }
}
