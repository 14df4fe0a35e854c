/*
 * Lists saved collection entries fetched from CollectRepository with category 3, one page at a
 * time, with pull-to-refresh and load-more. initView wires the refresh layout and creates the
 * adapter over the items list. lazyLoadData starts the first load through autoRefresh, which calls
 * onRefresh with page 1, while onLoadMore advances page before each fetch. loadData's callback
 * wraps each result in a BaseDbBean, changes items in place, notifies the adapter and ends the
 * layout's action. An OK result for request 10099 reloads the list from the top.
 */
package com.jallenia.wallpaper.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.adapter.WallpaperGroupTypeAdapter
import com.jallenia.wallpaper.databinding.FragmentWallpaperVideoBinding
import com.jallenia.wallpaper.db.BaseDbBean
import com.jallenia.wallpaper.db.CollectRepository
import com.jallenia.wallpaper.util.NetworkUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 *
 * @Description:    壁纸组图
 */
class MyItemGroupFragment: BaseLazyFragment<BaseViewModel<*>, FragmentWallpaperVideoBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    companion object {
        fun newInstance(className:String, type: Int) = MyItemGroupFragment().apply {
            arguments = Bundle().apply {
                putString("className_key", className)
                putInt("type_key", type)

            }
        }
    }

    private var className: String? = null
    private var type: Int = 0
    private var adapter: WallpaperGroupTypeAdapter? = null
    /**
     * One-based page to fetch next. onRefresh resets it, onLoadMore advances it, and loadData
     * moves it back when a later page comes back null.
     */
    private var page = 1
    /**
     * Owned by this fragment and handed to the adapter. loadData replaces or extends it and then
     * calls notifyDataSetChanged.
     */
    private val items: ArrayList<BaseDbBean> = ArrayList()



    private fun initRecyclerView() {
        // This fragment is passed in as both listeners; it implements both.
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)
        mDataBinding.rvItems.layoutManager = LinearLayoutManager(requireContext())

        adapter = WallpaperGroupTypeAdapter(requireActivity(), items)
        mDataBinding.rvItems.adapter = adapter
    }

    /**
     * With true it shows the error layout and, based on connectivity, picks the no-history or
     * no-network image and text. With false it hides the layout. Visibility is only written when
     * it differs from the current state.
     */
    private fun updateEmptyView(isVisible: Boolean) {
        if (isVisible) {
            if (mDataBinding.errorLayout.visibility != View.VISIBLE)
                mDataBinding.errorLayout.visibility = View.VISIBLE
            if (NetworkUtil.isNetworkConnected(requireContext())) {
                mDataBinding.errorLayout.findViewById<ImageView>(R.id.ivNoNet)
                    .setImageResource(R.drawable.ic_empty_no_data)
                mDataBinding.errorLayout.findViewById<TextView>(R.id.tvNoNetTip)
                    .text = mDataBinding.errorLayout.context.getText(R.string.no_history)
            } else {
                mDataBinding.errorLayout.findViewById<TextView>(R.id.tvNoNetTip)
                    .text = mDataBinding.errorLayout.context.getText(R.string.check_net_tip)
                mDataBinding.errorLayout.findViewById<ImageView>(R.id.ivNoNet)
                    .setImageResource(R.drawable.ic_empty_no_net)
            }
        } else {
            if (mDataBinding.errorLayout.visibility != View.GONE)
                mDataBinding.errorLayout.visibility = View.GONE
        }
    }


    private fun loadData(refreshLayout: RefreshLayout) {
        // The page number is sent as a string. The callback gets the entries for that page, or
        // null.
        CollectRepository.getCollectList(3, "$page") {
            // Page 1 replaces the whole list: entries hide the empty view, while an empty or null
            // result clears the list and shows it.
            if (page == 1) {
                if (!it.isNullOrEmpty()) {
                    updateEmptyView(false)
                    items.clear()
                    val array = ArrayList<BaseDbBean>().also{arrayList ->
                        it.onEach {
                            arrayList.add(BaseDbBean().setDataType(it))
                        }
                    }
                    items.addAll(array)
                } else {
                    items.clear()
                    updateEmptyView(true)
                }
                adapter?.notifyDataSetChanged()
            } else {
                // Later pages append. An empty result leaves both the list and page as they are,
                // while a null result moves page back, e.g. from 3 to 2, so the next load-more
                // asks for 3 again.
                if (!it.isNullOrEmpty()) {
                    val array = ArrayList<BaseDbBean>().also{arrayList ->
                        it.onEach {
                            arrayList.add(BaseDbBean().setDataType(it))
                        }
                    }
                    items.addAll(array)
                    adapter?.notifyDataSetChanged()
                } else if (it == null) {
                    // A page that failed is asked for again by the next load-more.
                    page--
                }
            }
            // The callback ends the layout's action on every result, empty or not: finishLoadMore()
            // after a later page, finishRefresh() after page 1.
            if (page > 1) refreshLayout.finishLoadMore()
            else refreshLayout.finishRefresh()
        }
    }

    // 下拉刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Restarts from the first page; loadData then clears and refills items.
        page = 1
        loadData(refreshLayout)
    }

    // 上拉加载更多
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page advances before the request; a failed page is rolled back.
        page++
        loadData(refreshLayout)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads from page 1 through autoRefresh, which also shows the refresh animation.
        if (requestCode == 10099 && resultCode == Activity.RESULT_OK) {
            mDataBinding.refreshLayout.autoRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Missing keys leave className null and type 0.
            className = getString("className_key")
            type = getInt("type_key")
        }
    }

    override fun initView() {
        initRecyclerView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper_video
    }

    override fun lazyLoadData() {
        // The first load starts through autoRefresh() on the refresh layout rather than by calling
        // loadData directly.
        mDataBinding.refreshLayout.autoRefresh()
    }

    override fun initDataObserver() {

    }

}
