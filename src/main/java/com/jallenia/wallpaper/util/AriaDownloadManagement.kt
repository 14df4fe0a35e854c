package com.jallenia.wallpaper.util

import android.app.Activity
import android.content.Context
import android.os.Environment
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.jallenia.base.util.Utils
import java.io.File

/**
 * The app's downloads over Aria: files the app uses itself go to [DOWNLOAD_DIR_PATH], the user's
 * downloads to the device's Download folder ([DOWNLOAD_ONE_DIR_PATH]). Each file's callbacks are
 * kept by its path until Aria reports the task ended.
 */
class AriaDownloadManagement private constructor() : DownloadTaskListener {

    private var registered = false
    private val callbacks = HashMap<String, MutableList<AriaDownloadCallback>>()

    /** Downloaded files the app itself uses (wallpapers to set, videos to play). */
    val DOWNLOAD_DIR_PATH: String
        get() = appDir("Download")

    /** The copies set as the desktop and lock screen wallpapers. */
    val DOWNLOAD_SELECT_DIR_PATH: String
        get() = appDir("Select")

    /** The video the live wallpaper service plays. */
    val DOWNLOAD_SELECT_DYNAMIC_DIR_PATH: String
        get() = appDir("SelectDynamic")

    /** The device's Download folder, where the user's downloads are saved. */
    @Suppress("DEPRECATION")
    val DOWNLOAD_ONE_DIR_PATH: String
        get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path

    private fun appDir(name: String): String = Utils.getApp().getExternalFilesDir(name)?.path ?: ""

    /** Starts Aria and takes the events of every download task. */
    fun initDownload(context: Context) {
        if (registered) return
        Aria.init(context.applicationContext)
        Aria.download(this).register()
        registered = true
    }

    /** Downloads [url] into the Download folder as [fileName]. */
    fun startOneDownloadFile(activity: Activity, url: String, fileName: String, callback: AriaDownloadCallback) {
        initDownload(activity)
        download(url, File(DOWNLOAD_ONE_DIR_PATH, fileName).path, callback)
    }

    /** Downloads [url] into [DOWNLOAD_DIR_PATH] as [fileName]; a file fetched before is reused. */
    fun startDownloadFile(url: String, fileName: String, callback: AriaDownloadCallback) {
        initDownload(Utils.getApp())
        download(url, File(DOWNLOAD_DIR_PATH, fileName).path, callback)
    }

    private fun download(url: String, path: String, callback: AriaDownloadCallback) {
        // A file already downloading gets one more callback, not a second task.
        callbacks[path]?.let {
            it.add(callback)
            return
        }
        val done = Aria.download(this).getDownloadEntity(url)
            ?.any { it.filePath == path && it.isComplete && File(path).exists() } == true
        if (done) {
            callback.onDownloadComplete(true)
            return
        }
        callbacks[path] = mutableListOf(callback)
        // The callers ask for storage themselves where it is needed; the app's own folder and,
        // from Android 10, the Download folder need no storage permission.
        val id = Aria.download(this).load(url)
            .setFilePath(path)
            .ignoreFilePathOccupy()
            .ignoreCheckPermissions()
            .create()
        if (id == -1L) finish(path, false)
    }

    private fun finish(path: String, isOK: Boolean) {
        callbacks.remove(path)?.forEach { it.onDownloadComplete(isOK) }
    }

    override fun onTaskRunning(task: DownloadTask) {
        callbacks[task.filePath]?.forEach { it.onDownloadProgress(task.percent) }
    }

    override fun onTaskComplete(task: DownloadTask) = finish(task.filePath, true)

    override fun onTaskFail(task: DownloadTask, e: Exception?) = finish(task.filePath, false)

    override fun onTaskCancel(task: DownloadTask) = finish(task.filePath, false)

    override fun onTaskStop(task: DownloadTask) = finish(task.filePath, false)

    override fun onWait(task: DownloadTask) {}

    override fun onPre(task: DownloadTask) {}

    override fun onTaskPre(task: DownloadTask) {}

    override fun onTaskResume(task: DownloadTask) {}

    override fun onTaskStart(task: DownloadTask) {}

    override fun onNoSupportBreakPoint(task: DownloadTask) {}

    companion object {
        private val INSTANCE: AriaDownloadManagement by lazy { AriaDownloadManagement() }

        fun getInstance(): AriaDownloadManagement = INSTANCE
    }
}
