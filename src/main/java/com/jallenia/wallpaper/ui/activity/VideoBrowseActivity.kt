package com.jallenia.wallpaper.ui.activity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.ActivityVideoBrowseBinding
import com.jallenia.wallpaper.ui.fragment.VideoBrowseFragment
import com.jallenia.wallpaper.util.WallpaperUtils
import com.jallenia.wallpaper.view.weight.LoadingDialog

/**
 * Pages through the videos of a list (one VideoBrowseFragment a video), opened at the tapped one;
 * the button sets the shown video as the live wallpaper.
 */
class VideoBrowseActivity : BaseActivity<BaseViewModel<*>, ActivityVideoBrowseBinding>() {

    private var videoUrls: Array<String> = arrayOf()
    private var loadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_video_browse

    override fun initDataObserver() {
    }

    override fun initView() {
        videoUrls = intent.getStringArrayExtra("videoUrls") ?: arrayOf()
        loadingDialog = LoadingDialog(this)
        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = videoUrls.size

            override fun createFragment(position: Int): Fragment = VideoBrowseFragment.newInstance(videoUrls[position])
        }
        mDataBinding.viewPager.setCurrentItem(intent.getIntExtra("position", 0), false)
        mDataBinding.ivBack.setOnClickListener { finish() }
        mDataBinding.tvSetWallpaper.setOnClickListener {
            loadingDialog?.showMessage("壁纸加载中...")
            WallpaperUtils.setDynamicPicturesImage(this, videoUrls[mDataBinding.viewPager.currentItem], false) { error ->
                loadingDialog?.dismiss()
                if (error.isNotEmpty()) showToast(error)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == WallpaperUtils.DynamicVideo_CODE && resultCode == RESULT_OK) {
            showToast("设置动态壁纸成功")
        }
    }

    /** The form SearchResultFragment and MyItemHistoryFragment (ui) call as `launcher.launch`. */
    object Launcher {
        fun launch(
            context: AppCompatActivity, videos: Array<out String?>, urls: Array<out String?>,
            ids: Array<out String?>, position: Int
        ) = start(context, videos, urls, ids, position)
    }

    companion object {
        val launcher = Launcher

        /** Opens the videos at [position]; [imageUrls] are their covers and [id] their ids. */
        fun start(
            activity: AppCompatActivity, videoUrls: Array<out String?>, imageUrls: Array<out String?>,
            id: Array<out String?>, position: Int, isFromSearch: Boolean = false
        ) {
            activity.startActivity(
                Intent(activity, VideoBrowseActivity::class.java)
                    .putExtra("videoUrls", videoUrls.map { it ?: "" }.toTypedArray())
                    .putExtra("position", position)
            )
        }

        fun launch(
            activity: AppCompatActivity, videoUrls: Array<out String?>, coverUrls: Array<out String?>,
            wallpaperIds: Array<out String?>, position: Int, isShowEditImage: Boolean = false
        ) = start(activity, videoUrls, coverUrls, wallpaperIds, position)
    }
}
