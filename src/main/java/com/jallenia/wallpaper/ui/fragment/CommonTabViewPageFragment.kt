/*
 * Shows one category of images as a lazily loaded grid with pull-to-refresh and load-more, using
 * the type and classId passed in its arguments. initView builds the grid and picks one of two
 * adapters from FeatureFlags.showAd(): an ad-aware adapter with per-position span sizes, or a
 * plain list adapter. lazyLoadData starts an automatic refresh, and the refresh and load-more
 * callbacks ask the view model for data and record which of the two is running. The view model's
 * list LiveData then feeds whichever adapter was built and ends the running animation.
 */
package com.jallenia.wallpaper.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.FragmentCommonTabViewpageBinding
import com.jallenia.wallpaper.decoration.GridDividerItemDecoration
import com.jallenia.wallpaper.model.BaseWallpaperModel
import com.jallenia.wallpaper.ui.activity.CommonTabVPEnum
import com.jallenia.wallpaper.ui.activity.HeadImageBrowseActivity
import com.jallenia.wallpaper.ui.adapter.CommonTabAdViewPageAdapter
import com.jallenia.wallpaper.ui.adapter.CommonTabViewPageAdapter
import com.jallenia.wallpaper.ui.viewmodel.CommonTabViewPageFragmentViewModel
import unnamed.DimenUtils
import unnamed.FeatureFlags
import unnamed.FragmentLazyLoader
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 公共 tab 中的 ViewPager 页
 */
class CommonTabViewPageFragment : BaseLazyFragment<CommonTabViewPageFragmentViewModel, FragmentCommonTabViewpageBinding>(),
    OnRefreshLoadMoreListener, FragmentLazyLoader {

    private val fragmentViewModel: CommonTabViewPageFragmentViewModel
        get() = viewModel
    /**
     * Read from the "classId" argument in initView and sent with every refresh and loadMore
     * request; 0 when absent.
     */
    private var classId = 0
    /**
     * Read from the "TYPE_KEY" argument with BIAOQINGBAO as fallback; its type field is passed as
     * from to the image browser.
     */
    var type: CommonTabVPEnum = CommonTabVPEnum.BIAOQINGBAO
        private set

    // 是否正在加载更多（用于区分刷新和加载更多）
    private var loadingMore = false

    /**
     * Set only when ads are off, so getAdapter returns null while ads are shown.
     */
    private var listAdapter: CommonTabViewPageAdapter? = null
    /**
     * Assigned only when showAd() is true in initView; the observer and span lookup read it under
     * the same flag, so the flag must answer the same way in both places.
     */
    private lateinit var adAdapter: CommonTabAdViewPageAdapter
    /**
     * Null until the first refresh or load-more callback stores it, so the observer's finish calls
     * do nothing before then.
     */
    var refreshLayout: RefreshLayout? = null
        private set

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_tab_viewpage
    }

    fun getAdapter(): CommonTabViewPageAdapter? = listAdapter

    override fun initDataObserver() {
        // An empty list only shows emptyView and leaves the adapter contents as they were; in
        // every case both finish calls run, ending whichever animation is active.
        fragmentViewModel.listLiveData.observe(this) { list ->
            if (list.size == 0) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
                if (FeatureFlags.showAd()) {
                    // The ad adapter also receives loadingMore, set by onLoadMore or onRefresh
                    // before the request.
                    adAdapter.updateList(list, loadingMore = loadingMore)
                } else {
                    // setList replaces the plain adapter's whole contents, on refresh and on
                    // load-more alike.
                    getAdapter()?.setList(list)
                }
            }
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()

        }
    }

    override fun initView() {
        binding.recyclerView.apply {
            // Two columns on large screens, three otherwise; the decoration and span lookup both
            // use this count.
            val spanCount = if (FeatureFlags.isLargeScreen()) 2 else 3
            layoutManager = GridLayoutManager(requireContext(), spanCount)
            if (FeatureFlags.isFirstTier()) {
                addItemDecoration(GridDividerItemDecoration(spanCount, spanSpace = DimenUtils.dp(4), paddingTop = DimenUtils.dp(5)))
            } else if (FeatureFlags.isSmallScreen()) {
                addItemDecoration(GridDividerItemDecoration(spanCount, spanSpace = DimenUtils.dp(9), paddingTop = DimenUtils.dp(10)))
            } else {
                addItemDecoration(GridDividerItemDecoration(spanCount, spanSpace = DimenUtils.dp(9), paddingTop = DimenUtils.dp(0)))
            }
            if (FeatureFlags.showAd()) {
                adAdapter = CommonTabAdViewPageAdapter(requireActivity())
                adapter = adAdapter
                adAdapter.setOnImageClick({bean, position ->
                    val list = adAdapter.getList()
                    HeadImageBrowseActivity.launcher(
                        activity = requireActivity(),
                        urls = list.map { it.url }.toTypedArray(),
                        ids = list.map{it.id}.toTypedArray(),
                        position = position,
                        from = type.type,
                        hideOption = false
                    )
                })
                // 根据广告和图片条目设置跨列数
                val gridLayoutManager = (layoutManager as GridLayoutManager)
                gridLayoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup(){
                    override fun getSpanSize(position: Int): Int {
                        // Ad items take the whole row. The first image after an ad, and then the
                        // image just before the next ad, each take spanCount - 1 columns. With 3
                        // columns: ad = 3, next image = 2. The span depends on the position alone,
                        // as the grid asks for positions in any order.
                        val currentItem = adAdapter.getItem(position)
                        // A non-zero advType marks an ad, which fills the whole row.
                        if (currentItem != null && currentItem.advType != 0) {
                            return gridLayoutManager.spanCount
                        } else {
                            val beforeItem = if (position - 1 >= 0) adAdapter.getItem(position - 1) else null
                            if (beforeItem != null && beforeItem.advType != 0) {
                                return gridLayoutManager.spanCount - 1
                            }

                            val afterItem = if (position + 1 < adAdapter.data.size) adAdapter.getItem(position + 1) else null
                            // The before-ad rule applies only when some ad sits at an earlier
                            // position, so images before the first ad keep span 1. Example with 3
                            // columns, items [img, img, ad, img, img, img, ad]: spans are 1, 1, 3,
                            // 2, 1, 2, 3. The subList scan costs time in proportion to position on
                            // each call.
                            if (afterItem != null && afterItem.advType != 0 &&
                                adAdapter.data.subList(0, position).any { it.advType != 0 }) {
                                return gridLayoutManager.spanCount - 1
                            } else {
                                return 1
                            }
                        }
                    }
                }
            } else {
                listAdapter = CommonTabViewPageAdapter(requireActivity())
                adapter = listAdapter
                listAdapter?.setOnItemClickListener { adapter, view, pos ->
                    openImageBrowser(adapter, view, pos)
                }
            }
        }
        // Arguments are read after the adapters are built; clicks use type only later, so the
        // order is harmless here.
        type = arguments?.getParcelable("TYPE_KEY") ?: CommonTabVPEnum.BIAOQINGBAO
        classId = arguments?.getInt("classId") ?: 0
        binding.smartRefresh.setEnableLoadMore(true)
        // This fragment is the listener for both gestures; lazyLoadData's autoRefresh depends on
        // this registration, so initView must run first.
        binding.smartRefresh.setOnRefreshListener(this)
        binding.smartRefresh.setOnLoadMoreListener(this)
    }

    override fun lazyLoadData() {
        binding.smartRefresh.autoRefresh()
    }

    /**
     * 打开图片浏览页[com.jallenia.wallpaper.ui.activity.HeadImageBrowseActivity]
     */
    private fun openImageBrowser(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reached only through the plain adapter's click listener, which exists only when
        // listAdapter is set.
        val list = listAdapter!!.data
        HeadImageBrowseActivity.launcher(
            activity = requireActivity(),
            urls = list.map { it.url }.toTypedArray(),
            ids = list.map{it.id}.toTypedArray(),
            position = position,
            from = type.type,
            hideOption = false
        )
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Set before the request so the observer can tell a load-more result from a refresh
        // result.
        loadingMore = true
        fragmentViewModel.loadMore(type, classId)
        this.refreshLayout = refreshLayout
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadingMore = false
        fragmentViewModel.refresh(type, classId)
        this.refreshLayout = refreshLayout
    }

    companion object {
        /**
         * The argument keys written here must match those read in initView.
         */
        fun newInstance(type: CommonTabVPEnum, classId: Int): CommonTabViewPageFragment {
            val fragment = CommonTabViewPageFragment()
            val bundle = Bundle()
            bundle.putParcelable("TYPE_KEY", type)
            bundle.putInt("classId", classId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
