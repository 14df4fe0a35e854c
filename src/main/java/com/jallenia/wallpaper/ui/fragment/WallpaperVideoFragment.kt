/*
 * Shows one class's items as a paged grid that refreshes and loads more pages, and opens a preview
 * screen on tap. The items are videos, wallpapers, groups, avatars or memes, chosen by the
 * mediaType and isRecordMode arguments. onCreate must read those arguments before initExtra calls
 * setupRecycler, because they decide the column count, adapter and click handling. lazyLoadData,
 * pull-to-refresh and load-more all go through requestData. It fetches on the IO dispatcher and
 * hands the response, on the main dispatcher, to one of three nested handlers. Those handlers
 * write into the fragment's shared videoItems or wallpaperModels, advance pageNo, toggle the empty
 * view and push the list into the adapter that click listeners later read from.
 */
package com.jallenia.wallpaper.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.adapter.OnItemClickListener
import com.jallenia.wallpaper.adapter.VideoAdAdapter
import com.jallenia.wallpaper.adapter.WallpaperAdAdapter
import com.jallenia.wallpaper.bean.VideoBean
import com.jallenia.wallpaper.bean.VideoItemBean
import com.jallenia.wallpaper.databinding.FragmentWallpaperVideoBinding
import com.jallenia.wallpaper.model.AvartsModel
import com.jallenia.wallpaper.model.BaseWallpaperModel
import com.jallenia.wallpaper.model.GroupListModel
import com.jallenia.wallpaper.model.GroupsWallpaperModel
import com.jallenia.wallpaper.model.MemeModel
import com.jallenia.wallpaper.model.PreviewImageModel
import com.jallenia.wallpaper.model.WallpaperListModel
import com.jallenia.wallpaper.net.apiWallpaper
import com.jallenia.wallpaper.ui.activity.HeadImageBrowseActivity
import com.jallenia.wallpaper.ui.activity.VideoBrowseActivity
import com.jallenia.wallpaper.ui.adapter.SpaceItemVideoAdDecoration
import com.jallenia.wallpaper.util.CommonUtil
import com.jallenia.wallpaper.util.DensityUtil
import com.didichuxing.doraemonkit.util.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AppStatus
import unnamed.Logger
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * The fragment registers itself as both the refresh and the load-more listener of refreshLayout.
 * In record mode its data lives in wallpaperModels; otherwise it lives in videoItems behind
 * videoAdAdapter.
 */
class WallpaperVideoFragment : BaseLazyFragment<BaseViewModel<*>, FragmentWallpaperVideoBinding>(), OnRefreshLoadMoreListener, OnLoadMoreListener {

    /**
     * Read from the arguments in onCreate. It selects the branch in setupRecycler and the API set
     * in requestData, so it must not change after setupRecycler has run.
     */
    private var isRecordMode: Boolean = false

    companion object {
        /**
         * All three go into the arguments Bundle, which a fragment recreated by the system gets
         * back too, and are read back in onCreate.
         */
        fun newInstance(classId: Int, isRecordMode: Boolean = false, mediaType: Int = 1) = WallpaperVideoFragment().apply {
            // When left out, mediaType defaults to 1 and isRecordMode to false, matching the field
            // defaults below.
            arguments = Bundle().apply {
                putInt("classId", classId)
                putInt("mediaType", mediaType)
                putBoolean("isRecordMode", isRecordMode)
            }
        }
    }

    /**
     * At most one of these three adapters is created per setup. Video mode sets videoAdAdapter,
     * record mode with mediaType 2 sets wallpaperAdAdapter, and record mode with 3, 4 or 5 sets
     * wallpaperAdapter. Handlers reach them with ?. so the unset ones are skipped.
     */
    private var videoAdAdapter: VideoAdAdapter? = null
    private var wallpaperAdapter: BaseWallpaperFragment.BaseWallpaperAdapter? = null
    private var wallpaperAdAdapter: WallpaperAdAdapter? = null

    /**
     * Lazy because requireActivity only works once the fragment is attached; it is first used by a
     * group-item click.
     */
    private val adBridge by lazy {
        SQAdBridge(requireActivity())
    }

    /**
     * Decides columns, adapter, API call and click target. In this code 2 is wallpaper, 3 group, 4
     * avatar, 5 meme, and other values take the video path.
     */
    private var mediaType: Int = 1
    /**
     * Stays -1 when there is no arguments Bundle, and requestData then refuses to send a request.
     */
    private var classId: Int? = -1
    /**
     * Sent as the pageSize query parameter and also used as the number of placeholder rows shown
     * before the first page arrives.
     */
    private val pageSize = 20
    /**
     * The last page that came back with code "200"; the handlers set it, and onRefresh resets it
     * to 1.
     */
    private var pageNo = 1
    /**
     * Data for the non-record mode. Handlers clear and refill it in place and pass the whole list
     * to videoAdAdapter.setData, and the click listener indexes the same list.
     */
    private var videoItems: ArrayList<VideoItemBean> = ArrayList()
    /**
     * Data for record mode. Handlers mutate this list in place rather than reassigning it, then
     * notify wallpaperAdapter or rebuild wallpaperAdAdapter's rows from it.
     */
    private var wallpaperModels: MutableList<BaseWallpaperModel> = ArrayList()

    /**
     * 设置RecyclerView及刷新、加载更多的监听
     */
    private fun setupRecycler() {
        // Both listeners are this fragment: onRefresh reloads page 1 and onLoadMore asks for
        // pageNo + 1.
        getBinding().refreshLayout.setEnableLoadMore(true)
        getBinding().refreshLayout.setOnRefreshListener(this)
        getBinding().refreshLayout.setOnLoadMoreListener(this)

        // For example, mediaType 4 gives a 3-column grid, while 1 or 2 gives 2 columns.
        val spanCount = when (mediaType) {
            3, 4, 5 -> 3  // 分组、头像、表情使用3列
            else -> 2     // 视频、壁纸使用2列
        }
        val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
        getBinding().recyclerView.layoutManager = gridLayoutManager
        if (isRecordMode) {
            when {
                // Avatars and memes share one BaseWallpaperAdapter built over wallpaperModels.
                mediaType == 5 || mediaType == 4-> {
                    wallpaperAdapter = BaseWallpaperFragment.BaseWallpaperAdapter(
                        wallpaperModels,
                        3,
                        false,
                        isWallpaper = false,
                        activity = requireActivity()
                    )
                    getBinding().recyclerView.adapter = wallpaperAdapter
                }
                mediaType == 2 -> {
                    // Built from whatever wallpaperModels holds at setup time. The last argument
                    // is each model's position in that list, found with indexOf.
                    // handleWallpaperList later replaces these rows through setData.
                    val videoItemBeans = wallpaperModels.map {
                        VideoItemBean(
                            "",
                            it.id.toInt(),
                            "",
                            it.url,
                            "",
                            "",
                            wallpaperModels.indexOf(it)
                        )
                    }.toCollection(ArrayList())

                    wallpaperAdAdapter = WallpaperAdAdapter(requireActivity()).apply {
                        setOnItemClickListener(object : OnItemClickListener {
                            // The preview list is rebuilt from wallpaperModels on each click, so
                            // pages appended later are included; position is the item's index in
                            // it, ad slots skipped.
                            override fun onItemClick(view: View, item: VideoItemBean, position: Int) {
                                val previewImageList: ArrayList<PreviewImageModel> = ArrayList()
                                for (model in wallpaperModels) {
                                    // toInt throws on a non-numeric id, unlike
                                    // onWallpaperItemClick, which falls back to 0.
                                    previewImageList.add(PreviewImageModel(model.id.toInt(), 2, model.url))
                                }
                                CommonUtil.toImageViewPreviewActivity(
                                    requireActivity(),
                                    previewImageList,
                                    true,
                                    position,
                                    2, true)
                            }
                        })
                    }
                    // The true flag is passed the same way the video handlers pass it for page 1.
                    wallpaperAdAdapter?.setData(
                        videoItemBeans,
                        true
                    )
                    getBinding().recyclerView.adapter = wallpaperAdAdapter

                    // Rows of view type 1 take both of the 2 columns and every other row takes
                    // one. An item after a full-width row therefore starts a new grid line.
                    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return if (wallpaperAdAdapter?.getItemViewType(position) == 1) 2 else 1
                        }
                    }
                    // A maximum of 0 for view type 1 keeps no recycled views of that type in the
                    // pool, so each such row gets a newly created view.
                    getBinding().recyclerView.recycledViewPool.setMaxRecycledViews(1, 0)
                }
                // Groups also use BaseWallpaperAdapter over wallpaperModels, with 3 columns.
                mediaType == 3 -> {
                    // 分组列表
                    wallpaperAdapter = BaseWallpaperFragment.BaseWallpaperAdapter(
                        wallpaperModels,
                        3,
                        true,
                        true,
                        activity = requireActivity()
                    )
                    getBinding().recyclerView.adapter = wallpaperAdapter
                }
            }
            // Runs only when wallpaperAdapter was created, that is for mediaType 3, 4 or 5.
            // Wallpapers (2) use the ad adapter's own listener set above.
            wallpaperAdapter?.setOnItemClickListener { adapter, view, position ->
                onWallpaperItemClick(adapter, view, position)
            }
        } else {
            // pageSize placeholder items with id -1 fill the grid until the first page comes back;
            // VideoResponseHandler or WallpaperListResponseHandler then calls setData with the
            // real list and true.
            val videoItemBeans = arrayListOf<VideoItemBean>()
            repeat(pageSize) {
                videoItemBeans.add(VideoItemBean("", -1, "", "", "", ""))
            }
            
            getBinding().recyclerView.recycledViewPool.setMaxRecycledViews(1, 0)
            videoAdAdapter = VideoAdAdapter(requireActivity())
            getBinding().recyclerView.adapter = videoAdAdapter
            // Adds a 5 dp gap between items in the 2-column grid; the decoration is given the
            // adapter as well.
            getBinding().recyclerView.addItemDecoration(SpaceItemVideoAdDecoration(videoAdAdapter, DensityUtil.dp2px(5, requireContext()), 2))
            videoAdAdapter?.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View, item: VideoItemBean, adapterPosition: Int) {
                  // The adapter's position counts its ad rows; the lists below are of the items.
                  val position = videoItems.indexOf(item)
                  // Nothing happens while videoItems is empty, which is the case before any page
                  // has loaded.
                  if(videoItems.isNotEmpty()){
                      // An id of -1 marks a placeholder row, so the tap shows a loading toast
                      // instead of opening a screen.
                      if (videoItems[0].id==-1){
                          ToastUtils.showShort("数据加载中...")
                          return
                      }
                      // For videos, three arrays are built in the same order as videoItems, so
                      // position picks the same entry in each. Tapping the third item, for
                      // example, opens the browser at index 2 of urls, coverUrls and ids.
                      if (mediaType != 2){
                          val urls = Array(videoItems.size) { index ->  videoItems[index].videoUrl }
                          val coverUrls = Array(videoItems.size) { index ->  videoItems[index].coverUrl }
                          val ids = Array(videoItems.size) { index -> videoItems[index].id.toString()}

                          Logger.logMessage("显示的图片地址---》" + coverUrls[position])
                          Logger.logMessage("显示的地址---》" + urls[position])
                          VideoBrowseActivity.launch(requireActivity() as AppCompatActivity,urls,coverUrls,ids,position)
                      }else{
                          // Wallpapers fetched in video mode are previewed as images, built from
                          // each item's id and coverUrl with type 2.
                          val imageList = arrayListOf<PreviewImageModel>()
                          for (item in videoItems){
                              imageList.add(PreviewImageModel(item.id,2,item.coverUrl))
                          }
                          CommonUtil.toImageViewPreviewActivity(requireActivity(), imageList,true,position, 2,false)
                      }
                  }
                }
            })
            // Same full-width rule as the wallpaper branch, applied to videoAdAdapter's type 1
            // rows.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (videoAdAdapter?.getItemViewType(position) == 1) 2 else 1
                }
            }
            // Shows the placeholder rows right away, flagged as a refresh.
            videoAdAdapter?.setData(videoItemBeans, true)
        }
    }

    /**
     * 壁纸项点击处理逻辑
     */
    private fun onWallpaperItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The preview list mirrors wallpaperModels one to one, so position maps straight to the
        // tapped model.
        val previewImageList: ArrayList<PreviewImageModel> = ArrayList()
        for (model in wallpaperModels) {
            // The id stays 0 when the model's id is empty or does not parse as an integer; the
            // exception is only printed.
            var id = 0
            if (!TextUtils.isEmpty(model.id)) {
                try {
                    id = Integer.parseInt(model.id)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            previewImageList.add(PreviewImageModel(id, mediaType, model.url))
        }
        when (mediaType) {
            1 -> {
                CommonUtil.toImageViewPreviewActivity(
                    requireActivity(), previewImageList, true, position, mediaType, false)
            }
            3 -> {
                // For groups, a full-screen ad runs first, and the group preview opens in its
                // callback using the tapped model's name and groupId.
                adBridge.startFull(requireActivity()) {
                    val groupsList = ArrayList<GroupsWallpaperModel>()
                    for (model in wallpaperModels) {
                        groupsList.add(GroupsWallpaperModel(model.groupId.toInt(), model.url))
                    }
                    CommonUtil.toGroupsImageViewPreviewActivity(requireActivity(), wallpaperModels[position].name, wallpaperModels[position].groupId)
                }
            }
            5,4 -> {
                // Avatars and memes open HeadImageBrowseActivity with parallel url and id arrays;
                // the ids are passed as strings, without parsing.
                val urlList = Array(wallpaperModels.size) { wallpaperModels[it].url }
                val ids = Array(wallpaperModels.size) { wallpaperModels[it].id }
                HeadImageBrowseActivity.launch(
                    requireActivity(),
                    urlList,
                    ids,
                    position,
                    mediaType,
                    false
                )
            }
            else -> {
                CommonUtil.toImageViewPreviewActivity(
                    requireActivity(), previewImageList, false, position, mediaType, false)
            }
        }
    }

    /**
     * 更新空视图状态
     */
    private fun updateEmptyView(isEmpty: Boolean) {
        // The image and text are chosen by the network state at the moment of the call. When
        // connected the no-content pair is shown, otherwise the no-network pair. Visibility is
        // written only when it actually changes.
        if (isEmpty) {
            if (getBinding().layoutEmpty.visibility != View.VISIBLE) {
                getBinding().layoutEmpty.visibility = View.VISIBLE
            }
            if (AppStatus.isNetworkConnected(requireContext())) {
                getBinding().layoutEmpty.findViewById<ImageView>(R.id.img_empty).setImageResource(R.mipmap.ic_empty_no_content)
                getBinding().layoutEmpty.findViewById<TextView>(R.id.tv_empty_desc).text = getBinding().layoutEmpty.context.getText(R.string.desc_empty_data)
            } else {
                getBinding().layoutEmpty.findViewById<TextView>(R.id.tv_empty_desc).text = getBinding().layoutEmpty.context.getText(R.string.desc_error_net)
                getBinding().layoutEmpty.findViewById<ImageView>(R.id.img_empty).setImageResource(R.mipmap.ic_empty_no_net)
            }
        } else {
            if (getBinding().layoutEmpty.visibility != View.GONE) {
                getBinding().layoutEmpty.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // classId comes through a safe call, so it is an Int?. mediaType defaults to 1 and
        // isRecordMode to false when their keys are absent.
        if (arguments!=null){
            classId = arguments?.getInt("classId")
            mediaType = requireArguments().getInt("mediaType", 1)
            isRecordMode = requireArguments().getBoolean("isRecordMode")
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_wallpaper_video

    /**
     * Runs setupRecycler, which depends on mediaType and isRecordMode having been read in
     * onCreate.
     */
    override fun initExtra() {
        setupRecycler()
    }

    override fun initObserver() {
    }

    /**
     * The first page loads when the page is first shown.
     */
    override fun lazyLoadData() {
        requestData(pageNo, false)
    }

    /**
     * autoRefresh shows the refresh header and calls onRefresh, so the list reloads from page 1.
     */
    override fun scrollToTop() {
        getBinding().refreshLayout.autoRefresh()
    }

    /**
     * 按 mediaType 请求分页数据
     */
    private fun requestData(page: Int, isLoadMore: Boolean) {
        // The first page is not requested at all, and the toast reports that classId was not
        // passed.
        if (classId == -1) {
            ToastUtils.showShort("classId 传递失败！")
            return
        }

        // Builds the query from classId, the requested page and pageSize. Page 2, for example,
        // sends pageNo "2" and pageSize "20".
        fun buildParams(): HashMap<String, String> {
            return HashMap<String, String>().apply {
                put("classId", classId.toString())
                put("pageNo", page.toString())
                put("pageSize", pageSize.toString())
            }
        }

        // In record mode each mediaType has its own endpoint, and 4 or any other value fetches
        // avatars. The response goes on as an untyped BaseResponse, and ListResponseHandler casts
        // its data by mediaType.
        if (isRecordMode) {
            launch(Dispatchers.IO) {
                // Any exception thrown by the request ends in onFailure, which shows only a toast;
                // pageNo and the lists stay as they were.
                runCatching {
                    val params = buildParams()
                    // 判断 mediaType 的不同情况，调用不同的API方法
                    when (mediaType) {
                        2 -> apiWallpaper.getWallpaperList(params)
                        3 -> apiWallpaper.getGroupList(params)
                        5 -> apiWallpaper.getMemeList(params)
                        else -> apiWallpaper.getAvatarList(params)
                    }
                }
                    .onSuccess { response ->
                        launch(Dispatchers.Main) {
                            // Switches to the main dispatcher because the handler touches views
                            // and adapters.
                            ListResponseHandler(response, this@WallpaperVideoFragment, page).handle()
                        }
                    }
                    .onFailure {
                        launch(Dispatchers.Main) {
                            ListNetworkErrorToast().show()
                        }
                    }
            }
        } else {
            // Outside record mode, wallpapers (2) come from getWallpaperList and are turned into
            // VideoItemBean rows; every other mediaType fetches videos.
            if (mediaType != 2) {
                launch(Dispatchers.IO) {
                    runCatching { apiWallpaper.getVideoList(buildParams()) }
                        .onSuccess { response ->
                            launch(Dispatchers.Main) {
                                VideoResponseHandler(response, page, this@WallpaperVideoFragment).handle()
                            }
                        }
                        .onFailure {
                            launch(Dispatchers.Main) {
                                VideoNetworkErrorToast().show()
                            }
                        }
                }
            } else {
                launch(Dispatchers.IO) {
                    runCatching { apiWallpaper.getWallpaperList(buildParams()) }
                        .onSuccess { response ->
                            launch(Dispatchers.Main) {
                                WallpaperListResponseHandler(response, page, this@WallpaperVideoFragment).handle()
                            }
                        }
                        .onFailure {
                            launch(Dispatchers.Main) {
                                WallpaperListNetworkErrorToast().show()
                            }
                        }
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting pageNo to 1 makes the handler replace the list rather than append to it.
        pageNo = 1
        requestData(pageNo, false)
        // The refresh header closes after a 2000 ms delay, whether or not the response has arrived
        // by then.
        refreshLayout.finishRefresh(2000)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // pageNo advances only when the page arrives (in the response handlers), so a page that
        // failed is asked for again.
        requestData(pageNo + 1, true)
        // The footer likewise closes after 2000 ms, independent of the request.
        refreshLayout.finishLoadMore(2000)
    }

    /**
     * 列表响应处理器
     */
    class ListResponseHandler(
        private val response: BaseResponse<*>,
        private val fragment: WallpaperVideoFragment,
        private val page: Int
    ) {
        /**
         * Only code "200" counts as success. pageNo takes the page that was asked for, and the
         * data is handled according to the fragment's current mediaType.
         */
        fun handle() {
            if (response.code == "200") {
                fragment.pageNo = page
                when (fragment.mediaType) {
                    3 -> handleGroupList(response.data as GroupListModel)
                    5 -> handleMemeList(response.data as MemeModel)
                    2 -> handleWallpaperList(response.data as WallpaperListModel)
                    else -> handleAvatarList(response.data as AvartsModel)
                }
            } else {
                // Shows the server's message if there is one, otherwise a generic failure text
                // followed by the code.
                if (!TextUtils.isEmpty(response.msg)) {
                    ToastUtils.showShort(response.msg)
                } else {
                    ToastUtils.showShort("请求服务失败！" + response.code)
                }
            }
        }

        /**
         * For page 1 with records, the list is cleared and refilled. An empty page 1 shows the
         * empty view and leaves the list as it was. Later pages append, so page 2 with 20 records
         * grows the list from 20 to 40. The group id is stored as both groupId and id.
         */
        private fun handleGroupList(data: GroupListModel) {
            Logger.logTagged("tag", "$data")
            if (page == 1) {
                if (data.records.isNotEmpty()) {
                    fragment.wallpaperModels.clear()
                    for (record in data.records) {
                        fragment.wallpaperModels.add(
                            BaseWallpaperModel(
                                record.url,
                                record.picNum.toString(),
                                record.name,
                                groupId = record.id.toString(),
                                id = record.id.toString()
                            )
                        )
                    }
                    fragment.updateEmptyView(false)
                } else {
                    fragment.updateEmptyView(true)
                }
            } else {
                for (record in data.records) {
                    fragment.wallpaperModels.add(
                        BaseWallpaperModel(
                            record.url,
                            record.picNum.toString(),
                            record.name,
                            groupId = record.id.toString(),
                            id = record.id.toString()
                        )
                    )
                }
            }
            // Notifies the adapter of the change, because the adapter is given the same list
            // object that was mutated.
            fragment.wallpaperAdapter?.notifyDataSetChanged()
        }

        /**
         * Same page-1 replace and later-page append rule, keeping only url and id.
         */
        private fun handleMemeList(data: MemeModel) {
            if (page == 1) {
                if (data.records.isNotEmpty()) {
                    fragment.wallpaperModels.clear()
                    for (record in data.records) {
                        fragment.wallpaperModels.add(
                            BaseWallpaperModel(
                                url = record.url, id = record.id.toString()
                            )
                        )
                    }
                    fragment.updateEmptyView(false)
                } else {
                    fragment.updateEmptyView(true)
                }
            } else {
                for (record in data.records) {
                    fragment.wallpaperModels.add(
                        BaseWallpaperModel(
                            url = record.url,
                            id = record.id.toString()
                        )
                    )
                }
            }
            fragment.wallpaperAdapter?.notifyDataSetChanged()
        }

        /**
         * Same replace and append rule. Here the display goes through wallpaperAdAdapter, which
         * the comment below explains.
         */
        private fun handleWallpaperList(data: WallpaperListModel) {
            if (page == 1) {
                if (data.records.isNotEmpty()) {
                    fragment.wallpaperModels.clear()
                    for (record in data.records) {
                        fragment.wallpaperModels.add(
                            BaseWallpaperModel(
                                url = record.url,
                                id = record.id.toString(),
                                showRightIcon = true
                            )
                        )
                    }
                    fragment.updateEmptyView(false)
                } else {
                    fragment.updateEmptyView(true)
                }
            } else {
                for (record in data.records) {
                    fragment.wallpaperModels.add(
                        BaseWallpaperModel(
                            url = record.url,
                            id = record.id.toString()
                        )
                    )
                }
            }
            // Wallpapers show through the ad adapter (wallpaperAdapter is null for them), which
            // rebuilds its rows from the whole list.
            fragment.wallpaperAdAdapter?.setData(fragment.wallpaperModels.mapTo(ArrayList()) {
                // Rows are rebuilt from the whole list each time and passed with true, so a later
                // page re-sends every earlier row too.
                VideoItemBean("", it.id.toInt(), "", it.url, "", "")
            }, true)
        }

        /**
         * Same replace and append rule as the others, used for avatars and any mediaType not
         * matched above.
         */
        private fun handleAvatarList(data: AvartsModel) {
            if (page == 1) {
                if (data.records.isNotEmpty()) {
                    fragment.wallpaperModels.clear()
                    for (record in data.records) {
                        fragment.wallpaperModels.add(
                            BaseWallpaperModel(
                                url = record.url, id = record.id.toString()
                            )
                        )
                    }
                    fragment.updateEmptyView(false)
                } else {
                    fragment.updateEmptyView(true)
                }
            } else {
                for (record in data.records) {
                    fragment.wallpaperModels.add(
                        BaseWallpaperModel(
                            url = record.url,
                            id = record.id.toString()
                        )
                    )
                }
            }
            fragment.wallpaperAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 视频响应处理器
     */
    class VideoResponseHandler(
        private val response: BaseResponse<VideoBean>,
        private val page: Int,
        private val fragment: WallpaperVideoFragment
    ) {
        /**
         * Page 1 with records replaces videoItems. An empty page 1 only shows the empty view.
         * Later pages append. setData always receives the full list, with isRefresh true only for
         * page 1. Page 3, for example, sets pageNo to 3, appends, and calls setData(videoItems,
         * false).
         */
        fun handle() {
            if (response.code == "200") {
                fragment.pageNo = page
                val isRefresh = page == 1
                if (isRefresh) {
                    if (response.data.records.isNotEmpty()) {
                        fragment.videoItems.clear()
                        fragment.videoItems.addAll(response.data.records)
                        fragment.updateEmptyView(false)
                    } else {
                        fragment.updateEmptyView(true)
                    }
                } else {
                    fragment.videoItems.addAll(response.data.records)
                }
                fragment.videoAdAdapter?.setData(fragment.videoItems, isRefresh)
            } else {
                if (!TextUtils.isEmpty(response.msg)) {
                    ToastUtils.showShort(response.msg)
                } else {
                    ToastUtils.showShort("请求服务失败！" + response.code)
                }
            }
        }
    }

    /**
     * 壁纸列表响应处理器
     */
    class WallpaperListResponseHandler(
        private val response: BaseResponse<WallpaperListModel>,
        private val page: Int,
        private val fragment: WallpaperVideoFragment
    ) {
        /**
         * Works like VideoResponseHandler, but each wallpaper record becomes a VideoItemBean
         * carrying its wallpaperClassId as text, its id and its url.
         */
        fun handle() {
            if (response.code == "200") {
                fragment.pageNo = page
                val isRefresh = page == 1
                if (isRefresh) {
                    if (response.data.records.isNotEmpty()) {
                        fragment.videoItems.clear()
                        for (record in response.data.records) {
                            fragment.videoItems.add(
                                VideoItemBean(
                                    record.wallpaperClassId.toString(),
                                    record.id,
                                    "",
                                    record.url,
                                    "",
                                    ""
                                )
                            )
                        }
                        fragment.updateEmptyView(false)
                    } else {
                        fragment.updateEmptyView(true)
                    }
                } else {
                    for (record in response.data.records) {
                        fragment.videoItems.add(
                            VideoItemBean(
                                record.wallpaperClassId.toString(),
                                record.id,
                                "",
                                record.url,
                                "",
                                ""
                            )
                        )
                    }
                }
                fragment.videoAdAdapter?.setData(fragment.videoItems, isRefresh)
            } else {
                if (!TextUtils.isEmpty(response.msg)) {
                    ToastUtils.showShort(response.msg)
                } else {
                    ToastUtils.showShort("请求服务失败！" + response.code)
                }
            }
        }
    }
}
