/*
 * Shows one group of wallpapers, chosen by an id passed in the intent, as a grid with
 * pull-to-refresh, load-more, a collect toggle and a browsing-history record. `initView` reads the
 * intent, sets up the refresh layout and grid, and queries the collect state. `loadData` calls
 * `autoRefresh`, which leads to `onRefresh` and then `requestGroupData`. That method fetches a
 * page on the IO dispatcher and switches to Main to replace or append items in `wallpapers`.
 * `wallpapers` is the same list the adapter renders, so every change to it is followed by
 * `notifyDataSetChanged`.
 */
package com.jallenia.wallpaper.ui.activity

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.CollectGroupBean
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.ActivityGroupImagePreviewBinding
import com.jallenia.wallpaper.db.HistoryBean
import com.jallenia.wallpaper.decoration.GridDividerItemDecoration
import com.jallenia.wallpaper.model.GroupsWallpaperModel
import com.jallenia.wallpaper.model.PreviewImageModel
import com.jallenia.wallpaper.net.apiWallpaper
import com.jallenia.wallpaper.util.CommonUtil
import com.didichuxing.doraemonkit.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.AppStatus
import unnamed.CollectUtils
import unnamed.DensityUtils
import unnamed.DimenUtils
import unnamed.FeatureFlags
import unnamed.FragmentLazyLoader
import unnamed.HistoryDbFacade
import unnamed.JsonUtil
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.ScreenUtils

/**
 * The activity is its own refresh and load-more listener, so the refresh layout calls `onRefresh`
 * and `onLoadMore` here.
 */
class GroupImagePreviewActivity : BaseAdActivity<BaseViewModel<*>, ActivityGroupImagePreviewBinding>(),
    OnRefreshLoadMoreListener, FragmentLazyLoader {


    //组图ID
    private var groupsId = ""
    /**
     * Holds the last page that loaded successfully; a refresh resets it to 1 and a successful
     * load-more sets it to the page just fetched.
     */
    private var page = 1
    /**
     * Set in `initIntentData` to the intent title, or a default when that is empty; it is later
     * used with `!!` as the history name.
     */
    private var title: String? = null

    //是否收藏
    private var collected = false
    /**
     * Read from the intent; it picks the collect type, hides the collect button in simple mode,
     * and is passed to the preview screen and to `CollectUtils`.
     */
    private var fromSearch = false

    //图片集合
    private val wallpapers: MutableList<GroupsWallpaperModel> = mutableListOf()
    /**
     * The adapter is given the `wallpapers` instance itself, so clearing or adding to that list
     * and then notifying is enough to redraw the grid.
     */
    private val adapter: GroupsAdapter = GroupsAdapter(wallpapers)


    override fun getLayoutId(): Int = R.layout.activity_group_image_preview

    override fun initView() {
        if (FeatureFlags.isTablet() || FeatureFlags.isFoldable()) {
            ImmersionBar.with(this).titleBar(R.id.top_view).titleBarMarginTop(R.id.top_view)
                .statusBarDarkFont(true, 1f).init()
        }

        if (FeatureFlags.isFullScreen()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }

        if (FeatureFlags.isAdEnabled()) {
            initBannerAd()
        }

        dataBinding.refreshLayout.setEnableRefresh(true)
        dataBinding.refreshLayout.setOnRefreshListener(this)
        dataBinding.refreshLayout.setOnLoadMoreListener(this)
        // Must run before the collect calls and the simple-mode check below, since those read
        // `groupsId` and `fromSearch`, which are set here.
        initIntentData()
        // Two columns when the two-column flag is on, otherwise three; the item sizing in
        // `GroupsAdapter.convert` checks the same flags.
        val columnNum = if (FeatureFlags.isTwoColumn()) 2 else 3
        dataBinding.recyclerView.layoutManager = GridLayoutManager(this, columnNum)

        dataBinding.recyclerView.adapter = adapter

        // Spacing is added only in three-column mode, here 4 dp horizontally and 5 dp vertically.
        if (FeatureFlags.isThreeColumn()) {
            dataBinding.recyclerView.addItemDecoration(
                        GridDividerItemDecoration(
                            columnNum,//列数
                            DimenUtils.dp(4),//左右边距
                            DimenUtils.dp(5)//上下边距
                        )
                    )
        }

        // Builds a preview entry for every loaded wallpaper and passes the tapped position, so the
        // preview opens on that image and can page through the rest.
        adapter.setOnItemClickListener { _, _, position ->
            val wallpaperList = mutableListOf<PreviewImageModel>()
            wallpapers.forEach {
                wallpaperList.add(PreviewImageModel(wallpapers[position].id,
                    type = 3,
                    url = it.url))
            }

            CommonUtil.toImageViewPreviewActivity(
                this,
                wallpaperList,
                true,
                position,
                type = 3,
                false,
                isFromSearch = fromSearch,
                isGroup = true)
        }

        // In simple mode, a screen opened from search never shows the collect button;
        // `updateEmptyView` keeps this rule when it shows the grid.
        if (FeatureFlags.isSimpleMode() && fromSearch) {
            dataBinding.collectView.visibility = View.GONE
        }
        // The flag is flipped before the call, and the callback then applies it to the button and
        // the toast. The type is "3" only in simple mode when not from search, otherwise "4", so
        // simple mode from search gives "4". `RESULT_OK` is set after every toggle.
        dataBinding.collectView.setOnClickListener {
            collected = !collected
            val type = if (FeatureFlags.isSimpleMode() && !fromSearch) "3" else "4"
            CollectUtils.cancelCollect(type, groupsId, fromSearch) {
                dataBinding.collectView.isSelected = collected
                if (collected) {
                    showToast("收藏成功")
                } else {
                    showToast("取消收藏")
                }
                setResult(Activity.RESULT_OK) // 设置返回码
            }

        }

        // Asks for the current collect state; only a callback value of 1 counts as collected, and
        // any other value clears the button.
        CollectUtils.collect("4", groupsId, fromSearch) {
            dataBinding.collectView.isSelected = it == 1
            collected = it == 1
        }

    }

    override fun initDataObserver() {

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        requestGroupData(page, false, refreshLayout)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced only once the next page has loaded, so a failed load-more asks for
        // the same page again.
        requestGroupData(page + 1, true, refreshLayout)
    }



    /**
     * `autoRefresh` shows the refresh header and calls the refresh listener set in `initView`, so
     * the first page is loaded through `onRefresh`.
     */
    override fun loadData() {
        super.loadData()
        dataBinding.refreshLayout.autoRefresh()
    }

    /**
     * 加载组图
     */
    private fun requestGroupData(page: Int, isLoadMore: Boolean, refreshLayout: RefreshLayout) {
        // The request runs on IO, and every view change happens inside
        // `withContext(Dispatchers.Main)`.
        launch(Dispatchers.IO) {
            runCatching {
                val request = HashMap<String, String>()
                request["classId"] = groupsId
                // Asks for up to 100 items per page.
                request["pageSize"] = "100"
                request["pageNo"] = "$page"
                apiWallpaper.getGroupChildren(request)
            }.onSuccess { baseResponse ->
                withContext(Dispatchers.Main) {
                    // The matching indicator is finished before the response code is checked, so
                    // it also stops on an error code.
                    if (isLoadMore) refreshLayout.finishLoadMore() else refreshLayout.finishRefresh()
                    if (baseResponse.code == "200") {
                        val records = baseResponse.data.records
                        // Refresh path: an empty first page leaves the old items in place and
                        // shows the empty view.
                        if (!isLoadMore) {
                            if (records.isNotEmpty()) {
                                wallpapers.clear()
                                // The id, name and url of each record are collected here to be
                                // stored as JSON in the history entry.
                                val urls: MutableList<CollectGroupBean> = mutableListOf()
                                for (wallpaper in records) {
                                    wallpapers.add(GroupsWallpaperModel(wallpaper.groupId, wallpaper.url))
                                    urls.add(CollectGroupBean(wallpaper.id.toString(),wallpaper.name, wallpaper.url))
                                }

                                adapter.notifyDataSetChanged()
                                updateEmptyView(false)

                                //保存浏览记录
                                if (groupsId != "-1") {
                                    // History is skipped when `groupsId` is "-1", which is what
                                    // `initIntentData` stores when the intent has no group id. The
                                    // history type is 4 in simple mode, otherwise 3.
                                    val historyType = if (FeatureFlags.isSimpleMode()) 4 else 3
                                    val historyBean = HistoryBean(
                                        type = historyType,
                                        urls = JsonUtil.toJson(urls),
                                        cover = "",
                                        time = System.currentTimeMillis(),
                                        historyName = title!!,
                                        groupId = groupsId
                                    )

                                    // The save result is only logged, and both outcomes are logged
                                    // at error level.
                                    HistoryDbFacade.saveHistoryDb(historyBean){
                                        if (it) {
                                            AppLogger.error("保存组图浏览记录成功")
                                        } else {
                                            AppLogger.error("保存组图浏览记录失败")
                                        }
                                    }
                                }
                            } else {
                                updateEmptyView(true)
                            }
                        } else {
                            // Load-more path: the page is advanced only here. For example, with
                            // page 1 shown, `onLoadMore` requests 2 and a success stores 2.
                            // Records are appended without clearing, and an empty page still
                            // advances `page`.
                            this@GroupImagePreviewActivity.page = page
                            for (wallpaper in records) {
                                wallpapers.add(GroupsWallpaperModel(wallpaper.groupId, wallpaper.url))
                            }
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        // A non-200 code shows the server message, or the code if there is no
                        // message, and then the empty view. That also hides the collect button
                        // even when items are already listed.
                        if (!TextUtils.isEmpty(baseResponse.msg)) {
                            ToastUtils.showShort(baseResponse.msg)
                            updateEmptyView(true)
                        } else {
                            ToastUtils.showShort("请求服务失败！" + baseResponse.code)
                            updateEmptyView(true)
                        }
                    }
                }
            }.onFailure {
                // Any exception thrown inside `runCatching`, such as a network error, ends here;
                // the empty view is shown for both refresh and load-more failures.
                withContext(Dispatchers.Main) {
                    if (isLoadMore)
                        refreshLayout.finishLoadMore()
                    else
                        refreshLayout.finishRefresh()
                    updateEmptyView(true)
                }
            }
        }
    }

    private fun initIntentData() {
        title = intent.getStringExtra("title")
        if (TextUtils.isEmpty(title)) title = "精美组图"
        dataBinding.titleBar.findViewById<TextView>(com.jallenia.ad.R.id.tv_title).text = title
        dataBinding.titleBar.findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener { onBackPressed() }
        fromSearch = intent.getBooleanExtra("isFromSearch", false)
        // The id arrives as an Int extra and is kept as a string; a missing extra becomes "-1".
        groupsId = intent.getIntExtra("groupsId", -1).toString()
    }

    /**
     * Switches between the empty view and the grid state, and controls the collect button's
     * visibility in the same step.
     */
    private fun updateEmptyView(isEmpty: Boolean) {
        if (isEmpty) {
            if (dataBinding.emptyView.visibility != View.VISIBLE) {
                dataBinding.emptyView.visibility = View.VISIBLE
            }
            // Night mode uses its own empty image and text.
            if (AppStatus.isNightMode(this)) {
                dataBinding.emptyView.findViewById<ImageView>(R.id.iv_empty)
                    .setImageResource(R.drawable.emptry_for_night)

                dataBinding.emptyView.findViewById<TextView>(R.id.tv_empty).text =
                        dataBinding.emptyView.context.getText(R.string.empty_content_for_night)

            } else {
                dataBinding.emptyView.findViewById<TextView>(R.id.tv_empty).text =
                        dataBinding.emptyView.context.getText(R.string.empty_content)
                dataBinding.emptyView.findViewById<ImageView>(R.id.iv_empty)
                    .setImageResource(R.drawable.no_view)
            }

            // The collect button is hidden whenever the empty view is shown.
            dataBinding.collectView.visibility = View.GONE
        } else {
            if (dataBinding.emptyView.visibility != View.GONE) {
                dataBinding.emptyView.visibility = View.GONE
            }
            // In simple mode the button is only ever hidden here, when opened from search;
            // otherwise it keeps its current visibility. Outside simple mode it is always shown.
            if (FeatureFlags.isSimpleMode()) {
                if (fromSearch) {
                    dataBinding.collectView.visibility = View.GONE
                }
            } else {
                dataBinding.collectView.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Sizes each cell from the screen dimensions and loads the wallpaper url into it.
     */
    inner class GroupsAdapter(mData: MutableList<GroupsWallpaperModel>) :
        BaseQuickAdapter<GroupsWallpaperModel, BaseViewHolder>(
            R.layout.item_group_preview, mData
        ) {
        override fun convert(holder: BaseViewHolder, item: GroupsWallpaperModel) {
            val imageView = holder.itemView.findViewById<ImageView>(R.id.image_view)
            val imageLp = imageView.layoutParams
            // Two-column example: on a 1080 px wide screen the width is 540 minus 30 dp and the
            // height is a quarter of the screen height minus 10 dp. Three-column cells are a third
            // of the width and a fifth of the height. Otherwise, outside full-screen mode, both
            // sizes are reduced by 10 px. In full-screen mode with neither flag, the inflated size
            // is kept.
            if (FeatureFlags.isTwoColumn()) {
                val screenWidth = ScreenUtils.getScreenWidth() / 2
                imageLp.width = screenWidth - DensityUtils.dp(30f)
                imageLp.height = ScreenUtils.getScreenHeight() / 4 - DensityUtils.dp(10f)
            } else if (FeatureFlags.isThreeColumn()) {
                imageLp.width = ScreenUtils.getScreenWidth() / 3
                imageLp.height = ScreenUtils.getScreenHeight() / 5
            } else if (!FeatureFlags.isFullScreen()) {
                imageLp.width = ScreenUtils.getScreenWidth() / 3 - 10
                imageLp.height = ScreenUtils.getScreenHeight() / 5 - 10
            }

            // These options apply to this request alone: a 25 px corner radius and centerCrop,
            // with one background drawable used as both placeholder and error image.
            Glide.with(imageView)
                .asDrawable().apply(RequestOptions().transform(RoundedCorners(25))
                    .diskCacheStrategy(
                        DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
                    .error(R.drawable.ic_default_image_bg)
                    .placeholder(R.drawable.ic_default_image_bg))
                .load(item.url)
                .into(imageView)
        }
    }


}
