/*
 * Shows a grid of locally stored items (downloads, collections or history, chosen by the type
 * argument), filtered by a content category derived from the className argument. The refresh
 * layout drives loading. onRefresh and onLoadMore set page and call loadData, which asks the
 * matching repository. In its callback, loadData rewrites or extends dataList, notifies the
 * adapter, toggles the empty view and ends the refresh or load-more animation. Tapping an item
 * opens a video, group, avatar-style or image preview screen, built from the whole of dataList
 * plus the tapped position. A successful result for certain request codes reloads the list.
 */
package com.jallenia.wallpaper.ui.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.CollectGroupBean
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.adapter.WallpaperTypeAdapter
import com.jallenia.wallpaper.databinding.FragmentWallpaperVideoBinding
import com.jallenia.wallpaper.db.BaseDbBean
import com.jallenia.wallpaper.db.CollectRepository
import com.jallenia.wallpaper.db.DownloadRepository
import com.jallenia.wallpaper.db.HistoryRepository
import com.jallenia.wallpaper.model.PreviewImageModel
import com.jallenia.wallpaper.ui.activity.HeadImageBrowseActivity
import com.jallenia.wallpaper.ui.activity.VideoBrowseActivity
import com.jallenia.wallpaper.ui.adapter.SpaceItemVideoDecoration
import com.jallenia.wallpaper.util.CommonUtil
import com.jallenia.wallpaper.util.DensityUtil
import com.jallenia.wallpaper.util.NetworkUtil
import com.didichuxing.doraemonkit.util.ToastUtils
import com.didichuxing.doraemonkit.util.GsonUtils
import unnamed.Logger
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class MyItemHistoryFragment : BaseLazyFragment<BaseViewModel<*>, FragmentWallpaperVideoBinding>(),
    OnRefreshLoadMoreListener, OnLoadMoreListener {
    /**
     * Category label from the arguments. getTypeFromClassName turns it into the content type code
     * passed to every repository query, and initRecyclerView also uses it to pick the grid span
     * count.
     */
    private var className: String? = null

    /**
     * Created in initRecyclerView over dataList and null until then, which is why the loadData
     * callbacks reach it through safe calls.
     */
    private var adapter: WallpaperTypeAdapter? = null

    /*
    * 1：下载，2：收藏，3：历史
    * */
    private var type: Int = 0
    /**
     * Page number sent only to CollectRepository. onRefresh resets it to 1 and onLoadMore
     * increments it before each request, so the second load-more after a refresh asks for page 3.
     */
    private var page = 1
    /**
     * Single list behind the grid and the click handlers. Every load path mutates it in place and
     * then calls notifyDataSetChanged, and the click handlers index it with the adapter position.
     */
    private val dataList = arrayListOf<BaseDbBean>()
    override fun getLayoutId(): Int = R.layout.fragment_wallpaper_video

    companion object {
        /**
         * @param className 指定类名
         * @param type 1：下载，2：收藏，3：历史
         */
        fun newInstance(className: String,type:Int): MyItemHistoryFragment {
            val fragment = MyItemHistoryFragment()
            val args = Bundle()
            // These keys must match the ones read back in onCreate, or the fragment starts with
            // default values.
            args.putString("className_key", className)
            args.putInt("type_key", type)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, className stays null, so loadData stops with a toast. type stays 0,
        // since getInt returns 0 for a missing key, and 0 falls into the history branch of
        // loadData.
        arguments?.apply {
            className = getString("className_key")
            type = getInt("type_key")
        }
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        initRecyclerView()
    }

    override fun lazyLoadData() {
        //触发刷新
        mBinding.apply {
              // autoRefresh shows the refresh header and calls onRefresh, so the first load takes
              // the same page = 1 path as a manual pull.
              refreshLayout.autoRefresh()
        }
    }

    private fun getTypeFromClassName(): Int {
        // A null or unmatched name gives -1, which the repositories then receive as the category;
        // for example, a className of 组图 yields 3.
        return when (className) {
            "壁纸" -> 2
            "视频" -> 1
            "组图" -> 3
            "头像" -> 4
            "表情包" -> 5
            else -> {
                -1
            }
        }
    }

    private fun initRecyclerView() {
        var needTop = false
        mBinding.apply {


            refreshLayout.apply {
                // Only these types get paging. For downloads (1) and history (3), load-more stays
                // disabled, so the list is only ever reloaded whole by onRefresh.
                if (type == 2 || type == 4 || type == 5 || type == 6 || type == 7) {

                    refreshLayout.setEnableLoadMore(true)

                    refreshLayout.setOnLoadMoreListener(this@MyItemHistoryFragment)
                } else {
                    refreshLayout.setEnableLoadMore(false)

                }
                //刷新监听
                setOnRefreshListener(this@MyItemHistoryFragment)
            }

            // Two of the category names use a three-column grid and set needTop for the adapter,
            // while all others use two columns. The same spanCount is given to the spacing
            // decoration, so its gaps match the columns.
            var spanCount  = 2
            if(className == "头像" || className == "表情包") {
                spanCount  = 3
                needTop = true
            }

            //添加间距
            recyclerView.addItemDecoration(
                SpaceItemVideoDecoration(
                    DensityUtil.dpToPx(10, requireContext()), spanCount)
            )
            recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
            adapter = WallpaperTypeAdapter(dataList,needTop)
            recyclerView.adapter = adapter
            adapter?.setOnItemClickListener { _,_,position  ->
                val itemBean = adapter?.getItem(position)
                itemBean?.apply {
                    // Inside apply, type resolves to the clicked bean's own type, not the
                    // fragment's list type. In the same way, name and id in the group branch come
                    // from the clicked bean.
                    when (itemBean.type) {
                        1 -> {
                            //点击视频
                            val videoUrls = arrayOfNulls<String>(dataList.size)
                            for (i in videoUrls.indices) {
                               val itemUrl = dataList[i].videoUrl
                                videoUrls[i] = if(TextUtils.isEmpty(itemUrl)) dataList[i].url else itemUrl
                            }
                            val videoCover = arrayOfNulls<String>(dataList.size)
                            for (i in videoCover.indices) {
                                videoCover[i] = dataList[i].coverUrl
                            }
                            val id = arrayOfNulls<String>(dataList.size)
                            for (i in id.indices) {
                                id[i] = dataList[i].id.toString()
                            }
                            VideoBrowseActivity.launcher.launch(requireActivity() as AppCompatActivity,  videoUrls,videoCover,id, position)
                        }

                        3 -> {
                            //点击组图
                            CommonUtil.toGroupsImageViewPreviewActivity(requireActivity(),name,id)
                        }

                        4, 5 -> {

                            //头像、表情包
                            val urls = arrayOfNulls<String>(dataList.size)
                            for (i in urls.indices) {
                                urls[i] = dataList[i].url
                            }
                            val ids = arrayOfNulls<String>(dataList.size)
                            for (i in ids.indices) {
                                ids[i] = dataList[i].id
                            }

                            HeadImageBrowseActivity.launcher.launch(requireActivity(), urls,ids,position, type, false)

                        }

                        else -> {

                            //点击壁纸
                            val imageInfos = ArrayList<PreviewImageModel>()
                            for (item in dataList) {

                                // An id that is empty or not an integer becomes 0. For example,
                                // "42" gives 42, while "abc" prints the exception and gives 0. The
                                // item is still added, so the preview list stays aligned with
                                // position.
                                val id = if (!TextUtils.isEmpty(item.id)) {
                                    try {
                                        item.id.toInt()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        0
                                    }
                                } else {
                                    0
                                }

                                val previewImage = PreviewImageModel(id,1, item.url)
                                imageInfos.add(previewImage)
                            }

                            CommonUtil.toImageViewPreviewActivity(requireActivity(), imageInfos,itemBean.type!=5,position,2,false)
                        }
                    }

                }
            }
        }

    }

    /**
     * When need is true, the view is shown with an icon and text chosen by network state: the
     * empty-data pair with a connection, the network-error pair without one. Visibility is only
     * written when it differs from the current value.
     */
    private fun updateEmptyView(need: Boolean) {
        mBinding.apply {
            if (need) {
                if (emptyView.visibility != View.VISIBLE) {
                    emptyView.visibility = View.VISIBLE
                }

                if(NetworkUtil.isNetworkAvailable(requireContext())){

                    emptyView.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.ic_load_data_empty)
                    emptyView.findViewById<TextView>(R.id.tv_empty).text = emptyView.context.getText(R.string.str_empty_msg)
                }else{
                    emptyView.findViewById<TextView>(R.id.tv_empty).text = emptyView.context.getText(R.string.str_net_empty)
                    emptyView.findViewById<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.icon_network_error)
                }
            }else{
                if (emptyView.visibility != View.GONE) {
                    emptyView.visibility = View.GONE
                }
            }
        }
    }

    private fun loadData(refreshLayout: RefreshLayout) {
        // Without a className there is no category to query, so nothing is loaded.
        if (TextUtils.isEmpty(className)) {
            ToastUtils.showShort("className 传递失败！")
            return
        }
        val currentType = getTypeFromClassName()
        // type picks the repository and currentType the category inside it. Each branch handles
        // its rows in the repository callback and ends the matching animation there.
        when (type) {
            1 -> {

                DownloadRepository.loadDownloads(currentType) {
                    if (it.isNotEmpty()) {
                        Logger.log("""
                            $className 获取数据：${it}
                        """.trimIndent())
                        updateEmptyView(false)
                        dataList.clear()

                        val list = ArrayList<BaseDbBean>()
                        it.map { itemData ->
                            val bean = BaseDbBean().setDataType(itemData)
                            try {
                                // Group items hold a JSON array of CollectGroupBean in url, which
                                // is parsed into the bean's group images. If parsing fails, the
                                // exception is printed and the bean is still added without them.
                                if(itemData.type == 3) {
                                    val groupList = GsonUtils.fromJson<Array<CollectGroupBean>>(itemData.url, GsonUtils.getArrayType(
                                        CollectGroupBean::class.java)
                                    )

                                    bean.setGroupImage(groupList)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            list.add(bean)
                        }
                        dataList.addAll(list)
                        adapter?.notifyDataSetChanged()
                    } else {
                        // No rows clears the old ones, so the grid and the empty view agree.
                        dataList.clear()
                        adapter?.notifyDataSetChanged()
                        updateEmptyView(true)
                    }
                    refreshLayout.finishRefresh()
                }
            }

            2, 4, 5, 6, 7 -> {

                CollectRepository.loadCollect(currentType,page.toString()) {

                    // Page 1 replaces the list and may show the empty view. Later pages only
                    // append and never clear, so an empty later page leaves the grid unchanged and
                    // just ends the load-more animation.
                    if (page == 1) {
                        if (it.isNotEmpty()) {
                            Logger.log("""
                                $className 获取数据：${it}
                            """.trimIndent())
                            updateEmptyView(false)
                            dataList.clear()
                            val list = ArrayList<BaseDbBean>()
                            it.map { itemData ->

                                val bean = BaseDbBean().setDataType(itemData)
                                list.add(bean)
                            }
                            dataList.addAll(list)
                            adapter?.notifyDataSetChanged()
                        } else {
                            dataList.clear()
                            adapter?.notifyDataSetChanged()
                            updateEmptyView(true)
                        }

                        refreshLayout.finishRefresh()


                    } else {
                        //加载更多
                        if (it.isNotEmpty()) {

                            val list = ArrayList<BaseDbBean>()
                            it.map { itemData ->
                                val bean = BaseDbBean().setDataType(itemData)
                                list.add(bean)
                            }
                            dataList.addAll(list)

                            adapter?.notifyDataSetChanged()

                        }

                        refreshLayout.finishLoadMore()


                    }
                }


            }

            else -> {
                HistoryRepository.loadHistory(currentType) {
                    if (it.isNotEmpty()) {
                        Logger.log("""
                            $className 获取数据：${it}
                        """.trimIndent())
                        updateEmptyView(false)
                        dataList.clear()
                        val list = ArrayList<BaseDbBean>()
                        it.map { itemData ->

                            if ((!TextUtils.isEmpty(itemData.url)) || (!TextUtils.isEmpty(itemData.coverUrl))) {

                                val bean = BaseDbBean().setDataType(itemData)
                                try {
                                    // Group rows are parsed by the same rule as in the download
                                    // branch.
                                    if(itemData.type==3){
                                        val groupList = GsonUtils.fromJson<Array<CollectGroupBean>>(itemData.url, GsonUtils.getArrayType(
                                            CollectGroupBean::class.java)
                                        )

                                        bean.setGroupImage(groupList)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()

                                }
                                list.add(bean)
                            }
                        }
                        dataList.addAll(list)
                        adapter?.notifyDataSetChanged()
                    } else {
                        // No rows clears the old ones, so the grid and the empty view agree.
                        dataList.clear()
                        adapter?.notifyDataSetChanged()
                        updateEmptyView(true)
                    }

                    refreshLayout.finishRefresh()
                }
            }
        }

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting before loadData makes the collect branch treat the result as a first page and
        // replace the list instead of appending.
        page = 1
        loadData(refreshLayout)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Only reachable for the collect types, because initRecyclerView disables load-more and
        // registers no load-more listener for the others.
        page += 1
        loadData(refreshLayout)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any of these three request codes combined with RESULT_OK reloads the list through
        // autoRefresh, which leads to onRefresh and page 1.
        if ((requestCode == 999 ||  requestCode == 10089 ||  requestCode == 10100)  && resultCode == RESULT_OK) {
            mBinding.refreshLayout.autoRefresh()
        }
    }
}
