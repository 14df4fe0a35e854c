/*
 * Shows search results for one content type in a paged grid and opens a matching browser when a
 * result is tapped. newInstance stores the type and text in the arguments, initView reads them and
 * builds the grid, and the refresh layout's refresh and load-more callbacks call postData with a
 * page number. postData runs the search request on the IO dispatcher. Back on the main thread it
 * turns each returned row into a BaseRecords entry, replaces or extends the shared records list,
 * and tells the adapter to redraw. The adapter draws that same list and the click handler reads
 * it, so a tapped position indexes straight into it.
 */
package com.jallenia.wallpaper.ui.fragment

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
import com.jallenia.wallpaper.ui.activity.HeadImageBrowseActivity
import com.jallenia.wallpaper.ui.activity.VideoBrowseActivity
import com.jallenia.wallpaper.util.CommonUtil
import com.jallenia.wallpaper.util.NetworkUtil
import com.didichuxing.doraemonkit.util.ToastUtils
import com.didichuxing.doraemonkit.util.ScreenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ApiProvider
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Acts as its own refresh and load-more listener; initRecyclerView registers it for both.
 */
class SearchResultFragment : BaseLazyFragment<BaseViewModel<*>, FragmentWallpaperVideoBinding>(),
    OnRefreshLoadMoreListener, OnLoadMoreListener {
    /**
     * Stays null until initRecyclerView runs; every call goes through ?. so it does nothing before
     * then.
     */
    private var adapter: BaseSearchResultAdapter? = null

    /**
     * Read from the arguments in initView. It picks the column count, the record type that
     * postData builds and the browser opened on a tap; postData parses any value other than 1, 2,
     * 3 or 5 as an avatar record.
     */
    private var searchType: Int = 1 //搜索类型 1=搜壁纸，2=搜视频，3=搜精美组图 4=搜头像 5=表情
    private var searchText: String = ""
    /**
     * Holds the page last requested. A refresh sets it to 1 and onLoadMore raises it; a failed
     * load-more, or one that returns a non-200 code, lowers it again.
     */
    private var pageNo = 1
    /**
     * The adapter draws this list and the click handler reads it by position; postData clears it
     * only when page 1 brings rows.
     */
    private val records = mutableListOf<BaseRecords>()

    /**
     * Connects the refresh layout to this fragment, picks the span count and hands records to the
     * adapter. It must run after searchType is set, as initView does, because the span count is
     * fixed here.
     */
    private fun initRecyclerView() {
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        // Types 3, 4 and 5 use three columns and all others use two. The adapter sizes its cells
        // from this same span count, so on a 1080-wide screen a three-column cell is 1080/3 - 10 =
        // 350 wide.
        val gridLayoutManager = GridLayoutManager(
            requireContext(), when (searchType) {
                3 -> 3
                4 -> 3
                5 -> 3
                else -> 2
            }
        )
        binding.recyclerView.layoutManager = gridLayoutManager
        adapter = BaseSearchResultAdapter(records, gridLayoutManager.spanCount)
        binding.recyclerView.adapter = adapter
        // Each tap rebuilds a preview list from all current records and tags every entry with
        // searchType, so the tapped position points at the same index in that list.
        adapter?.setOnItemClickListener { _, _, position ->
            val previewImageModels = mutableListOf<PreviewImageModel>()
            for (item in records) {
                previewImageModels.add(
                    PreviewImageModel(
                        if (!TextUtils.isEmpty(item.id.toString())) item.id else 0,
                        searchType,
                        item.url
                    )
                )
            }
            when (searchType) {
                1 -> {//搜索壁纸
                    CommonUtil.toImageViewPreviewActivity(
                        requireActivity(),
                        previewImageModels,
                        false,
                        position,
                        2,
                        false
                    )
                }

                2 -> {    // 视频
                    val videos: Array<String?>
                    val urls: Array<String?>
                    val ids: Array<String>
                    // Both arrays are filled from videoUrl, one entry per record in record order,
                    // so position points at the tapped video.
                    videos = Array(records.size) { records[it].videoUrl }

                    urls = Array(records.size) { records[it].videoUrl }

                    ids = Array(records.size) { "${records[it].id}" }
                    VideoBrowseActivity.launcher.launch(
                        context = requireActivity() as AppCompatActivity,
                        videos = videos,
                        urls = urls,
                        ids = ids,
                        position = position
                    )
                }

                // Groups open with the tapped record's id alone, not the whole list.
                3 -> {
                    CommonUtil.toGroupsImageViewPreviewActivity(
                        requireActivity(),
                        "精美组图", records[position].id.toString()
                    )
                }

                // Avatars and emoticons pass urls and ids by index, and pass searchType through as
                // inputType.
                4, 5 -> {
                    val urls: Array<String>
                    val ids: Array<String>
                    urls = Array(records.size) { records[it].url }

                    ids = Array(records.size) { "${records[it].id}" }
                    HeadImageBrowseActivity.launcher.launch(
                        context = requireActivity(),
                        urls = urls,
                        ids = ids,
                        position = position,
                        inputType = searchType,
                        isFrom = false
                    )
                }

                -1 -> {
                    // No preview is opened for this type
                }

                else -> {
                    // Any other type, such as 0 or 6, falls back to the image preview used for
                    // wallpapers.
                    CommonUtil.toImageViewPreviewActivity(
                        requireActivity(), previewImageModels, false, position, 2, false
                    )
                }
            }
        }
    }

    //无数据view
    private fun showemptyView(empty: Boolean) {
        // An empty page-1 reply leads here with true. The icon and text then depend on whether a
        // network connection is up at that moment, which tells no data apart from no network.
        // Visibility is only written when it actually changes.
        if (empty) {
            if (binding.emptyView.visibility != View.VISIBLE) {
                binding.emptyView.visibility = View.VISIBLE
            }
            if (NetworkUtil.isNetworkConnected(requireContext())) {

                binding.emptyView.findViewById<ImageView>(R.id.empty_image).setImageResource(R.mipmap.icon_empty)
                binding.emptyView.findViewById<TextView>(R.id.empty_text).text = binding.emptyView.context
                    .getText(R.string.empty_no_data)
            } else {
                binding.emptyView.findViewById<TextView>(R.id.empty_text).text = binding.emptyView.context
                    .getText(R.string.empty_no_network)
                binding.emptyView.findViewById<ImageView>(R.id.empty_image).setImageResource(R.mipmap.icon_no_network)
            }
        } else if (binding.emptyView.visibility != View.GONE) {
            binding.emptyView.visibility = View.GONE
        }
    }

    /**
     * Requests one page of results for searchType and searchText. isloadmore chooses which
     * animation to end and whether a failure rolls pageNo back. The page argument, not pageNo,
     * decides between the two ways of filling the list: page 1 replaces, and any other page
     * appends.
     */
    private fun postData(
        page: Int,
        isloadmore: Boolean,
        refreshLayout: RefreshLayout
    ) {
        // The network call runs on the IO dispatcher. runCatching sends a thrown exception to
        // onFailure, but a reply with a non-200 code still reaches onSuccess.
        launch(Dispatchers.IO) {
            runCatching {
                // The server gets three string parameters; the first load-more sends pageNo as the
                // text "2".
                val params = HashMap<String, String>()
                    .apply {
                        put("searchType", searchType.toString())
                        put("searchText", searchText)
                        put("pageNo", page.toString())
                    }
                ApiProvider.wallpaperApi.searchWallpaper(params)
            }.onSuccess {
                // The header or footer animation is ended before the body is checked, so it stops
                // whether or not the reply is usable.
                if (isloadmore)
                    refreshLayout.finishLoadMore()
                else
                    refreshLayout.finishRefresh()
                launch(Dispatchers.Main) {
                    // code is compared as a string, so only the exact text 200 counts as success.
                    if (it.code != "200") {
                        // A page that failed is asked for again by the next load-more.
                        if (isloadmore) pageNo = page - 1
                        // The server message is shown when it is present; otherwise a generic
                        // failure text is shown with the code appended.
                        if (!TextUtils.isEmpty(it.msg)) {
                            ToastUtils.showShort(it.msg)
                        } else {
                            ToastUtils.showShort("请求服务失败！${it.code}")
                        }
                        return@launch
                    }
                    // Each branch maps reply rows into BaseRecords with a record type that is not
                    // always searchType. Search 1 yields type 2 and search 2 yields type 1; 3 and
                    // 5 keep their numbers, and every other value becomes 4. The adapter uses that
                    // record type to size cells.
                    when (searchType) {
                        1 -> {
                            // This branch starts one more main-thread coroutine before it touches
                            // the list; the other branches work directly in the current one.
                            launch(Dispatchers.Main) {
                                // On page 1, a non-empty reply clears and refills the list, while
                                // an empty reply shows the empty view and leaves the old rows in
                                // place. Later pages only append and never touch the empty view.
                                if (page == 1) {
                                    if (it.data.records.isNotEmpty()) {
                                        records.clear()
                                        it.data.records.forEach { recordsBean ->
                                            records.add(
                                                BaseRecords(
                                                    2,
                                                    recordsBean.id,
                                                    url = recordsBean.url,
                                                    wallpaperClassId = recordsBean.wallpaperClassId
                                                )
                                            )
                                        }
                                        showemptyView(false)
                                    } else {
                                        showemptyView(true)
                                    }

                                } else {
                                    it.data.records.forEach { recordsBean ->
                                        records.add(
                                            BaseRecords(
                                                2,
                                                recordsBean.id,
                                                url = recordsBean.url,
                                                wallpaperClassId = recordsBean.wallpaperClassId
                                            )
                                        )
                                    }
                                }
                                // The whole grid is redrawn because rows may have been cleared as
                                // well as added.
                                adapter?.notifyDataSetChanged()
                            }
                        }

                        // Video rows keep the name, cover, class id and videoUrl. The click
                        // handler reads videoUrl and the adapter loads coverUrl.
                        2 -> {  // 视频
                            if (page == 1) {
                                if (it.data.records.isNotEmpty()) {
                                    records.clear()
                                    it.data.records.forEach { recordsBean ->
                                        records.add(
                                            BaseRecords(
                                                1,
                                                recordsBean.id,
                                                recordsBean.name,
                                                coverUrl = recordsBean.coverUrl,
                                                videoClassId = recordsBean.videoClassId,
                                                videoUrl = recordsBean.videoUrl
                                            )
                                        )
                                    }
                                    showemptyView(false)
                                } else {
                                    showemptyView(true)
                                }

                            } else {
                                it.data.records.forEach { recordsBean ->
                                    records.add(
                                        BaseRecords(
                                            1,
                                            recordsBean.id,
                                            recordsBean.name,
                                            coverUrl = recordsBean.coverUrl,
                                            videoClassId = recordsBean.videoClassId,
                                            videoUrl = recordsBean.videoUrl
                                        )
                                    )
                                }
                            }
                            adapter?.notifyDataSetChanged()
                        }

                        // Group rows carry picNum, which the adapter shows in tv_size.
                        3 -> {  // 精美组图
                            if (page == 1) {
                                if (it.data.records.isNotEmpty()) {
                                    records.clear()
                                    it.data.records.forEach { recordsBean ->
                                        records.add(
                                            BaseRecords(
                                                3,
                                                recordsBean.id,
                                                url = recordsBean.url,
                                                groupClassId = recordsBean.groupClassId,
                                                picNum = recordsBean.picNum

                                            )
                                        )
                                    }

                                    showemptyView(false)
                                } else {
                                    showemptyView(true)
                                }
                            } else {
                                it.data.records.forEach { recordsBean ->
                                    records.add(
                                        BaseRecords(
                                            3,
                                            recordsBean.id,
                                            url = recordsBean.url,
                                            groupClassId = recordsBean.groupClassId,
                                            picNum = recordsBean.picNum
                                        )
                                    )
                                }

                            }
                            adapter?.notifyDataSetChanged()
                        }

                        // Emoticon rows keep only the id, url and emoticon class id.
                        5 -> {  // 表情
                            if (page == 1) {
                                if (it.data.records.isNotEmpty()) {
                                    records.clear()
                                    it.data.records.forEach { recordsBean ->
                                        records.add(
                                            BaseRecords(
                                                5,
                                                recordsBean.id,
                                                url = recordsBean.url,
                                                emotsClassId = recordsBean.emotsClassId,
                                            )
                                        )
                                    }
                                    showemptyView(false)
                                } else {
                                    showemptyView(true)
                                }
                            } else {
                                it.data.records.forEach { recordsBean ->
                                    records.add(
                                        BaseRecords(
                                            5,
                                            recordsBean.id,
                                            url = recordsBean.url,
                                            emotsClassId = recordsBean.emotsClassId,
                                        )
                                    )
                                }

                            }
                            adapter?.notifyDataSetChanged()
                        }

                        else -> {  // 头像
                            // Any other searchType, 4 included, is stored as record type 4 with
                            // its avatar class id.
                            if (page == 1) {
                                if (it.data.records.isNotEmpty()) {
                                    records.clear()
                                    it.data.records.forEach { recordsBean ->
                                        records.add(
                                            BaseRecords(
                                                4,
                                                recordsBean.id,
                                                url = recordsBean.url,
                                                avatarClassId = recordsBean.avatarClassId,
                                            )
                                        )
                                    }
                                    showemptyView(false)
                                } else {
                                    showemptyView(true)
                                }
                            } else {
                                it.data.records.forEach { recordsBean ->
                                    records.add(
                                        BaseRecords(
                                            4,
                                            recordsBean.id,
                                            url = recordsBean.url,
                                            avatarClassId = recordsBean.avatarClassId,
                                        )
                                    )
                                }

                            }
                            adapter?.notifyDataSetChanged()
                        }

                    }
                }
            }.onFailure {
                // The animation and pageNo are changed on the main thread. If the second load-more
                // fails, pageNo goes from 3 back to 2, so the next load-more sends page 3 again.
                launch(Dispatchers.Main) {
                    if (isloadmore) {
                        refreshLayout.finishLoadMore()
                        // A page that failed is asked for again by the next load-more.
                        pageNo = page - 1
                    } else {
                        refreshLayout.finishRefresh()
                    }
                    getSearchKeyword()
                    ToastUtils.showShort("网络请求失败！")
                }
            }
        }
    }

    /**
     * A refresh always restarts at page 1, which makes postData replace the list rather than
     * append to it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        postData(pageNo, false, refreshLayout)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request and rolled back when the request fails. After
        // two load-mores pageNo is 3; the next refresh resets it to 1.
        pageNo += 1
        postData(pageNo, true, refreshLayout)
    }

    /**
     * autoRefresh makes the refresh layout start a refresh, which calls onRefresh and loads page
     * 1.
     */
    override fun stopLoading() {
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Arguments are read before initRecyclerView because the span count depends on searchType.
     * Missing keys leave type 1 and an empty text.
     */
    override fun initView() {
        arguments?.let {
            searchType = it.getInt("searchType", 1)
            searchText = it.getString("searchText", "")
        }
        initRecyclerView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper_video
    }

    /**
     * Nothing is loaded here; rows arrive only through the refresh layout's callbacks.
     */
    override fun onLazyLoad() {
    }

    companion object {
        fun newInstance(type: Int, searchText: String): SearchResultFragment {
            // Type and text go into the arguments, which a fragment recreated by the system gets
            // back too; initView reads them. A fragment created any other way keeps searchType 1
            // and an empty searchText.
            val fragment = SearchResultFragment()
            fragment.arguments = Bundle().apply {
                putInt("searchType", type)
                putString("searchText", searchText)
            }
            return fragment
        }
    }

    /**
     * Draws each record as one image cell sized from the screen and the span count it was built
     * with. It takes the fragment's records list as its data, so changes there show after a notify
     * call.
     */
    class BaseSearchResultAdapter(list: MutableList<BaseRecords>, private val mSingleLineItemNumber: Int) :
        BaseQuickAdapter<BaseRecords, BaseViewHolder>(R.layout.item_search_result, list) {

        /**
         * Sizes the cell, hides the name, loads the image and shows a picture count when the
         * record has one.
         */
        override fun convert(holder: BaseViewHolder, item: BaseRecords) {
            val image = holder.itemView.findViewById<ImageView>(R.id.iv_image)
            val layoutParams = image.layoutParams
            // Width is the screen width divided by the span count, minus 10. With a width of 1080
            // and span 3, it is 350.
            layoutParams.width = ScreenUtils.getScreenWidth() / mSingleLineItemNumber - 10
            // Types 4 and 5 divide the screen height by span + 5, the others by span + 2. With 2400
            // and span 3, an avatar row is 300 high and a group row is 480; with span 2, a
            // wallpaper row is 600.
            if (item.type == 4 || item.type == 5) layoutParams.height =
                ScreenUtils.getScreenHeight() / (mSingleLineItemNumber + 5)
            else
                layoutParams.height =
                    ScreenUtils.getScreenHeight() / (mSingleLineItemNumber + 2)
            // Assigning the params back makes the view take the new size.
            image.layoutParams = layoutParams

            // The last transform call crops the image to fill the cell and rounds its corners by
            // 10 pixels. The disk cache strategy is left to Glide's AUTOMATIC choice.
            val options1 = RequestOptions()
                .centerCrop()
                .centerInside()
                .transform(RoundedCorners(10))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(CenterCrop(), RoundedCorners(10))

            // The name label is hidden for every type, so a cell shows only the image and, for
            // some records, a count.
            holder.itemView.findViewById<TextView>(R.id.tv_name).visibility = View.GONE
            if (item.videoUrl?.length != 0){
                Glide
                    .with(image)
                    .asDrawable().apply(options1)
                    .load(item.coverUrl)
                    .into(image)
            }else{
                Glide
                    .with(image)
                    .asDrawable().apply(options1)
                    .load(item.url)
                    .into(image)
            }

            // Only a record whose picNum is not -1 makes tv_size visible; a picNum of 12 shows the
            // text "12".
            if (item.picNum != -1) {
                holder.setVisible(R.id.tv_size, true)
                holder.itemView.findViewById<TextView>(R.id.tv_size).apply {
                    text = item.picNum.toString()
                }
            }

        }

        override fun getItemViewType(position: Int): Int {
            return position
        }
    }
}
