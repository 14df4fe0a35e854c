/*
 * Shows a swipeable preview of the images passed in the launching intent, with actions to
 * favourite, download or set the current page as wallpaper. The intent's "type" and the
 * build-style flags decide which buttons are visible and how each page scales its image. MyAdapter
 * copies the intent list into previewList, and every handler indexes that list with the pager's
 * currentItem. Each page selection posts a delayed message 1, whose handler fetches the favourite
 * state, updates the like icon and may write a browsing-history record. The favourite toggle
 * refuses to act until that state has arrived.
 */
package com.jallenia.wallpaper.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.CollectGroupBean
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.ActivityImageViewPreviewBinding
import com.jallenia.wallpaper.db.DownloadLogBean
import com.jallenia.wallpaper.db.HistoryBean
import com.jallenia.wallpaper.model.PreviewImageModel
import com.jallenia.wallpaper.util.AriaDownloadManagement
import com.jallenia.wallpaper.util.CommonUtil
import com.jallenia.wallpaper.util.WallpaperUtils
import com.jallenia.wallpaper.view.weight.LoadingDialog
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDialogs
import unnamed.CollectUtils
import unnamed.DownloadLogRepository
import com.jallenia.wallpaper.util.AriaDownloadCallback
import unnamed.FeatureFlags
import unnamed.HistoryDbFacade
import unnamed.JsonUtil
import unnamed.LogUtil
import unnamed.StorageChecker
import unnamed.WallpaperTarget
import unnamed.debounceClick

class ImageViewPreviewActivity : BaseActivity<BaseViewModel<*>, ActivityImageViewPreviewBinding>() {
    /**
     * Each click resets this to false before the permission check, so it only guards the granted
     * callback of a single click.
     */
    private var isDownloading = false
    /**
     * Filled only by MyAdapter's init block, so it stays empty when the intent carries no list or
     * an empty one.
     */
    private val previewList = arrayListOf<PreviewImageModel>()
    /**
     * Returns the same list object as previewList, not a copy, so adapter and handlers share one
     * list.
     */
    val mList: ArrayList<PreviewImageModel>
        get() = previewList
    /**
     * Holds the latest wallpaper result dialog so dismissResultDialog can close it a second later;
     * a newer result replaces the reference.
     */
    private var resultDialog: Dialog? = null

    /**
     * Read from the intent with a default of 2. It picks the visible buttons, the page scaling,
     * the favourite data type and the type stored in download and history records.
     */
    private var type = 2
    private var isFromSearch = false //是否搜索过来
    private var isFromHistory = false // 从历史
    /**
     * Stays 0 until updateLikeIcon first runs. tvCollect treats 0 as not yet known and 1 as
     * already favourited.
     */
    private var likeState = 0 // 喜欢的状态

    /**
     * Like isDownloading, each click resets it before the permission check. It only stops a second
     * dialog within the same granted callback.
     */
    private var isSettingWallpaper = false

    private var loadingDialog: LoadingDialog? = null

    private var isAd = false // 为 true 时不再弹插屏广告

    override fun getLayoutId(): Int {
        return R.layout.activity_image_view_preview;
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        mDataBinding.topBar.visibility = View.VISIBLE
        mDataBinding.bottomBar.visibility = View.VISIBLE

        when {
            FeatureFlags.isStyleI() -> {
                mDataBinding.tvAction.setCompoundDrawablesWithIntrinsicBounds(null,
                    AppCompatResources.getDrawable(this, R.mipmap.toolbar_style4_like), null, null)
            }
            FeatureFlags.isStyleE() -> {
                ImmersionBar.with(this).statusBarDarkFont(true, 1F)
                    .init();
            }
            FeatureFlags.isStyleD() -> {
                ImmersionBar.with(this).statusBarDarkFont(false).init();
            }
        }

        loadingDialog = LoadingDialog(this)

        type = intent.getIntExtra("type", 2)
        isFromSearch = intent.getBooleanExtra("isFromSearch", false)
        isFromHistory = intent.getBooleanExtra("isFromHistory", false)
        val list: ArrayList<PreviewImageModel>? =
            intent.getParcelableArrayListExtra("list")
        this.isAd = intent.getBooleanExtra("isAd", false)

        // The adapter is built only for a non-empty list. An off-screen limit equal to the list
        // size keeps every page alive, so with 5 images all 5 stay inflated and loaded.
        if (list != null && list.size > 0) {
            val myPagerAdapter = MyAdapter(list)
            mDataBinding.vp2.adapter = myPagerAdapter
            mDataBinding.vp2.offscreenPageLimit = list.size
        }

        // Example: type 2 in a style A build shows set-wallpaper and tvCollectAlt, while type 3 in
        // the dynamic build shows set-wallpaper and tvCollect.
        if (type == 2 || type == 3) {
            mDataBinding.btnSetWallpaper.visibility = View.VISIBLE
            if (type == 2) {
                if (FeatureFlags.isStyleA() || FeatureFlags.isStyleB() || FeatureFlags.isStyleF() || FeatureFlags.isStyleG()) {
                    mDataBinding.tvCollectAlt.visibility = View.VISIBLE
                } else {
                    mDataBinding.tvCollect.visibility = View.VISIBLE
                }
            }
            if (type == 3) {
                when {
                    FeatureFlags.isStyleE() || FeatureFlags.isStyleH() || FeatureFlags.isStyleD() -> {
                        val share = findViewById<View>(R.id.share_container)
                        share?.visibility = View.GONE
                    }
                    FeatureFlags.isDynamic() -> {
                        mDataBinding.tvCollect.visibility = View.VISIBLE
                    }
                }
            }
        }
        if (type == 4 && FeatureFlags.isDynamic()) {
            mDataBinding.tvCollect.visibility = View.VISIBLE
            mDataBinding.btnSetWallpaper.visibility = View.VISIBLE
        }
        // These rules run after the type rules, so they override them: with isShowLike false,
        // tvCollectAlt ends up visible only in style F.
        val isShowLike = intent.getBooleanExtra("isShowLike", true)
        if (!isShowLike) {
            if (FeatureFlags.isDynamic() && (type == 3 || type == 5)) {
                mDataBinding.tvCollect.visibility = View.GONE
            }
            if (FeatureFlags.isStyleF()) {
                mDataBinding.tvCollectAlt.visibility = View.VISIBLE
            } else {
                mDataBinding.tvCollectAlt.visibility = View.GONE
            }
        }
        // Runs last, so in the dynamic build a preview opened from history never shows tvCollect,
        // whatever the type.
        if (FeatureFlags.isDynamic() && isFromHistory) {
            mDataBinding.tvCollect.visibility = View.GONE
        }



        mDataBinding.tvCollect.debounceClick {
            // 0 means the message-1 handler has not yet delivered a state, so the toggle has
            // nothing to flip.
            if (likeState == 0) {
                showToast("请求服务异常!")
                return@debounceClick
            }
            try {
                val position = mDataBinding.vp2.currentItem
                val dataModel: PreviewImageModel = mList[position]
                LogUtil.debugWithTag("dev", "收藏：" + Gson().toJson(dataModel))
                // The dynamic build sends "3" for type 4; every other case sends the model's own
                // type.
                val dataType = if (FeatureFlags.isDynamic() && type == 4) {
                    "3"
                } else {
                    dataModel.type.toString()
                }
                // A result of 0 counts as success and flips the icon: state 1 becomes 2, and any
                // other state becomes 1. Any other result leaves likeState unchanged.
                CollectUtils.cancelCollect(
                    dataType,
                    dataModel.id.toString(),
                    isFromSearch
                ) {
                    if (it == 0) {
                        if (likeState == 1) {
                            showToast("取消收藏成功")
                            updateLikeIcon(2)
                        } else {
                            showToast("收藏成功")
                            updateLikeIcon(1)
                        }
                        // Marks the activity result as OK for the launching screen after any
                        // successful toggle.
                        setResult(RESULT_OK)
                    } else {
                        showToast("请求失败!")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showToast("收藏异常！")
            }
        }

        if (CommonUtil.hideDownload()) {
            // INVISIBLE keeps the button's layout space, so the neighbouring views do not shift.
            mDataBinding.btnDownload.visibility = View.INVISIBLE
        }
        mDataBinding.btnDownload.setOnClickListener {
            isDownloading = false
            checkStoragePermission(onDenied = {
                StorageChecker.onPermissionDenied(this)
            }, onGranted = {
                if (!isDownloading) {
                    isDownloading = true
                    try {
                        val position = mDataBinding.vp2.currentItem
                        val dataModel: PreviewImageModel = mList[position]
                        // The saved file name is WallpaperUtils.getFileName of the url with ".jpg"
                        // appended.
                        AriaDownloadManagement.getInstance().startOneDownloadFile(
                            this,
                            dataModel.url,
                            WallpaperUtils.getFileName(dataModel.url) + ".jpg",
                            object : AriaDownloadCallback {
                                // Only the toast is launched on Dispatchers.Main. The record below
                                // is built and saved directly in the callback, whether or not the
                                // download succeeded.
                                override fun onDownloadComplete(success: Boolean) {
                                    this@ImageViewPreviewActivity.launch(Dispatchers.Main) {
                                        if (success) {
                                            showToast("下载成功 SDcard/Download目录")
                                        } else {
                                            showToast("下载失败，存储权限未获取")
                                        }
                                    }
                                    //这里保存下载记录
                                    val list = ArrayList<CollectGroupBean>()
                                    // Collects every page as a CollectGroupBean of id, empty
                                    // string and url, for types whose record stores the whole
                                    // group.
                                    for (model in mList) {
                                        list.add(
                                            CollectGroupBean(
                                                model.id.toString(),
                                                "",
                                                model.url
                                            )
                                        )
                                    }
                                    var finalType: Int = type
                                    if (FeatureFlags.isDynamic() && type == 4) {
                                        finalType = 3
                                    }
                                    //如果是动态模版，单独存数据
                                    var url: String = ""
                                    // Example: outside the dynamic build, type 3 with 4 pages
                                    // stores a JSON array of 4 entries, while type 2 stores only
                                    // the current page's url. The dynamic build also stores a
                                    // single url for type 4.
                                    url = if (FeatureFlags.isDynamic()) {
                                        if (type == 2 || type == 4) {
                                            dataModel.url
                                        } else {
                                            JsonUtil.toJson(list)
                                        }
                                    } else {
                                        if (type == 2) dataModel.url else JsonUtil.toJson(list)
                                    }
                                    // imageId is always the current page's id, even when url holds
                                    // the whole group.
                                    val downloadLog = DownloadLogBean(
                                        type = finalType,
                                        title = "",
                                        url = url,
                                        time = System.currentTimeMillis(),
                                        imageId = dataModel.id.toString()
                                    )
                                    // The save result is only logged; the user sees no message for
                                    // it.
                                    DownloadLogRepository.saveDownloadDb(downloadLog) { result: Boolean ->
                                        LogUtil.error("dbg--type: $type")
                                        LogUtil.error(if (result) "保存下载记录成功" else "保存下载记录失败")
                                    }
                                }

                                override fun onDownloadProgress(progress: Int) {
                                }
                            })


                    } catch (e: Exception) {
                        e.printStackTrace()
                        showToast("URL下载异常")
                    }
                }
            })
        }
        mDataBinding.btnSetWallpaper.setOnClickListener {
            isSettingWallpaper = false
            checkStoragePermission(onDenied = {
                StorageChecker.onPermissionDenied(this)
            }, onGranted = {
                if (!isSettingWallpaper) {
                    isSettingWallpaper = true
                    // The three callbacks map to lock screen, desktop and both. Each one sets the
                    // page that is current when it is chosen.
                    AppDialogs.showSetWallpaperDialog(this@ImageViewPreviewActivity,   {
                        setWallpaper(target = WallpaperTarget.LockWallpaper)
                    }, {
                        setWallpaper(target = WallpaperTarget.DesktopWallpaper)
                    }, {
                        setWallpaper(target = WallpaperTarget.DesktopAndLockWallpaper)
                    })
                }
            })
        }
        // Example: position 2 with 6 images shows "3/6". The adapter has already filled
        // previewList here, so the total is correct.
        mDataBinding.tvIndex.text = (intent.getIntExtra("position", 0) + 1).toString() + "/" + previewList.size
        val position = intent.getIntExtra("position", 0)
        // The page listener is added only afterwards, so the first page gets no onPageSelected
        // call and its message is posted by hand.
        mDataBinding.vp2.currentItem = position

        // arg1 carries the position. The 50 ms delay hands the work to onMessage after initView
        // returns.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(1, position, 0), 50)
        mDataBinding.btnBack.setOnClickListener {
            finish()
        }
        mDataBinding.vp2.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Each selection posts another message 1, so quick swiping queues one history and
                // favourite round per page passed.
                mDataBinding.tvIndex.text = (mDataBinding.vp2.currentItem + 1).toString() + "/" + mList.size
                mHandler.sendMessageDelayed(mHandler.obtainMessage(1, position, 0), 50)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun updateLikeIcon(collectState: Int) {
        // The first state to reach likeState comes from the message-1 handler; the tvCollect
        // toggle only updates it later.
        likeState = collectState // 吧最新状态保存一下
        val drawable = if (collectState == 1) {
            AppCompatResources.getDrawable(this, R.mipmap.ic_like_selected)
        } else {
            AppCompatResources.getDrawable(this, com.jallenia.tools.R.mipmap.ic_like)
        }
        when {
            (FeatureFlags.isStyleA() || FeatureFlags.isStyleB() || FeatureFlags.isStyleC() ||
                    FeatureFlags.isStyleD() || FeatureFlags.isStyleE() || FeatureFlags.isStyleF()) -> {
                mDataBinding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }
            else -> {
                mDataBinding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            }
        }
    }

    /*壁纸设置*/
    private fun setWallpaper(target: WallpaperTarget) {
        try {
            // The loading dialog is dismissed both in the result callback and in the catch block,
            // so it closes on either path.
            loadingDialog?.showMessage("壁纸加载中...")
            WallpaperUtils.setDesktopImage(
                this, mList[mDataBinding.vp2.currentItem].url, target
            ) { info ->
                loadingDialog?.dismiss()
                // An empty info string means success. Both outcomes use the same dialog helper
                // with a success flag and auto-dismiss after a second.
                if (info.isEmpty()) {
                    // Skips the dialog while the activity is finishing, so no window is attached
                    // to a closing activity.
                    if (!isFinishing) {
                        resultDialog = AppDialogs.showWallpaperFailDialog(this, success = true)
                        dismissResultDialog()
                    }
                } else {
                    if (!isFinishing) {
                        resultDialog = AppDialogs.showWallpaperFailDialog(this, success = false)
                        dismissResultDialog()
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            showToast("URL下载异常")
            loadingDialog?.dismiss()
        }
    }

    // 1 秒后在主线程关闭结果弹窗
    private fun dismissResultDialog() {
        // lifecycleScope cancels the wait if the activity is destroyed. resultDialog is read when
        // the delay ends, so a newer dialog is the one dismissed.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(1000L)
            withContext(Dispatchers.Main) {
                resultDialog?.dismiss()
            }
        }
    }

    inner class MyAdapter(list: ArrayList<PreviewImageModel>) : PagerAdapter() {
        /**
         * The adapter keeps no list of its own: it appends to the activity's list. A second
         * construction would add the pages again.
         */
        init {
            mList.addAll(list)
        }

        override fun getCount(): Int {
            return mList.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated without a parent; the view is added to the container below and returned as
            // the page key that isViewFromObject compares by equality.
            val view = LayoutInflater.from(this@ImageViewPreviewActivity).inflate(R.layout.itme_preview, null)
            val imageView = view.findViewById<ImageView>(R.id.iv)
            // Reads the type from the intent again rather than the field; both use the same extra
            // and default, so they agree.
            val type = intent.getIntExtra("type", 2)
            // Types 4 and 5 fill the page and crop. Otherwise, in style D without "isFull", the
            // image fits its width and wraps its height; all remaining cases keep the layout's own
            // settings.
            if (type == 4 || type == 5) {
                val layoutParams = imageView.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                imageView.layoutParams = layoutParams
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            } else if ((!intent.getBooleanExtra("isFull", false)) &&
                FeatureFlags.isStyleD()
            ) {
                val layoutParams = imageView.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                imageView.layoutParams = layoutParams
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            }
            // Glide ties the load to the ImageView, so the request follows that view's lifecycle.
            Glide.with(
                imageView
            ).load(mList[position].url).into(imageView)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeViewAt(position)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result of the live wallpaper request is reported as a live wallpaper being set.
        if (requestCode == WallpaperUtils.DynamicVideo_CODE) {
            // Any other request code or result code shows nothing.
            if (resultCode == RESULT_OK) {
                showToast("设置动态壁纸成功")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is set before the ad is shown, so the interstitial appears at most once per
        // activity instance, and never when the intent passed isAd true.
        if (!isAd) {
            isAd = true
            showInsertAd()
        }
    }

    override fun onMessage(message: Message): Boolean {
        if (message.what == 1) {
            try {
                // arg1 is the page position captured when the message was sent. The history record
                // takes its url and imageId from that page.
                val netUrl = mList[message.arg1].url
                val dataModel = mList[message.arg1]
                // Outside the dynamic build the data type is always "2". In the dynamic build type
                // 4 maps to "3", type 3 to "4", and anything else to "2".
                var dataType = "2"
                if (FeatureFlags.isDynamic()) {
                    dataType =
                        if (type == 4) "3" else if (type == 3) "4" else "2"
                }
                // Runs for every page selection; its callback is what first moves likeState away
                // from 0.
                CollectUtils.collect(dataType, dataModel.id.toString(), isFromSearch) { collectState ->
                    updateLikeIcon(collectState)
                }
                // Examples: dynamic type 4 is saved as 3, and dynamic type 5 is not saved. Outside
                // the dynamic and style F builds, type 1 is saved as 1 and type 3 is skipped.
                var finalType = type
                var isSave = true
                // In the dynamic build, only types 2, 3 and 4 are saved, with 4 stored as 3. The
                // style F build skips types 1 and 3; all other builds skip type 3, a picture of a
                // group, whose grid records the group itself.
                if (FeatureFlags.isDynamic()) {
                    when (type) {
                        2, 4, 3 ->
                            // 如果是动态模版，则改为3
                            if (type == 4) finalType = 3
                        else -> isSave = false
                    }
                } else if (FeatureFlags.isStyleF() || type == 3) {
                    isSave = when (type) {
                        1, 3 -> false
                        else -> true
                    }
                }
                if (isSave) {
                    //这里保存浏览记录
                    val history = HistoryBean(
                        type = finalType,
                        url = netUrl,
                        title = "",
                        time = System.currentTimeMillis(),
                        imageId = dataModel.id.toString()
                    )
                    // As with downloads, the save result is only logged.
                    HistoryDbFacade.saveHistoryDb(history) { result: Boolean ->
                        LogUtil.error(if (result) "保存浏览记录成功" else "保存浏览记录失败")
                    }
                }

            } catch (e: Exception) {
                // With no pages, mList[arg1] throws, and this block only prints the trace, so no
                // icon or history update happens.
                e.printStackTrace()
            }
        }
        // Every message, including message 1, goes on to the base handler, and its result is
        // returned.
        return super.onMessage(message)
    }

}
