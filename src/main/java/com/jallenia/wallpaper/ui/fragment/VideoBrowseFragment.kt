/*
 * Shows a remote video as a looping, cropped preview on a SurfaceView. The URL arrives in the
 * arguments; each onResume either restarts a player that was paused while playing or downloads the
 * file through AriaDownloadManagement under a name derived from the URL. DownloadListener handles
 * completion on the fragment's coroutine scope: it releases any old player, waits until the
 * surface exists, then builds a new MediaPlayer bound to it. surfaceReady, set by the
 * SurfaceHolder callbacks, gates that creation, and both surfaceDestroyed and onDestroy release
 * the player.
 */
package com.jallenia.wallpaper.ui.fragment

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceHolder
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.FragmentVideoBrowseBinding
import com.jallenia.wallpaper.util.AriaDownloadManagement
import com.jallenia.wallpaper.util.AriaDownloadCallback
import unnamed.AppStatus
import com.jallenia.wallpaper.util.ScreenStateChecker
import com.jallenia.wallpaper.util.WallpaperUtils
import com.jallenia.wallpaper.view.weight.LoadingDialog
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.Logger
import java.io.File

class VideoBrowseFragment : BaseLazyFragment<BaseViewModel<*>, FragmentVideoBrowseBinding>(),
    SurfaceHolder.Callback {

    /**
     * Null until the first download completes; each completed download replaces it with a new
     * player.
     */
    private var player: MediaPlayer? = null
    /**
     * Set in onPause only if the video was playing and cleared in onResume, so a resume restarts
     * the existing player instead of downloading again.
     */
    private var pausedWhilePlaying = false

    private var loadingDialog: LoadingDialog? = null

    private var surfaceReady = false
    private var indexPath: String = ""
    private var isPaused = true

    companion object Factory {
        fun newInstance(param1: String): VideoBrowseFragment {
            VideoBrowseFragment().apply {
                val args = Bundle()
                args.putString("INDEX_PATH", param1)
                arguments = args
                return this
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_browse
    }

    override fun initView() {
        if (arguments != null) {
            // A missing key gives "", which downloadVideo rejects with a toast.
            indexPath = requireArguments().getString("INDEX_PATH", "")
        }
        loadingDialog = LoadingDialog(requireContext())
        // Registering this fragment as the holder callback is what keeps surfaceReady in step with
        // the surface.
        mDataBinding.surfaceView.holder.addCallback(this)
    }

    override fun initDataObserver() {

    }

    override fun lazyLoadData() {

    }

    /**
     * 释放播放器
     */
    private fun releasePlayer() {
        // Each step has its own try so an exception from one, such as from a player in the wrong
        // state, still lets the later steps run.
        try {
            if (player?.isPlaying == true) {
                player?.stop()
            }
        } catch (e: Exception) {

        }
        try {
            player?.reset()
        } catch (e: Exception) {

        }
        try {
            player?.release()
        } catch (e: Exception) {

        }
    }

    override fun onDestroy() {
        // 释放媒体播放器资源
        releasePlayer()
        super.onDestroy()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The player draws on this surface, so it is released once the surface goes away, and a
        // new player waits for the next surface.
        surfaceReady = false
        releasePlayer()
    }


    override fun onPause() {
        super.onPause()
        isPaused = true
        try {
            if (player?.isPlaying == true) {
                player?.pause()
                pausedWhilePlaying = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        isPaused = false
        super.onResume()
        Logger.log("onResume")
        try {
            if (isPaused) return
            // While the screen is locked the player is not restarted; control falls through to a
            // fresh download and a rebuilt player.
            if (pausedWhilePlaying && !ScreenStateChecker.isLocked()) {
                pausedWhilePlaying = false
                player?.start()
                return
            }
            // Reached on the first resume and on any resume without a paused player.
            downloadVideo(indexPath)
        } catch (e: Exception) {
            e.printStackTrace()
            // If restarting throws, the video is fetched and the player rebuilt instead.
            downloadVideo(indexPath)
        }

    }

    @SuppressLint("MissingPermission")
    private fun downloadVideo(indexPath: String) {
        if (!AppStatus.isNetworkAvailable(requireContext())) {
            ToastUtils.showShort("暂无网络")
            return
        }
        if (TextUtils.isEmpty(indexPath)) {
            ToastUtils.showShort("壁纸URL为空")
            return
        }

        // The same URL always yields the same file name, so repeated downloads target one file.
        val name = WallpaperUtils.md5(indexPath) + ".mp4"
        val progressCallback = DownloadListener(name, this)
        loadingDialog?.show()
        AriaDownloadManagement.getInstance().startDownloadFile(
            indexPath, name, progressCallback
        )
    }

    class DownloadListener(
        private val name: String,
        private val videoBrowseFragment: VideoBrowseFragment
    ) :
        AriaDownloadCallback {
        /**
         * Progress is ignored; only the loading dialog signals that work is under way.
         */
        override fun onDownloadProgress(progress: Int) {


        }

        override fun onDownloadComplete(success: Boolean) {
            // The callback thread is not known, so toasts, the player and the dialog are handled
            // on the main thread, in the fragment's scope, which ends when the fragment is
            // destroyed.
            videoBrowseFragment.launch {
                if (!success) {
                    ToastUtils.showShort("下载失败!")
                } else {
                    val targetFile = File(
                        AriaDownloadManagement.getInstance().DOWNLOAD_DIR_PATH,
                        name
                    )
                    // The success flag alone is not enough; the file must also be present in the
                    // download directory.
                    if (!targetFile.exists()) {
                        ToastUtils.showShort("下载失败!")
                    } else {
                        videoBrowseFragment.also {
                            // The old player is released first so at most one player draws on the
                            // surface.
                            it.releasePlayer()
                            // Polls once a second until surfaceCreated fires; delay is
                            // cancellable, so the loop ends if the scope is cancelled.
                            while (!it.surfaceReady) {
                                delay(1000)
                            }
                            // MediaPlayer.create returns null when it cannot prepare the file, and
                            // the safe calls below then do nothing.
                            it.player = MediaPlayer.create(
                                it.requireContext(), Uri.fromFile(targetFile)
                            )
                            it.player?.setDisplay(it.mDataBinding.surfaceView.holder)
                            // This mode fills the surface while keeping the aspect ratio, cropping
                            // what overflows.
                            it.player?.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                            it.player?.isLooping = true
                            it.player?.start()
                            it.player?.setVolume(1.0f, 1.0f)

                        }
                    }
                }
                // Runs on every completion path, so the dialog shown in downloadVideo is always
                // dismissed.
                videoBrowseFragment.loadingDialog?.dismiss()
            }
        }
    }

}
