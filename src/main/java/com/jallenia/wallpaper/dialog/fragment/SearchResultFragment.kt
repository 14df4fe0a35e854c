/*
 * Shows one kind of search result as a pull-to-refresh grid and opens the matching full-screen
 * viewer when a tile is tapped. The search type and text are set through newInstance, kept across
 * recreation through the saved-state bundle, and read by loadView for the column count, by
 * postData for the request and the record mapping, and by onItemClick for the viewer choice. The
 * first lazy load calls autoRefresh, whose refresh callback resets pageNo and asks for page 1,
 * while each load-more asks for the next page. postData fetches off the main thread, rebuilds or
 * extends the shared records list on Main, and notifies the adapter, which draws each record as a
 * rounded thumbnail.
 */
package com.jallenia.wallpaper.dialog.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.FragmentWallpaperVideoBinding
import com.jallenia.wallpaper.model.BaseRecords
import com.jallenia.wallpaper.model.PreviewImageModel
import com.jallenia.wallpaper.net.apiWallpaper
import com.jallenia.wallpaper.ui.activity.HeadImageBrowseActivity
import com.jallenia.wallpaper.ui.activity.VideoBrowseActivity
import com.jallenia.wallpaper.util.CommonUtil
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppStatus
import unnamed.FeatureFlags
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.ScreenUtil

class SearchResultFragment : BaseLazyFragment<BaseViewModel<*>,FragmentWallpaperVideoBinding>(),
    OnRefreshLoadMoreListener, OnLoadMoreListener {

    /**
     * Null until loadView builds it; the updates in postData call it with ?., so a null adapter
     * just skips the redraw.
     */
    private var adapter: BaseSearchResultAdapter? = null
    /**
     * Selects the request, the record mapping, the column count and the viewer; 1 is the value
     * used when newInstance does not set it.
     */
    private var searchType = 1
    private var searchText = ""
    /**
     * Last page asked for; onRefresh sets it to 1, onLoadMore raises it, and a failed or rejected
     * load-more lowers it again.
     */
    private var pageNo = 1
    /**
     * One list shared by the adapter, by postData (which fills it) and by onItemClick (which reads
     * it by the tapped position), so a grid position is also an index here.
     */
    private var records = mutableListOf<BaseRecords>()

    /**
     * newInstance stores the type and text in plain fields, so they are written here to survive
     * the fragment being recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("keyType", searchType)
        outState.putString("keySearchText", searchText)
    }

    /**
     * Reads the values only when the bundle has keyType, so a bundle saved without it leaves the
     * current fields as they are; a missing text falls back to an empty string.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("keyType")) {
                searchType = savedInstanceState.getInt("keyType")
                searchText = savedInstanceState.getString("keySearchText")?:""
            }
        }
    }

    /**
     * Shows or hides the empty-result layout, and touches visibility only when it would change.
     */
    private fun nullDataView(isShow: Boolean) {
        if (isShow) {
            if (binding.nullDataLayout.visibility != View.VISIBLE) {
                binding.nullDataLayout.visibility = View.VISIBLE
            }
            // The image and text are chosen by the network state at the moment the layout is
            // shown: with a network it says there are no results, without one it shows the
            // no-network image and text.
            if (AppStatus.isNetworkAvailable(requireContext())) {
                binding.nullDataLayout.findViewById<ImageView>(R.id.noDataImg).setImageResource(
                    R.mipmap.ic_bg_null_data
                )
                binding.nullDataLayout.findViewById<TextView>(R.id.tv_no_data).text =
                    binding.nullDataLayout.context.getText(R.string.app_text_no_search_data_tip)
            } else {
                binding.nullDataLayout.findViewById<TextView>(R.id.tv_no_data).text =
                    binding.nullDataLayout.context.getText(R.string.app_text_no_net_tip)
                binding.nullDataLayout.findViewById<ImageView>(R.id.noDataImg).setImageResource(
                    R.mipmap.ic_bg_no_net
                )
            }
        } else {
            if (binding.nullDataLayout.visibility != View.GONE) {
                binding.nullDataLayout.visibility = View.GONE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper_video
    }

    override fun initView() {
        loadView()
    }

    override fun initDataObserver() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * autoRefresh starts the refresh animation and fires onRefresh through the listener set in
     * loadView, so the first page is requested only when the lazy load runs.
     */
    override fun lazyLoadData() {
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Hooks the refresh layout to this fragment and builds the grid; spanCount is fixed here from
     * the device flags and searchType, and the adapter keeps it for sizing tiles.
     */
    private fun loadView() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        // For example, on a phone searchType 2 gives two columns and searchType 4 gives three; on
        // a tablet, fold, car, TV or watch device every type gets three.
        var spanCount: Int
        spanCount = if (FeatureFlags.isTablet() || FeatureFlags.isFoldDevice() || FeatureFlags.isCarDevice()
            || FeatureFlags.isTvDevice()
            || FeatureFlags.isWatchDevice()
        ) {
            3
        } else {
            // group, avatar and emoticon results use three columns
            if (searchType == 3 || searchType == 4 || searchType == 5) {
                3
            } else {
                2
            }
        }

        val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
        binding.recyclerView.layoutManager = gridLayoutManager
        // The adapter is given the records list that postData later fills; the list starts empty,
        // so the grid is blank until the first page arrives.
        adapter = BaseSearchResultAdapter(records, spanCount)
        binding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    /**
     * Renders each record as a thumbnail with an optional count badge, and sizes tiles from
     * spanCount only in compact mode.
     */
    class BaseSearchResultAdapter(
        list: MutableList<BaseRecords>, private val spanCount: Int

    ) : BaseQuickAdapter<BaseRecords, BaseViewHolder>
        (com.jallenia.tools.R.layout.item_base_wallpaper, list) {

        /**
         * Returns the position as the view type, so each row gets its own view type and holders
         * are not shared between positions.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        /**
         * In compact mode the tile width and height come from the screen size; otherwise the
         * layout's own size is kept.
         */
        override fun convert(holder: BaseViewHolder, item: BaseRecords) {
            val view = holder.itemView.findViewById<ImageView>(R.id.img_wallpaper_video)
            if (FeatureFlags.isCompactMode()) {
                val layoutParams = view.layoutParams
                // For example, a 1080-pixel-wide screen with spanCount 2 gives 1080 / 2 - 10 = 530
                // pixels per tile.
                layoutParams.width = ScreenUtil.getScreenWidth() / (spanCount) - 10
                // Records of type 4 or 5 get shorter tiles: a 2400-pixel screen with spanCount 3
                // gives 2400 / 8 = 300 pixels, against 2400 / 5 = 480 for other types.
                if (item.type == 4 || item.type == 5) layoutParams.height =
                    ScreenUtil.getScreenHeight() / (spanCount + 5)
                else layoutParams.height =
                    ScreenUtil.getScreenHeight() / (spanCount + 2)
                view.layoutParams = layoutParams
            }
            // The later transform calls replace the transformation set by the earlier ones, so the
            // thumbnail ends up center-cropped with 10-pixel rounded corners.
            val options = RequestOptions()
                .centerCrop()
                .centerInside()
                .transform(RoundedCorners(10))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(CenterCrop(), RoundedCorners(10))
            // The name label from the shared item layout is always hidden in these results.
            holder.itemView.findViewById<TextView>(com.jallenia.ad.R.id.tv_name).visibility = View.GONE
            // Only a non-null but empty videoUrl loads url; a null or non-empty videoUrl loads
            // coverUrl instead.
            if (item.videoUrl?.isEmpty() == true){
                Glide.with(view).asDrawable().apply(options).load(item.url)
                    .into(view)
            }else {
                Glide.with(view).asDrawable().apply(options).load(item.coverUrl)
                    .into(view)
            }
            // -1 means no count; any other picNum shows the badge with that number. For -1 the
            // badge is not hidden here, so it keeps whatever visibility the item layout gives it.
            if (item.picNum != -1) {
                    holder.setVisible(com.jallenia.ad.R.id.tv_size, true)
                    holder.itemView.findViewById<TextView>(com.jallenia.ad.R.id.tv_size).text = "${item.picNum}"
            }
        }
    }

    /**
     * Maps searchType to the type stored in each PreviewImageModel: 1 gives 2, 3 gives 4, 4 gives
     * 3, and anything else gives 1.
     */
    private fun previewTypeFor(type: Int) = when (type) {
        1 -> 2
        3 -> 4
        4 -> 3
        else -> 1
    }

    /**
     * Opens a viewer that starts at the tapped position. The viewer depends on searchType, and
     * each one receives data taken from records in its current order.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val previewImageModels = java.util.ArrayList<PreviewImageModel>()
        // The preview list covers every loaded record, so the viewer can page through all of them;
        // it is passed on only in the else branch.
        for (model in records) {
            var id = 0
            if (!TextUtils.isEmpty(model.id.toString())) {
                try {
                    id = model.id
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // For example, searchType 1 stores type 2 in every model, which matches the type 2
            // that postData gives wallpaper records.
            previewImageModels.add(PreviewImageModel(id,previewTypeFor(searchType),model.url))
        }
        // -1 does nothing; 3 opens the group preview for the tapped record alone; 2, 4 and 5 pass
        // parallel arrays built from records; anything else, including 1, uses the preview list.
        when (searchType) {
            -1 -> {}
            3 -> {
                CommonUtil.toGroupsImageViewPreviewActivity(requireActivity(),
                    "精美组图",
                    records[position].id.toString(),true)
            }
            2 -> {
                // The three arrays are built index for index from records, so position picks the
                // same video, cover and id in each.
                val videoUrls = Array(records.size) { records[it].videoUrl }
                val videoCoverUrls = Array(records.size) { records[it].coverUrl }
                val videoIds = Array(records.size) { records[it].id.toString()}
                VideoBrowseActivity.start(requireActivity() as AppCompatActivity, videoUrls, videoCoverUrls,videoIds, position,true)
            }
            4, 5 -> {
                val images = Array(records.size) { records[it].url }
                val imageIds = Array(records.size) { records[it].id.toString()}
                // searchType is passed through unchanged, so the viewer gets 4 or 5 as it was.
                HeadImageBrowseActivity.launch(requireActivity(),images,imageIds,position,searchType,false,true)
            }
            else -> {
                // Compact mode flips the last two flags: when it is on, the last argument is true
                // and the one before it is false.
                val isAd = FeatureFlags.isCompactMode()
                CommonUtil.toImageViewPreviewActivity(
                    requireActivity(),
                    previewImageModels,
                    false,
                    position,
                    2,
                    false,
                    !isAd,
                    isAd
                )
            }
        }

    }

    /**
     * Requests [page] for the current searchType and searchText on the IO dispatcher. UI changes
     * are posted to Main. Page 1 replaces records only when it is non-empty, and later pages
     * append.
     */
    private fun postData(page: Int, isLoadMore: Boolean, refreshLayout: RefreshLayout) {
        // The request runs on the IO dispatcher; records, the adapter and the empty view are
        // changed only inside the Main launches below.
        launch(Dispatchers.IO) {
            // Every request sends the current searchType and searchText with the page number, all
            // as strings.
            val params = HashMap<String, String>()
            params["searchType"] = searchType.toString()
            params["searchText"] = searchText
            params["pageNo"] = page.toString()
            // runCatching turns any thrown error into onFailure. A failure only ends the refresh
            // or load-more spinner, with no toast and no change to records; a failed load-more
            // steps pageNo back, so the next one asks for the same page again.
            val result = runCatching {
                apiWallpaper.search(params)
            }
            // A response that arrives but has a code other than "200" still counts as success
            // here. It ends the spinner and then shows a toast (and a load-more steps pageNo back).
            result.onSuccess {
                // The spinner is finished as soon as any response arrives, before the code is
                // checked, so a rejected response never leaves it spinning.
                if (isLoadMore) {
                    refreshLayout.finishLoadMore()
                } else {
                    refreshLayout.finishRefresh()
                }
                // Records and views change only on Main; the when below picks the record type
                // stored for this searchType.
                launch(Dispatchers.Main) {
                    if (it.code == "200") {
                        // searchType: 1 wallpaper, 2 video, 3 group, 5 emoticon, anything else avatar
                        when (searchType) {
                            // Wallpaper results are stored with type 2. The other branches store
                            // type 1 for video, 3 for groups, 5 for emoticons and 4 for the rest,
                            // and this is the type that convert and the viewers later read.
                            1 -> {
                                // This branch posts its update as another coroutine on Main, so
                                // the list changes after the enclosing block has returned.
                                launch(Dispatchers.Main) {
                                    if (it.code == "200") {
                                        // On page 1 with no records, the old list stays in place
                                        // and the empty layout covers it, while the adapter is
                                        // still notified. A later page with no records appends
                                        // nothing and keeps pageNo, so the next load-more asks for
                                        // the page after it.
                                        if (page == 1) {
                                            if (it.data.records.isNotEmpty()) {
                                                records.clear()
                                                for (record in it.data.records) {
                                                    records.add(
                                                        BaseRecords(
                                                            2,
                                                            record.id,
                                                            url = record.url,
                                                            wallpaperClassId = record.wallpaperClassId
                                                        )
                                                    )
                                                }
                                                nullDataView(false)
                                            } else {
                                                nullDataView(true)
                                            }
                                        } else {
                                            for (record in it.data.records) {
                                                records.add(
                                                    BaseRecords(
                                                        2,
                                                        record.id,
                                                        url = record.url,
                                                        wallpaperClassId = record.wallpaperClassId
                                                    )
                                                )
                                            }
                                        }
                                        adapter?.notifyDataSetChanged()
                                    } else {
                                        if (!TextUtils.isEmpty(it.msg)) {
                                            ToastUtils.showShort(it.msg)
                                        } else {
                                            ToastUtils.showShort("请求服务失败！" + it.code)
                                        }
                                    }
                                }
                            }
                            // Video records keep the name, video URL and cover URL, which convert
                            // and onItemClick use in place of url.
                            2 -> {
                                if (page == 1) {
                                    if (it.data.records.isNotEmpty()) {
                                        records.clear()
                                        for (record in it.data.records) {
                                            records.add(
                                                BaseRecords(
                                                    1,
                                                    record.id,
                                                    videoClassId = record.videoClassId,
                                                    name = record.name,
                                                    videoUrl = record.videoUrl,
                                                    coverUrl = record.coverUrl
                                                )
                                            )
                                        }
                                        nullDataView(false)
                                    } else {
                                        nullDataView(true)
                                    }
                                } else {
                                    for (record in it.data.records) {
                                        records.add(
                                            BaseRecords(
                                                1,
                                                record.id,
                                                videoClassId = record.videoClassId,
                                                name = record.name,
                                                videoUrl = record.videoUrl,
                                                coverUrl = record.coverUrl
                                            )
                                        )
                                    }
                                }
                                adapter?.notifyDataSetChanged()
                            }
                            // Group records carry picNum, which convert shows as the count badge.
                            3 -> {
                                if (page == 1) {
                                    if (it.data.records.isNotEmpty()) {
                                        records.clear()
                                        for (record in it.data.records) {
                                            records.add(
                                                BaseRecords(
                                                    3,
                                                    record.id,
                                                    url = record.url,
                                                    groupClassId = record.groupClassId,
                                                    picNum = record.picNum
                                                )
                                            )
                                        }
                                        nullDataView(false)
                                    } else {
                                        nullDataView(true)
                                    }
                                } else {
                                    for (record in it.data.records) {
                                        records.add(
                                            BaseRecords(
                                                3,
                                                record.id,
                                                url = record.url,
                                                groupClassId = record.groupClassId,
                                                picNum = record.picNum
                                            )
                                        )
                                    }
                                }
                                adapter?.notifyDataSetChanged()
                            }
                            // Same page handling as the other types, storing emoticon records with
                            // type 5 and their emoticon class id.
                            5 -> {
                                if (page == 1) {
                                    if (it.data.records.isNotEmpty()) {
                                        records.clear()
                                        for (record in it.data.records) {
                                            records.add(
                                                BaseRecords(
                                                    5,
                                                    record.id,
                                                    url = record.url,
                                                    emotsClassId = record.emotsClassId
                                                )
                                            )
                                        }
                                        nullDataView(false)
                                    } else {
                                        nullDataView(true)
                                    }

                                } else {
                                    for (record in it.data.records) {
                                        records.add(
                                            BaseRecords(
                                                5,
                                                record.id,
                                                url = record.url,
                                                emotsClassId = record.emotsClassId
                                            )
                                        )
                                    }

                                }
                                adapter?.notifyDataSetChanged()
                            }
                            else -> {
                                // Every searchType not matched above lands here, including 4, and
                                // its records are stored with type 4.
                                if (page == 1) {
                                    if (it.data.records.isNotEmpty()) {
                                        records.clear()
                                        for (record in it.data.records) {
                                            records.add(
                                                BaseRecords(
                                                    4,
                                                    record.id,
                                                    url = record.url,
                                                    avatarClassId = record.avatarClassId
                                                )
                                            )
                                        }
                                        nullDataView(false)
                                    } else {
                                        nullDataView(true)
                                    }

                                } else {
                                    for (record in it.data.records) {
                                        records.add(
                                            BaseRecords(
                                                4,
                                                record.id,
                                                url = record.url,
                                                avatarClassId = record.avatarClassId
                                            )
                                        )
                                    }
                                }
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    } else {
                        // A load-more whose response is rejected steps pageNo back, so the same
                        // page is asked for next time; a rejected refresh leaves records and
                        // pageNo unchanged.
                        if (isLoadMore) pageNo--
                        if (!TextUtils.isEmpty(it.msg)) {
                            ToastUtils.showShort(it.msg)
                        } else {
                            ToastUtils.showShort("请求服务失败！" + it.code)
                        }
                    }
                }
            }
            // Errors thrown by the request reach this block, which only touches the spinner and
            // pageNo, and does so on Main.
            result.onFailure {
                launch(Dispatchers.Main) {
                    if (isLoadMore) {
                        pageNo--
                        refreshLayout.finishLoadMore()
                    } else {
                        refreshLayout.finishRefresh()
                    }
                }
            }
        }
    }

    /**
     * Called by the refresh layout when a load-more is triggered at the end of the grid.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // pageNo is incremented before the request, so consecutive load-mores ask for 2, 3, 4 and
        // so on; postData steps it back when the page does not come.
        postData(++pageNo, true, refreshLayout)
    }

    /**
     * pageNo is reset first, so a load-more after a refresh asks for page 2 even if the refresh
     * itself fails.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        postData(1, false, refreshLayout)
    }

    companion object {

        /**
         * Creates a fragment that shows the search results of [searchText]
         * for the given search type.
         */
        fun newInstance(type: Int, searchText: String) =
            SearchResultFragment().apply {
                // Set on the new instance before it is attached; onSaveInstanceState then carries
                // them across recreation.
                searchType = type
                this.searchText = searchText
            }
    }
}
