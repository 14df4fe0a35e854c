package com.jallenia.wallpaper.ui.activity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.adapter.FragmentAdapter
import com.jallenia.wallpaper.databinding.ActivityVideoBrowseBinding
import com.jallenia.wallpaper.ui.fragment.VideoBrowseFragment
import com.jallenia.wallpaper.util.WallpaperUtils
import com.jallenia.wallpaper.view.weight.LoadingDialog
import unnamed.clickThrottled

/**
 * Pages through videos (one VideoBrowseFragment each, starting at the clicked one) and sets the
 * current one as the live wallpaper.
 */
class VideoBrowseActivity : BaseActivity<BaseViewModel<*>, ActivityVideoBrowseBinding>() {

    private var videoUrls: Array<String?>? = null
    private var loadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_video_browse
    }

    override fun initView() {
        loadingDialog = LoadingDialog(this)
        videoUrls = intent.getStringArrayExtra(KEY_VIDEO_URLS)
        val startIndex = intent.getIntExtra(KEY_POSITION, 0)
        val pagerAdapter = FragmentAdapter(this)
        videoUrls?.forEachIndexed { i, url ->
            pagerAdapter.addFragment(VideoBrowseFragment.newInstance(url ?: ""), i, i.toLong())
        }
        mDataBinding.viewPager2.adapter = pagerAdapter
        mDataBinding.viewPager2.setCurrentItem(startIndex, false)
        mDataBinding.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.btnSetWallpaper.clickThrottled {
            val url = videoUrls?.getOrNull(mDataBinding.viewPager2.currentItem) ?: ""
            loadingDialog?.show()
            WallpaperUtils.setDynamicPicturesImage(this, url, false) { info ->
                loadingDialog?.dismiss()
                // An empty message means the video is in place and the system chooser is opening.
                if (info.isNotEmpty()) showToast(info)
            }
        }
    }

    override fun initDataObserver() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == WallpaperUtils.DynamicVideo_CODE && resultCode == RESULT_OK) {
            showToast("设置动态壁纸成功")
        }
    }

    companion object {
        private const val KEY_VIDEO_URLS = "VIDEO_URLS"
        private const val KEY_COVER_URLS = "VIDEO_COVER_URLS"
        private const val KEY_IDS = "VIDEO_IDS"
        private const val KEY_POSITION = "VIDEO_POSITION"
        private const val KEY_FROM_SEARCH = "FROM_SEARCH"

        /** [videoUrls], [imageUrls] (covers) and [id] are parallel; [position] is the one to show first. */
        fun start(
            activity: AppCompatActivity,
            videoUrls: Array<out String?>,
            imageUrls: Array<out String?>,
            id: Array<out String?>,
            position: Int,
            fromSearch: Boolean = false
        ) {
            val intent = Intent(activity, VideoBrowseActivity::class.java)
            intent.putExtra(KEY_VIDEO_URLS, videoUrls)
            intent.putExtra(KEY_COVER_URLS, imageUrls)
            intent.putExtra(KEY_IDS, id)
            intent.putExtra(KEY_POSITION, position)
            intent.putExtra(KEY_FROM_SEARCH, fromSearch)
            activity.startActivity(intent)
        }

        /** The same screen under the argument names of the list callers; this browser has no edit view for [isShowEditImage]. */
        fun launch(
            activity: AppCompatActivity,
            videoUrls: Array<out String?>,
            coverUrls: Array<out String?>,
            wallpaperIds: Array<out String?>,
            position: Int,
            isShowEditImage: Boolean = false
        ) = start(activity, videoUrls, coverUrls, wallpaperIds, position)

        /** The fragments start the browser through this, under their own argument names. */
        val launcher = Launcher

        object Launcher {
            fun launch(
                context: AppCompatActivity,
                videos: Array<out String?>,
                urls: Array<out String?>,
                ids: Array<out String?>,
                position: Int
            ) = start(context, videos, urls, ids, position)
        }
    }
}
