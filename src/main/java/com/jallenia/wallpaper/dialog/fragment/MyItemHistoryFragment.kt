/*
 * Shows one list of the user's saved items in a grid, chosen by a className label and a numeric
 * type that createInstance stores in the arguments and onCreate reads back. initView builds the
 * grid, adapter and click routing once; lazyLoadData then calls autoRefresh, which reaches
 * onRefresh and runs loadData with page 1, while onLoadMore raises page and runs loadData again.
 * loadData maps className to a layout type and, from type and the group flag, reads download
 * records, a paged collect list or history records into dataList. The adapter and the click
 * handler both read dataList. Each loader callback ends the matching refresh or load-more, and
 * nullDataView switches the empty page on or off.
 */
package com.jallenia.wallpaper.dialog.fragment

import android.app.Activity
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
import com.jallenia.wallpaper.model.PreviewImageModel
import com.jallenia.wallpaper.ui.activity.HeadImageBrowseActivity
import com.jallenia.wallpaper.ui.activity.VideoBrowseActivity
import com.jallenia.wallpaper.ui.adapter.SpaceItemVideoDecoration
import com.jallenia.wallpaper.util.CommonUtil
import com.didichuxing.doraemonkit.util.ToastUtils
import unnamed.AppLogger
import unnamed.AppStatus
import unnamed.CollectUtils
import unnamed.DP2PX
import unnamed.DownloadLogRepository
import unnamed.FeatureFlags
import unnamed.FragmentLazyLoader
import unnamed.HistoryDbFacade
import unnamed.JsonUtil
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Registers itself as both the refresh and the load-more listener, so every data request goes
 * through onRefresh or onLoadMore and then loadData.
 */
class MyItemHistoryFragment : BaseLazyFragment<BaseViewModel<*>, FragmentWallpaperVideoBinding>(), OnRefreshLoadMoreListener, FragmentLazyLoader {
    /**
     * Compared with fixed labels in loadView and loadData; when it is null or empty, loadData
     * shows a toast and loads nothing.
     */
    private var className: String? = null
    /**
     * One-based page number for the collect list. onRefresh resets it to 1 and onLoadMore raises
     * it before the request. Only the collect branches read it, and they send it as a string.
     */
    private var page: Int = 1
    /**
     * Picks the data source in loadData and the load-more rule in loadView. It is 0 when the
     * argument is missing, which sends loading to the history branch and turns load-more off.
     */
    private var type:Int = 0
    /**
     * Shared rows. A non-empty first page or a full reload replaces its contents, later collect
     * pages append to it, and the click handler indexes it with the adapter position.
     */
    private var dataList: ArrayList<BaseDbBean> = arrayListOf()
    private var adapter: WallpaperTypeAdapter? = null
    override fun getLayoutId() = R.layout.fragment_wallpaper_video
    /**
     * Left empty because rows arrive only through the callbacks in loadData.
     */
    override fun initDataObserver() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //获取参数
        arguments?.let {
            className = it.getString("className_key")
            type = it.getInt("type_key")

        }
    }
    override fun initView() {
        loadView()
    }



    override fun lazyLoadData() {
        // autoRefresh makes the layout call onRefresh, so the first load always starts at page 1.
        mBinding.refreshLayout.autoRefresh()
    }

    private fun loadView(){
        // Types 2, 4, 5, 6 and 7 are served from the paged collect list in loadData under both
        // flag states, and type 3 with groups on. Only they load more through this fragment.
        when (type) {
            2, 3, 4, 5, 6, 7 -> {
                // With the group flag off, type 3 is read from history in one go, so load-more
                // stays off and onLoadMore is never reached for it.
                mBinding.refreshLayout.setEnableLoadMore(type != 3 || FeatureFlags.isGroupEnabled())
                //上拉加载
                mBinding.refreshLayout.setOnLoadMoreListener(this)
            }
            else -> {
                mBinding.refreshLayout.setEnableLoadMore(false)
            }
        }
        //下拉刷新
        mBinding.refreshLayout.setOnRefreshListener(this)
        val headImageType = className == "头像"
        val emoji = className == "表情包"
        // Three columns for the 头像 and 表情包 labels or when any of the three style flags is on;
        // otherwise two. For example, 壁纸 with no style flag gives 2.
        val gridCount = if (headImageType || emoji){//头像、表情包
            3
        }else if (FeatureFlags.isThreeColumnStyle() || FeatureFlags.isCompactStyle() || FeatureFlags.isDenseStyle()){
            3
        } else{
            2
        }

        //水平方向间隔
        mBinding.recyclerView.addItemDecoration(
            SpaceItemVideoDecoration(
                if (FeatureFlags.isNarrowSpacingStyle() || FeatureFlags.isCompactStyle()){
                    // Spacing is 8 dp under the narrow-spacing or compact style and 10 dp
                    // otherwise. The decoration is given the same gridCount as the layout manager
                    // so its spacing matches the column count.
                    8.DP2PX(requireContext())
                }else{
                    10.DP2PX(requireContext())
                }
                , gridCount
            )
        )

        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), gridCount)
        // The second argument is true only for the 头像 and 表情包 labels, the same test that forces
        // three columns.
        adapter = WallpaperTypeAdapter(dataList, headImageType || emoji)
        mBinding.recyclerView.adapter = adapter
        // Routing depends on the clicked row's own item.type, not on the fragment's type. The
        // fragment's type only decides the edit flags below.
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position)
            if (item != null) {
                when(item.type){
                    //视频
                    1 -> {
                        // Builds arrays over the whole dataList, not just the clicked row, so the
                        // browser opens at position inside the full list. This relies on the
                        // adapter's rows lining up with dataList.
                        val urlList = Array<String?>(dataList.size) { null }
                        for (i in dataList.indices) {
                            val bean = dataList[i]
                            // Falls back to the plain url when videoUrl is empty. A row with an
                            // empty videoUrl and url "a" contributes "a".
                            val url = if (TextUtils.isEmpty(bean.getVideoUrl())) {
                                bean.getUrl()
                            } else {
                                bean.getVideoUrl()
                            }
                            urlList[i] = url
                        }

                        val coverUrlList = Array<String?>(dataList.size) { null }
                        for (i in dataList.indices) {
                            val bean = dataList[i]
                            coverUrlList[i] = bean.getCoverUrl()
                        }

                        val videoIds = Array<String?>(dataList.size) { null }
                        for (i in dataList.indices) {
                            val bean = dataList[i]
                            videoIds[i] = bean.getId().toString()
                        }

                        // The edit option is offered only when the fragment type is 0 or 1 and the
                        // group flag is on; all other fragment types pass false.
                        VideoBrowseActivity.launch(
                            requireActivity() as AppCompatActivity,
                            urlList,
                            coverUrlList,
                            videoIds,
                            position,
                            isShowEditImage = if(type == 0 || type == 1){
                                FeatureFlags.isGroupEnabled()
                            }else{
                                false
                            }
                        )
                    }
                    3 -> {
                        if (FeatureFlags.isGroupEnabled()){//开启分组
                            // Only the clicked row is previewed here, so the viewer is opened at
                            // index 0 rather than at position.
                            val imagUrlList = ArrayList<PreviewImageModel>()
                            // A non-numeric id becomes 0 through toIntOrNull in the preview models
                            // below.
                            val imageId = dataList[position].id

                            //是否存在图组、非图组
                            val isHaveGroupImage = dataList[position]?.groupImage?.isNotEmpty() == true
                            // A row with a non-empty groupImage list gives one preview entry per
                            // group image, all sharing the row's id. Any other row gives a single
                            // entry built from its own url.
                            if (isHaveGroupImage){
                                dataList[position]?.groupImage?.let { groupImages ->
                                    for (groupImage in groupImages) {
                                        //图组
                                        imagUrlList.add(
                                            PreviewImageModel(
                                                imageId.toIntOrNull() ?: 0, 4,
                                                groupImage.url
                                            )
                                        )
                                    }
                                }
                            }else{
                                //图片
                                imagUrlList.add(
                                    PreviewImageModel(
                                        imageId.toIntOrNull() ?: 0, 4,
                                        dataList[position].url
                                    )
                                )
                            }

                            //正常二级页面
                            val editImageType = if (type == 1 && FeatureFlags.isGroupEnabled()){
                                3
                            }else{
                                4
                            }
                            // Inside this branch the group flag is already on, so editImageType is
                            // 3 exactly when the fragment type is 1 and 4 otherwise.
                            CommonUtil.toImageViewPreviewActivity(
                                requireActivity(), imagUrlList, true, 0,
                                editImageType ,
                                false,
                                isShowEditImage = if(type == 0 || type == 1){
                                    FeatureFlags.isGroupEnabled()
                                }else{
                                    false
                                }
                            )
                        }else{
                            // With the group flag off, the group viewer receives only the row's
                            // name and id rather than a prebuilt list of image URLs.
                            CommonUtil.toGroupsImageViewPreviewActivity(
                                requireActivity(),
                                item.name,
                                item.id
                            )
                        }

                    }
                    4, 5 -> {
                        // Arrays start filled with "" and are then overwritten from every row, so
                        // the head-image browser gets the full list and starts at position.
                        var urlList = Array<String>(dataList.size) { "" }
                        for (i in dataList.indices) {
                            urlList[i] = dataList[i].url
                        }

                        var urlIds = Array<String>(dataList.size) { "" }
                        for (i in dataList.indices) {
                            urlIds[i] = dataList[i].id
                        }

                        HeadImageBrowseActivity.launch(
                            requireActivity(),
                            urlList,
                            urlIds,
                            position,
                            item.type,
                            false
                        )
                    }
                    else -> {
                        // Previews every row in the list. An empty id gives 0, and an id that
                        // fails toInt, such as "abc", is logged and also gives 0.
                        val imagUrlList = ArrayList<PreviewImageModel>()
                        for (bean in dataList) {
                            imagUrlList.add(
                                PreviewImageModel(
                                    if(TextUtils.isEmpty(bean.id)) 0 else try {
                                        bean.id.toInt() }catch (e:Exception){
                                        e.printStackTrace()
                                        0
                                    },
                                    2,
                                    bean.url
                                )
                            )
                        }

                        //正常二级页面
                        CommonUtil.toImageViewPreviewActivity(
                            requireActivity(), imagUrlList, item.type != 5, position,
                            2,
                            isShowSetWallpaperBtn = false,
                            isShowEditImage = if(type == 0 || type == 1){
                                FeatureFlags.isGroupEnabled()
                            }else{
                                false
                            }
                        )
                    }

                }
            }
        }
    }

    /**
     * Chooses the source from the group flag and type. Each callback then fills dataList, notifies
     * the adapter, sets the empty view, and finishes either the refresh or the load-more.
     */
    private fun loadData(refreshLayout:RefreshLayout) {
        val className = this.className
        // Stops with a toast before any request when the label was not passed.
        if(TextUtils.isEmpty(className)){
            ToastUtils.showShort("className 传递失败！")
            return
        }

        // The flag swaps the codes for two labels. 头像 gives 3 with groups on and 4 with groups
        // off, while 组图 gives the opposite; an unknown label gives -1.
        val layoutType = when (className) {
            "头像" -> {
                if (FeatureFlags.isGroupEnabled()) 3 else 4
            }
            "壁纸" -> {
                2
            }
            "视频" -> {
                1
            }
            "组图" -> {
                if (FeatureFlags.isGroupEnabled()) 4 else 3
            }
            "表情包" -> 5
            else -> -1
        }

        if (FeatureFlags.isGroupEnabled()){
            when(type){
                1 -> {//下载历史
                    // Download records always come back as one full list, so this branch ignores
                    // page and always finishes as a refresh.
                    DownloadLogRepository.getDownloadDb(layoutType) {task ->
                        if (task.isNotEmpty()) {
                            AppLogger.error(className + " 获取数据：" + task)
                            nullDataView(false)

                            // The list is cleared only when new rows arrived; an empty result just
                            // shows the empty view.
                            dataList.clear()

                            val dataChangeList: MutableList<BaseDbBean> = ArrayList<BaseDbBean>()
                            for (item in task.indices) {
                                val dataBean = BaseDbBean().setDataType(task[item])

                                try {
                                    // A type-3 row keeps its group images as a JSON array in url.
                                    // A parse failure is logged and the row is still added with
                                    // whatever groupImage setDataType gave it.
                                    if (task[item].type == 3){//图组
                                        dataBean.groupImage =
                                            JsonUtil.fromJson(task[item].url, JsonUtil.getArrayType<CollectGroupBean>(CollectGroupBean::class.java)!!)
                                    }
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }

                                dataChangeList.add(dataBean)
                            }
                            dataList.addAll(dataChangeList)
                            adapter?.notifyDataSetChanged()

                        } else {
                            nullDataView(true)
                        }

                        refreshLayout.finishRefresh()
                    }
                }
                // With groups on, type 3 also reads the paged collect list, matching the load-more
                // rule in loadView.
                2, 3, 4, 5, 6, 7 -> {//收藏列表
                    CollectUtils.getCollectList(layoutType, page.toString()) { task ->
                        if (page == 1) {
                            // The first page replaces the list. An empty first page clears it and
                            // notifies the adapter before showing the empty view, so no stale rows
                            // stay visible.
                            if (task.isNotEmpty()) {
                                AppLogger.error(className + " 获取数据：" + task)
                                nullDataView(false)

                                dataList.clear()

                                val dataChangeList: MutableList<BaseDbBean> = ArrayList<BaseDbBean>()

                                for (item in task.indices) {
                                    val dataBean = BaseDbBean().setDataType(task[item])
                                    if (FeatureFlags.isGroupEnabled()){
                                        task[item].type
                                    }
                                    dataChangeList.add(dataBean)
                                }
                                dataList.addAll(dataChangeList)
                                adapter?.notifyDataSetChanged()
                            } else {
                                dataList.clear()
                                adapter?.notifyDataSetChanged()
                                nullDataView(true)
                            }


                            refreshLayout.finishRefresh()
                        }else{
                            // Later pages are appended. An empty page adds nothing but still
                            // finishes the load-more so the footer stops spinning.
                            if (task.isNotEmpty()) {

                                val dataChangeList: MutableList<BaseDbBean> = ArrayList<BaseDbBean>()
                                for (item in task.indices) {
                                    val dataBean = BaseDbBean().setDataType(task[item])
                                    dataChangeList.add(dataBean)
                                }
                                dataList.addAll(dataChangeList)
                                adapter?.notifyDataSetChanged()

                            }


                            refreshLayout.finishLoadMore()
                        }
                    }
                }
                else -> {//历史记录
                    // History is also read as one full list and finished as a refresh. This branch
                    // covers type 0, any type not listed above, and, with groups off, type 3.
                    HistoryDbFacade.getHistoryDb(layoutType) {task ->
                        if (task.isNotEmpty()) {
                            AppLogger.error(className + " 获取数据：" + task)
                            nullDataView(false)

                            dataList.clear()

                            val dataChangeList: MutableList<BaseDbBean> = ArrayList<BaseDbBean>()
                            for (item in task.indices) {
                                val dataBean = BaseDbBean().setDataType(task[item])
                                try {
                                    if (task[item].type == 3){//图组
                                        dataBean.groupImage =
                                            JsonUtil.fromJson(task[item].url, JsonUtil.getArrayType<CollectGroupBean>(CollectGroupBean::class.java)!!)
                                    }
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }

                                dataChangeList.add(dataBean)
                            }
                            dataList.addAll(dataChangeList)
                            adapter?.notifyDataSetChanged()

                        } else {
                            nullDataView(true)
                        }

                        refreshLayout.finishRefresh()
                    }
                }
            }
        }else{
            // Same three sources as above, except that type 3 is not in the collect list here and
            // falls through to history.
            when(type){
                1 -> {//下载历史
                    DownloadLogRepository.getDownloadDb(layoutType) {task ->
                        if (task.isNotEmpty()) {
                            AppLogger.error(className + " 获取数据：" + task)
                            nullDataView(false)

                            dataList.clear()

                            val dataChangeList: MutableList<BaseDbBean> = ArrayList<BaseDbBean>()
                            for (item in task.indices) {
                                val dataBean = BaseDbBean().setDataType(task[item])

                                try {
                                    if (task[item].type == 3){//图组
                                        dataBean.groupImage =
                                            JsonUtil.fromJson(task[item].url, JsonUtil.getArrayType<CollectGroupBean>(CollectGroupBean::class.java)!!)
                                    }
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }

                                dataChangeList.add(dataBean)
                            }
                            dataList.addAll(dataChangeList)
                            adapter?.notifyDataSetChanged()

                        } else {
                            nullDataView(true)
                        }

                        refreshLayout.finishRefresh()
                    }
                }
                // Page handling matches the group-on branch: page 1 replaces or clears the list,
                // and later pages append.
                2, 4, 5, 6, 7 -> {//收藏列表
                    CollectUtils.getCollectList(layoutType, page.toString()) { task ->
                        if (page == 1) {
                            if (task.isNotEmpty()) {
                                AppLogger.error(className + " 获取数据：" + task)
                                nullDataView(false)

                                dataList.clear()

                                val dataChangeList: MutableList<BaseDbBean> = ArrayList<BaseDbBean>()

                                for (item in task.indices) {
                                    val dataBean = BaseDbBean().setDataType(task[item])
                                    dataChangeList.add(dataBean)
                                }
                                dataList.addAll(dataChangeList)
                                adapter?.notifyDataSetChanged()
                            } else {
                                dataList.clear()
                                adapter?.notifyDataSetChanged()
                                nullDataView(true)
                            }


                            refreshLayout.finishRefresh()
                        }else{
                            if (task.isNotEmpty()) {

                                val dataChangeList: MutableList<BaseDbBean> = ArrayList<BaseDbBean>()
                                for (item in task.indices) {
                                    val dataBean = BaseDbBean().setDataType(task[item])
                                    dataChangeList.add(dataBean)
                                }
                                dataList.addAll(dataChangeList)
                                adapter?.notifyDataSetChanged()

                            }


                            refreshLayout.finishLoadMore()
                        }
                    }
                }
                else -> {//历史记录
                    HistoryDbFacade.getHistoryDb(layoutType) {task ->
                        if (task.isNotEmpty()) {
                            AppLogger.error(className + " 获取数据：" + task)
                            nullDataView(false)

                            dataList.clear()

                            val dataChangeList: MutableList<BaseDbBean> = ArrayList<BaseDbBean>()
                            for (item in task.indices) {
                                // In this history branch only, records with neither a url nor a
                                // coverUrl are skipped, so they never reach the adapter or the
                                // click arrays.
                                if (TextUtils.isEmpty(task[item].url)
                                    && TextUtils.isEmpty(task[item].coverUrl)){
                                    continue
                                }
                                val dataBean = BaseDbBean().setDataType(task[item])
                                try {
                                    if (task[item].type == 3){//图组
                                        dataBean.groupImage =
                                            JsonUtil.fromJson(task[item].url, JsonUtil.getArrayType<CollectGroupBean>(CollectGroupBean::class.java)!!)
                                    }
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }

                                dataChangeList.add(dataBean)
                            }
                            dataList.addAll(dataChangeList)
                            adapter?.notifyDataSetChanged()

                        } else {
                            nullDataView(true)
                        }

                        refreshLayout.finishRefresh()
                    }
                }
            }
        }

    }

    /**
     * Resetting page before loadData makes the collect branch treat the result as a first page and
     * replace the list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadData(refreshLayout)
    }

    /**
     * page is raised before the request and is not lowered if the page comes back empty.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadData(refreshLayout)
    }

    /**
     * true shows the empty layout and chooses its content; false hides it with GONE.
     */
    private fun nullDataView(isShow:Boolean) {//错误图
        //设置空页面
        if (isShow) {
            // Visibility is set only when it differs from the current value.
            if(mBinding.layoutNullData.visibility != View.VISIBLE) {
                mBinding.layoutNullData.visibility = View.VISIBLE
            }
            // Connected: the empty-data image and null_data text. Disconnected: the network-error
            // image and error_click_to_reload text.
            if (AppStatus.isNetworkConnected(requireContext())){//有网络
                mBinding.layoutNullData.findViewById<ImageView>(com.jallenia.base.R.id.iv_nullData).setImageResource(R.mipmap.ic_project_empty)
                mBinding.layoutNullData.findViewById<TextView>(com.jallenia.base.R.id.tv_nullData).text =
                    mBinding.layoutNullData.context.getText(com.jallenia.base.R.string.null_data)
            }else{//没网络
                mBinding.layoutNullData.findViewById<TextView>(com.jallenia.base.R.id.tv_nullData).text =
                    mBinding.layoutNullData.context.getText(com.jallenia.base.R.string.error_click_to_reload)
                mBinding.layoutNullData.findViewById<ImageView>(com.jallenia.base.R.id.iv_nullData).setImageResource(
                    R.mipmap.ic_project_network_error
                )
            }
        } else {
            if (mBinding.layoutNullData.visibility != View.GONE){
                mBinding.layoutNullData.visibility = View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result of RESULT_OK with one of these three request codes reloads the list from page 1
        // through autoRefresh and onRefresh.
        if ((requestCode == 999 ||
                    requestCode == 10089 ||
                            requestCode == 10100)
            && resultCode == Activity.RESULT_OK) {

            mBinding.refreshLayout.autoRefresh()

        }
    }

    companion object{
        /**
         * Stores the label and type under the keys that onCreate reads. A fragment made any other
         * way has no arguments and falls back to type 0 with a null className.
         */
        fun createInstance(className: String,type:Int): MyItemHistoryFragment {
            return MyItemHistoryFragment().apply {
                //传递参数
                arguments = Bundle().apply {
                    putString("className_key", className)
                    putInt("type_key", type)
                }
            }
        }
    }
}
