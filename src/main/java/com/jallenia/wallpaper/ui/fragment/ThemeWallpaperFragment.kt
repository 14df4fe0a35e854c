/*
 * Shows one wallpaper class (classId from the arguments) as a three-column grid. initView reads
 * the id and sets up the shared grid adapter with pulling turned off, and lazyLoadData fetches
 * page 1 of that class once and fills the adapter. A tap maps the adapter's current data into
 * preview models.
 */
package com.jallenia.wallpaper.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.FragmentCommonTabViewpageBinding
import com.jallenia.wallpaper.model.BaseWallpaperModel
import com.jallenia.wallpaper.model.PreviewImageModel
import com.jallenia.wallpaper.net.apiWallpaper
import com.jallenia.wallpaper.ui.activity.CommonTabVPEnum
import com.jallenia.wallpaper.ui.adapter.CommonTabViewPageAdapter
import com.jallenia.wallpaper.util.CommonUtil
import kotlinx.coroutines.launch

/**
 * 主题壁纸页：一个壁纸分类（classId）的壁纸网格，点开预览。
 */
class ThemeWallpaperFragment : BaseLazyFragment<BaseViewModel<*>, FragmentCommonTabViewpageBinding>() {

    /**
     * Stays 0 when the arguments hold no classId.
     */
    private var classId = 0
    private var listAdapter: CommonTabViewPageAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_common_tab_viewpage

    override fun initView() {
        classId = arguments?.getInt("classId") ?: 0
        listAdapter = CommonTabViewPageAdapter(requireActivity())
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = listAdapter
        // Only page 1 is ever fetched, so neither refresh nor load-more is offered.
        binding.smartRefresh.setEnableRefresh(false)
        binding.smartRefresh.setEnableLoadMore(false)
        listAdapter?.setOnItemClickListener { _, _, position ->
            val list = listAdapter!!.data.map { PreviewImageModel(it.id.toInt(), type = 2, url = it.url) }
            CommonUtil.toImageViewPreviewActivity(requireActivity(), list, position = position)
        }
    }

    override fun lazyLoadData() {
        // A failed request is dropped quietly: no toast, and the grid and the empty view stay as
        // they were.
        launch {
            runCatching {
                apiWallpaper.getWallpaperList(hashMapOf("classId" to "$classId", "pageNo" to "1"))
            }.onSuccess { body ->
                val list = body.data?.records?.map { BaseWallpaperModel(it.url, id = "${it.id}") } ?: emptyList()
                listAdapter?.setList(list)
                binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    companion object {
        fun newInstance(type: CommonTabVPEnum, classId: Int): ThemeWallpaperFragment {
            val fragment = ThemeWallpaperFragment()
            fragment.arguments = Bundle().apply {
                // The type goes in the arguments as a Parcelable under TYPE_KEY, next to the
                // classId.
                putParcelable("TYPE_KEY", type)
                putInt("classId", classId)
            }
            return fragment
        }
    }
}
