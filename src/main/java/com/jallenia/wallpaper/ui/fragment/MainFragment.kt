/*
 * Home page: initView wires the search bar, the banner, two grids and the "more" links, and
 * lazyLoadData then fires three separate requests (banner, newest wallpapers, newest videos). Each
 * request goes through request(), which runs the call on IO and hands a good reply back on the
 * main thread. The wallpaper and video lists are owned by the fragment and refilled in place, and
 * the click handlers read the same lists, so a tapped position indexes the items that were shown.
 * The "more" links post a DesktopClassEvent for whoever listens to switch pages.
 */
package com.jallenia.wallpaper.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.didichuxing.doraemonkit.util.ToastUtils
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.adapter.MyBannerImageAdapter
import com.jallenia.wallpaper.adapter.NewestVideoAdapter
import com.jallenia.wallpaper.adapter.RecommendWallpaperAdapter
import com.jallenia.wallpaper.databinding.FragmentMainBinding
import com.jallenia.wallpaper.event.DesktopClassEvent
import com.jallenia.wallpaper.model.BannerModel
import com.jallenia.wallpaper.model.NewestVideoModel
import com.jallenia.wallpaper.model.PreviewImageModel
import com.jallenia.wallpaper.model.RecommendWallpaperModel
import com.jallenia.wallpaper.net.apiWallpaper
import com.jallenia.wallpaper.ui.activity.SearchActivity
import com.jallenia.wallpaper.ui.activity.VideoBrowseActivity
import com.jallenia.wallpaper.util.CommonUtil
import com.youth.banner.Banner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import unnamed.clickWithTrigger

/**
 * 首页：搜索栏、轮播图、最新壁纸、最新视频
 */
class MainFragment : BaseLazyFragment<BaseViewModel<*>, FragmentMainBinding>() {

    /**
     * Refilled in place by lazyLoadData and read by the click handlers, which map a tapped
     * position back into it.
     */
    private val wallpapers = mutableListOf<RecommendWallpaperModel>()
    private val videos = mutableListOf<NewestVideoModel>()
    /**
     * Set in initView; the reply callbacks in lazyLoadData notify them, so initView must have run
     * before any reply comes back.
     */
    private lateinit var wallpaperAdapter: RecommendWallpaperAdapter
    private lateinit var videoAdapter: NewestVideoAdapter

    companion object {
        fun newInstance(type: Int): MainFragment {
            val fragment = MainFragment()
            val args = Bundle()
            args.putInt("TYPE_KEY", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.fragment_main

    /**
     * A getter, so each use casts the binding's banner again to the typed Banner that accepts
     * BannerModel records.
     */
    @Suppress("UNCHECKED_CAST")
    private val banner get() = binding.banner as Banner<BannerModel, MyBannerImageAdapter>

    override fun initView() {
        binding.searchBar.clickWithTrigger(2000) {
            startActivity(Intent(requireContext(), SearchActivity::class.java))
        }
        // The lifecycle observer ties the banner to this fragment's lifecycle.
        banner.setAdapter(MyBannerImageAdapter()).addBannerLifecycleObserver(this)

        // 最新壁纸：点击进入大图预览
        wallpaperAdapter = RecommendWallpaperAdapter(wallpapers)
        binding.rvWallpaper.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvWallpaper.adapter = wallpaperAdapter
        wallpaperAdapter.setOnItemClickListener { _, _, position ->
            val previewList = wallpapers.map { PreviewImageModel(it.id, 2, it.url) }
            // Each tap rebuilds the whole preview list with type 2, so the preview can page
            // through every newest wallpaper, starting at the tapped one, full screen and without
            // the download dialog.
            CommonUtil.toImageViewPreviewActivity(requireActivity(), previewList, true, position, 2, false)
        }

        // 最新视频：点击进入视频浏览
        videoAdapter = NewestVideoAdapter(videos)
        binding.rvVideo.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvVideo.adapter = videoAdapter
        // The three arrays are mapped from the same list in the same order, so index position
        // names the same video in each.
        videoAdapter.setOnItemClickListener { _, _, position ->
            VideoBrowseActivity.start(
                activity = requireActivity() as AppCompatActivity,
                videoUrls = videos.map { it.url }.toTypedArray(),
                imageUrls = videos.map { it.cover }.toTypedArray(),
                id = videos.map { it.id.toString() }.toTypedArray(),
                position = position
            )
        }

        // 更多：切到壁纸页、视频页
        binding.tvMoreWallpaper.setOnClickListener { EventBus.getDefault().post(DesktopClassEvent(1)) }
        binding.tvMoreVideo.setOnClickListener { EventBus.getDefault().post(DesktopClassEvent(2)) }
    }

    /**
     * The three requests run on their own: their replies may come back in any order, and a failure
     * in one leaves the other sections as they were.
     */
    override fun lazyLoadData() {
        request({ apiWallpaper.getBannerList(HashMap()) }) {
            banner.setDatas(it.records)
        }
        request({ apiWallpaper.getNewestWallpaperList(HashMap()) }) {
            wallpapers.clear()
            // Each record is marked as coming from the home page before it goes in; an empty
            // records list leaves the grid empty.
            wallpapers.addAll(it.records.onEach { item -> item.isFromHomePage = true })
            wallpaperAdapter.notifyDataSetChanged()
        }
        request({ apiWallpaper.getNewestVideoList(HashMap()) }) {
            videos.clear()
            videos.addAll(it.records.onEach { item -> item.isFromHomePage = true })
            videoAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Sends [call] off the main thread; a "200" reply's data goes to [show], any other reply's
     * message and a failed request are toasted.
     */
    private fun <T> request(call: suspend () -> BaseResponse<T>, show: (T) -> Unit) {
        // runCatching turns a thrown call into a failure result, and the switch to Main comes
        // before any view or toast is touched.
        launch(Dispatchers.IO) {
            val result = runCatching { call() }
            withContext(Dispatchers.Main) {
                result.onSuccess { response ->
                    if (response.code == "200") {
                        show(response.data)
                    } else if (!TextUtils.isEmpty(response.msg)) {
                        ToastUtils.showShort(response.msg)
                    } else {
                        ToastUtils.showShort("请求服务失败！" + response.code)
                    }
                }.onFailure {
                    ToastUtils.showShort("网络请求失败！")
                }
            }
        }
    }
}
