/*
 * Shows a swipeable pager of images passed in through intent extras, one HeadBrowseFragment per
 * URL, and lets the user collect, share or download the image on the current page. initView reads
 * the parallel URL and ID arrays, builds the pager and wires the buttons. Each page selection
 * posts a delayed handler message, and onMessage turns it into a collect-state lookup and a
 * browsing-history record. Share and download both pass through checkStoragePermission, read the
 * pager's current item and set a repeat flag. Callers start it through launch or the Launcher
 * object, which write the extras initView reads back and ask for a result.
 */
package com.jallenia.wallpaper.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.adapter.FragmentAdapter
import com.jallenia.wallpaper.databinding.ActivityHeadImageBrowseBinding
import com.jallenia.wallpaper.db.DownloadLogBean
import com.jallenia.wallpaper.db.HistoryBean
import com.jallenia.wallpaper.dialog.ShareDialog
import com.jallenia.wallpaper.dialog.fragment.HeadBrowseFragment
import com.jallenia.wallpaper.util.AriaDownloadManagement
import com.jallenia.wallpaper.util.CommonUtil
import com.jallenia.wallpaper.util.FileNameUtil
import com.jallenia.wallpaper.view.weight.LoadingDialog
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.CollectUtils
import com.jallenia.wallpaper.util.AriaDownloadCallback
import unnamed.DownloadLogRepository
import unnamed.FeatureFlags
import unnamed.HistoryDbFacade
import unnamed.ShareHelper
import unnamed.StorageChecker
import unnamed.clickThrottled

class HeadImageBrowseActivity : BaseActivity<BaseViewModel<*>, ActivityHeadImageBrowseBinding>() {

    /**
     * Parallel to urlList: entry i is the ID sent with URL i, and it is used for collect calls,
     * history records and download records.
     */
    private var urlIdList: Array<String>? = null
    private var pagerAdapter: FragmentAdapter? = null
    /**
     * One pager page per entry, in array order. If the extra is missing this stays null and no
     * fragments are added.
     */
    private var urlList: Array<String>? = null
    /**
     * Set by onPageSelected and read by the collect button; share and download read
     * viewPager2.currentItem instead.
     */
    private var currentIndex = 0
    private var shareDialog: ShareDialog? = null
    private var shareHelper: ShareHelper? = null
    /**
     * Reset to false at the start of each share request and set true once the granted block runs,
     * so it only stops that block from running twice for one request.
     */
    private var isSharing = false
    private var isDownloading = false
    private var startIndex = 0
    private var pageType = 4
    private var fromSearch = false
    private var isCollected = false
    /**
     * Comes from the intent; onResume shows the ad only while this is false and then sets it, so
     * the ad appears at most once per instance.
     */
    private var isAdItem = false
    private var loadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_head_image_browse
    }

    override fun initView() {
        if (FeatureFlags.isDarkBarShareAdFlavor() || FeatureFlags.isDarkBarFlavor() || FeatureFlags.isDarkBarNoMarginFlavor()) {
            ImmersionBar.with(this).statusBarDarkFont(true, 1.0f).init()
        }
        // If the layout has no such view, the lookup yields null and the access throws; the empty
        // catch lets initView carry on.
        try {
            mDataBinding.root.findViewById<View>(R.id.iv_ad_placeholder).visibility = View.VISIBLE
        } catch (e: Exception) {
        }
        if (FeatureFlags.isShareAdFlavor() || FeatureFlags.isShareAdOnlyFlavor() || FeatureFlags.isDarkBarShareAdFlavor() || FeatureFlags.isHeadTypeFlavor()) {
            try {
                // Same guarded lookup, here for an id from the tools module's resources, applied
                // only under these flavors.
                mDataBinding.root.findViewById<View>(com.jallenia.tools.R.id.iv_share_ad).visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }
        shareDialog = ShareDialog(this)
        shareHelper = ShareHelper()
        loadingDialog = LoadingDialog(this)
        // These keys match the ones the companion launch writes.
        urlList = intent.getStringArrayExtra("GOTO_HEAD_LIST_KEY")
        urlIdList = intent.getStringArrayExtra("GOTO_HEAD_ID_LIST_KEY")
        startIndex = intent.getIntExtra("GOTO_HEAD_INDEX_KEY", 0)
        pageType = intent.getIntExtra("GOTO_HEAD_TYPE_KEY", 4)
        isAdItem = intent.getBooleanExtra("GOTO_HEAD_IS_AD_KEY", false)
        fromSearch = intent.getBooleanExtra("FROM_SEARCH", false)

        // With pageType 5 the collect button and its text are hidden. On the no-margin flavor the
        // download button's start margin is also zeroed; the cast requires the button's parent to
        // be a LinearLayout.
        if (pageType == 5){
            mDataBinding.ivSelector.visibility = View.GONE
            mDataBinding.whText.visibility = View.GONE
            if (FeatureFlags.isDarkBarNoMarginFlavor()) {
                val params = mDataBinding.whBtnDownload.layoutParams as LinearLayout.LayoutParams
                params.marginStart = 0
                mDataBinding.whBtnDownload.layoutParams = params
            }
        }
        if (FeatureFlags.isWallpaperTypeFlavor()) {
            mDataBinding.ivSelector.visibility = View.GONE
            mDataBinding.whText.visibility = View.GONE
        }
        currentIndex = startIndex
        pagerAdapter = FragmentAdapter(this)
        if (urlList != null) {
            for (i in urlList!!.indices) {
                val uri = urlList!![i]
                // Fragments are added in array order, so page i shows urlList[i], and share,
                // download and onMessage index both arrays with the page position.
                pagerAdapter?.addFragment(HeadBrowseFragment.newInstance(uri), i, i * 10L)
            }
            // More than two URLs keep two pages on each side alive (for example, 5 URLs give a
            // limit of 2); with one or two URLs the limit equals the page count.
            if (urlList!!.size > 2) {
                mDataBinding.viewPager2.offscreenPageLimit = 2
            } else {
                mDataBinding.viewPager2.offscreenPageLimit = pagerAdapter!!.itemCount
            }
        }
        mDataBinding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Posts message 1 with the position in arg1, 500 ms later; onMessage then loads the
            // collect state and saves history. Earlier pending messages are not removed.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentIndex = position
                mHandler.sendMessageDelayed(mHandler.obtainMessage(1, position, 0), 500)
            }
        })
        mDataBinding.ivSelector.clickThrottled {
            val type = if (FeatureFlags.isWallpaperTypeFlavor()) "4" else "3"
            // Type is "4" on the wallpaper flavor, else "3". A cancel result of 0 sets RESULT_OK
            // for the caller, flips the button and then calls collect with "3", whose callback
            // value 1 picks the first toast and anything else the second. Any other cancel result
            // shows the failure toast.
            CollectUtils.cancelCollect(type, urlIdList!![currentIndex], fromSearch) {
                if (it == 0) {
                    setResult(RESULT_OK)
                    mDataBinding.ivSelector.isSelected = !mDataBinding.ivSelector.isSelected
                    CollectUtils.collect("3", urlIdList!![currentIndex], fromSearch) {
                        if (it == 1) {
                            showToast("收藏成功")
                        }else {
                            showToast("取消收藏成功")
                        }
                    }
                }else {
                    showToast("收藏失败")
                }
            }
        }
        mDataBinding.viewPager2.adapter = pagerAdapter
        // The adapter is attached only after all fragments are added, then the pager opens at the
        // requested start page.
        mDataBinding.viewPager2.setCurrentItem(startIndex)
        mDataBinding.imageViewFirst.setOnClickListener { onBackPressed() }
        shareDialog?.onShareSelected { type ->
            isSharing = false
            // A denied permission is handed to StorageChecker; the share itself runs only in the
            // granted block.
            checkStoragePermission({
                StorageChecker.onPermissionDenied(this)
            }) {
                if (!isSharing) {
                    isSharing = true
                    try {
                        val index = mDataBinding.viewPager2.currentItem
                        val imageUrl = urlList!![index]
                        launch {
                            // Glide's submit().get() blocks, so it runs on the IO dispatcher; a
                            // load failure returns null, which leads to the failure toast.
                            val bitmap = async(Dispatchers.IO) {
                                try {
                                    Glide.with(this@HeadImageBrowseActivity)
                                        .asBitmap()
                                        .load(imageUrl)
                                        .submit()
                                        .get()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                   null
                                }
                            }.await()
                            if (bitmap != null) {
                                // The dialog's selected type is reduced to a boolean: true only
                                // when it is 2.
                                shareHelper?.shareBitmap(bitmap, type == 2)
                            } else {
                                showToast("分享失败")
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        showToast("分享失败")
                    }
                }
            }

        }
        mDataBinding.imgShare.clickThrottled {
            // Only opens the dialog; the actual share starts from the onShareSelected callback
            // registered above.
            shareDialog?.show(supportFragmentManager, "share")
        }
        //是否隐藏下载按钮
        if (CommonUtil.hideDownload()) {
            // INVISIBLE keeps the button's layout space, unlike GONE.
            mDataBinding.whBtnDownload.visibility = View.INVISIBLE
        }
        mDataBinding.whBtnDownload.clickThrottled {
            downloadCurrent()
        }
    }

    override fun initDataObserver() {
    }


    override fun onResume() {
        super.onResume()
        if (!isAdItem) {
            isAdItem = true
            showAd()
        }
    }

    //下载当前图片
    private fun downloadCurrent() {
        // Same repeat guard as sharing: cleared per request, set once the granted block starts.
        isDownloading = false
        checkStoragePermission({
            StorageChecker.onPermissionDenied(this)
        }) {
            if (!isDownloading) {
                isDownloading = true
                try {
                    val index = mDataBinding.viewPager2.currentItem
                    val fullUrl = urlList!![index]
                    val urlId = urlIdList!![index]
                    val destinationFileName = FileNameUtil.getFileName(fullUrl)
                    val extension = try {
                        val url = URL(fullUrl)
                        val path = url.path
                        path.substring(path.lastIndexOf("."))
                    } catch (e: java.lang.Exception) {
                        ".jpg"
                    }
                    val downFileName = destinationFileName + extension
                    // Dismissed either in onDownloadComplete on the main dispatcher or in the
                    // outer catch if the start itself throws.
                    loadingDialog?.show()
                    AriaDownloadManagement.getInstance().startOneDownloadFile(
                        this,
                        fullUrl,
                        downFileName,
                        object : AriaDownloadCallback {
                            override fun onDownloadComplete(isOK: Boolean) {
                                // Toast and dialog work are moved to Dispatchers.Main; the file
                                // check and the log save below run on the callback's own thread.
                                launch(Dispatchers.Main) {
                                    // isOK false is reported as missing storage permission.
                                    showToast(if (isOK) "下载成功 SDcard/Download目录" else "您未开启储存权限，无法使用此功能")
                                    loadingDialog?.dismiss()
                                }
                                if (isOK) {
                                    try {
                                        // If the file exists under the download directory, a
                                        // broadcast is sent so the gallery picks it up; any
                                        // failure here is ignored.
                                        File(
                                            AriaDownloadManagement.getInstance().DOWNLOAD_ONE_DIR_PATH,
                                            downFileName
                                        ).let {
                                            if (it.exists()) {
                                                CommonUtil.notifyAlbumBroadcast(
                                                    this@HeadImageBrowseActivity,
                                                    it.absolutePath
                                                )
                                            }
                                        }
                                    } catch (e: Exception) {

                                    }

                                    // On the wallpaper flavor pageType 3 is stored as 4, and every
                                    // other case keeps pageType; onMessage applies the same rule
                                    // to history records.
                                    val realType =
                                        if (FeatureFlags.isWallpaperTypeFlavor() && pageType == 3) 4 else pageType
                                    // The save result is only logged, and the user sees no message
                                    // about it.
                                    DownloadLogRepository.saveDownloadDb(
                                        DownloadLogBean(
                                            type = realType,
                                            name = "",
                                            url = fullUrl,
                                            time = System.currentTimeMillis(),
                                            wallpaperId = urlId
                                        )
                                    ) { success ->
                                        AppLogger.debug(if (success) "保存下载记录成功" else "保存下载记录失败")
                                    }
                                }
                            }

                            // Progress is ignored; the loading dialog simply stays up until
                            // completion.
                            override fun onDownloadProgress(progress: Int) {
                            }
                        })
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    showToast("URL下载异常")
                    loadingDialog?.dismiss()
                }
            }
        }
    }


    /**
     * Handles only what == 1, posted by onPageSelected with the page position in arg1; every
     * message, handled or not, still goes on to the base class.
     */
    override fun onMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            try {
                val imageContent = urlList!![msg.arg1]
                val urlId = urlIdList!![msg.arg1]
                // The collect type and the history type can differ: on other flavors pageType 4 is
                // queried as 3 but recorded as 4, and pageType 5 stays 5 for both.
                var type = pageType
                if (FeatureFlags.isWallpaperTypeFlavor()) {
                    if (pageType == 3) {
                        type = 4
                    }
                } else {
                    // Avatars (page type 4) are collected as type 3, as the collect button does.
                    if (pageType == 4) {
                        type = 3
                    }
                }
                CollectUtils.collect(type.toString(), urlId, fromSearch) {
                    // A callback value of 1 marks the button selected and sets isCollected; any
                    // other value clears both.
                    mDataBinding.ivSelector.isSelected = it == 1
                    isCollected = it == 1 //记录是否收藏
                }
                val realType = if (FeatureFlags.isWallpaperTypeFlavor() && pageType == 3) 4 else pageType
                HistoryDbFacade.saveHistoryDb(
                    HistoryBean(
                        type = realType,
                        content = imageContent,
                        name = "",
                        time = System.currentTimeMillis(),
                        wallpaperId = urlId
                    )
                ) { success ->
                    AppLogger.debug(if (success) "保存浏览记录成功" else "保存浏览记录失败")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return super.onMessage(msg)
    }

    companion object {
        /**
         * The extras written here are exactly those initView reads. The activity is started for a
         * result, so the caller can see the RESULT_OK set after a collect change; fromSearch
         * defaults to false.
         */
        fun launch(activity: Activity, urlList: Array<String>, urlIdList: Array<String>, index: Int, type: Int, isAd: Boolean, fromSearch: Boolean = false) {
            val intent = Intent(activity, HeadImageBrowseActivity::class.java)
            intent.putExtra("GOTO_HEAD_INDEX_KEY", index)
            intent.putExtra("GOTO_HEAD_LIST_KEY", urlList)
            intent.putExtra("GOTO_HEAD_ID_LIST_KEY", urlIdList)
            intent.putExtra("GOTO_HEAD_TYPE_KEY", type)
            intent.putExtra("GOTO_HEAD_IS_AD_KEY", isAd)
            intent.putExtra("FROM_SEARCH", fromSearch)
            activity.startActivityForResult(intent, 10100)
        }

        /** The fragments start the browser through this, under their own argument names. */
        val launcher = Launcher

        /**
         * Both entry points forward their arguments unchanged; hideOption or isFrom becomes the ad
         * extra, which in the shown code only decides whether onResume shows the ad.
         */
        object Launcher {
            operator fun invoke(activity: Activity, urls: Array<String>, ids: Array<String>, position: Int, from: Int, hideOption: Boolean) =
                HeadImageBrowseActivity.launch(activity, urls, ids, position, from, hideOption)

            fun launch(context: Activity, urls: Array<String>, ids: Array<String>, position: Int, inputType: Int, isFrom: Boolean) =
                HeadImageBrowseActivity.launch(context, urls, ids, position, inputType, isFrom)
        }
    }
}
