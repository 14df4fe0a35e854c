/*
 * Shows a paged, pull-to-refresh list of collected group items. initView wires the refresh layout
 * and an empty WallpaperGroupTypeAdapter, and lazyLoadData starts an automatic refresh, so the
 * listeners must be set before it runs. Refresh and load-more both move the shared page counter
 * and call loadData, whose callback fills the adapter, toggles the empty view and ends whichever
 * gesture was running. A successful return from request 10099 reloads from page 1.
 */
package com.jallenia.wallpaper.dialog.fragment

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
import unnamed.AppStatus
import unnamed.CollectUtils
import unnamed.FragmentLazyLoader
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class MyItemGroupFragment :  BaseLazyFragment<BaseViewModel<*>, FragmentWallpaperVideoBinding>(),
        OnRefreshLoadMoreListener,
        FragmentLazyLoader {

    private var className: String? = null
    private var adapter: WallpaperGroupTypeAdapter? = null
    private var type: Int = 0
    /**
     * One-based page counter shared by onRefresh, onLoadMore and the loadData callback, which
     * reads it when the result arrives rather than when the request was made.
     */
    private var page: Int = 1

    companion object {
        fun newInstance(className: String,myType: Int): MyItemGroupFragment {
            return MyItemGroupFragment().apply {
                arguments = Bundle().apply {
                    putString("className_key", className)
                    putInt("type_key", myType)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper_video
    }

    override fun initView() {
        this.loadView()
    }

    override fun initDataObserver() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            className = it.getString("className_key")
            type = it.getInt("type_key")
        }
    }

    override fun lazyLoadData() {
        // autoRefresh goes through the listener registered in loadView, so this reaches onRefresh
        // and loads page 1.
        binding.refreshLayout.autoRefresh()
    }

    private fun loadView() {
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)


        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = WallpaperGroupTypeAdapter(requireActivity(), arrayListOf())
        binding.recyclerView.adapter = adapter

    }

    /**
     * Shows the empty layout for true and hides it for false, changing visibility only when it
     * differs; with no network the text and image switch to the no-network pair.
     */
    private fun nullDataView(nullData: Boolean) {
        if (nullData) {
            if (binding.emptyLayout.visibility != View.VISIBLE) {
                binding.emptyLayout.visibility = View.VISIBLE
            }
            if (AppStatus.hasNetwork(requireContext())) {
                binding.emptyLayout.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.empty_bg)
                binding.emptyLayout.findViewById<TextView>(R.id.tv_empty).text = binding.emptyLayout.context.getText(R.string.empty_hint)
            } else {
                binding.emptyLayout.findViewById<TextView>(R.id.tv_empty).text = binding.emptyLayout.context.getText(R.string.no_net_hint)
                binding.emptyLayout.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.ic_no_layout)
            }
        } else {
            if (binding.emptyLayout.visibility != View.GONE) {
                binding.emptyLayout.visibility = View.GONE
            }

        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset before loading so the callback treats the result as a full replacement and
        // finishes the refresh gesture.
        page = 1
        this.loadData(refreshLayout)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before the request, e.g. from 1 to 2 on the first load-more, so the callback
        // appends and finishes load-more.
        page++
        this.loadData(refreshLayout)
    }

    private fun loadData(refreshLayout: RefreshLayout) {
        // The page goes over as a string, e.g. "2" for the second page, beside a fixed 3.
        CollectUtils.getCollectList(
            3,
            page.toString(),
        ){
            // Page 1 replaces the whole list, or empties it and shows the empty view. Later pages
            // only append, and an empty later page changes nothing on screen.
            when(page){
                1->{
                    if (it.isNotEmpty()) {
                        this.nullDataView(false)
                        // Each returned item is wrapped by BaseDbBean().setDataType before the
                        // adapter receives it.
                        adapter?.setList(it.map { it1->
                            BaseDbBean().setDataType(it1)
                        })
                    } else {
                        adapter?.setList(null)
                        this.nullDataView(true)
                    }
                    adapter?.notifyDataSetChanged()
                }
                else->{
                    if (it.isNotEmpty()) {
                        adapter?.addData(it.map { it1->
                            BaseDbBean().setDataType(it1)
                        })
                    }
                }
            }
            // Chooses by page so the gesture that started the load is the one finished: page 1
            // ends the refresh, any later page ends load-more, even when that page came back
            // empty.
            if (page > 1) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishRefresh();
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10099 with RESULT_OK triggers the reload; any other result goes no
        // further than the superclass.
        if (requestCode == 10099 && resultCode == Activity.RESULT_OK) {
            binding.refreshLayout.autoRefresh()
        }
    }

}
