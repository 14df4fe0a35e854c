package com.jallenia.wallpaper.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.SystemClock
import com.jallenia.wallpaper.model.PreviewImageModel
import com.jallenia.wallpaper.ui.activity.GroupImagePreviewActivity
import com.jallenia.wallpaper.ui.activity.ImageViewPreviewActivity
import com.jallenia.wallpaper.ui.activity.SearchActivity
import unnamed.AppConfigManager

/** The screens' shared helpers: click guard, the routes to preview and search, the channel. */
object CommonUtil {
    private const val CLICK_INTERVAL = 500L
    private var lastClickTime = 0L

    /** True when a click may go on: the last one let through is at least [CLICK_INTERVAL] ms ago. */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < CLICK_INTERVAL) return false
        lastClickTime = now
        return true
    }

    /** Whether the download buttons are hidden: nothing in the app's settings hides them. */
    fun hideDownload(): Boolean = false

    /** Lets the gallery index a file saved under the download folder. */
    fun notifyAlbumBroadcast(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }

    fun getRealChannel(): String = AppConfigManager.config.channel

    /** Opens search on [query] at once (the "query" extra), in the video or the wallpaper results. */
    fun toSearchActivityWithQueryText(context: Context, query: String, isVideo: Boolean) {
        context.startActivity(
            Intent(context, SearchActivity::class.java)
                .putExtra("query", query)
                .putExtra("isVideo", isVideo)
        )
    }

    /**
     * Opens the picture preview on [previewImageList] at [position]; [type] is the kind of list. It
     * answers RESULT_OK to request 999 when a collect changed, so a "my" list reloads.
     */
    fun toImageViewPreviewActivity(
        activity: Activity,
        previewImageList: List<PreviewImageModel>,
        isFull: Boolean = false,
        position: Int = 0,
        type: Int = 2,
        openDownloadPic: Boolean = false,
        isShowLike: Boolean = true,
        isAd: Boolean = false,
        isShowEditImage: Boolean = false,
        isShowSetWallpaperBtn: Boolean = true,
        isFromSearch: Boolean = false,
        isGroup: Boolean = false
    ) {
        activity.startActivityForResult(
            Intent(activity, ImageViewPreviewActivity::class.java)
                .putParcelableArrayListExtra("list", ArrayList(previewImageList))
                .putExtra("isFull", isFull)
                .putExtra("position", position)
                .putExtra("type", type)
                .putExtra("openDownloadPic", openDownloadPic)
                .putExtra("isShowLike", isShowLike)
                .putExtra("isAd", isAd)
                .putExtra("isShowEditImage", isShowEditImage)
                .putExtra("isShowSetWallpaperBtn", isShowSetWallpaperBtn)
                .putExtra("isFromSearch", isFromSearch)
                .putExtra("isGroup", isGroup),
            999
        )
    }

    /** Opens the grid of the group [groupsId] under [title]; RESULT_OK to request 10099 as above. */
    fun toGroupsImageViewPreviewActivity(
        activity: Activity,
        title: String,
        groupsId: String,
        fromSearch: Boolean = false
    ) {
        activity.startActivityForResult(
            Intent(activity, GroupImagePreviewActivity::class.java)
                .putExtra("title", title)
                .putExtra("groupsId", groupsId.toInt())
                .putExtra("isFromSearch", fromSearch),
            10099
        )
    }
}
