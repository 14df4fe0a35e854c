/*
 * Robolectric tests that open ImageViewPreviewActivity through the same helper the lists use, then
 * check what the screen does. setUp clears the history and download tables, asks the API for the
 * class 1 wallpapers and keeps the first three as preview items. open() then starts the preview on
 * the second of them. The tests check that each shown page is written to history, that a download
 * writes a file and a record, that the lock and desktop choices set the wallpaper under their own
 * flags, and that a failing wallpaper service leads to the failure dialog. All database reads go
 * through db, which runs them on Dispatchers.IO.
 */
package com.jallenia.wallpaper.ui.activity

import android.app.Activity
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Looper
import android.view.View
import com.jallenia.tools.R
import com.jallenia.wallpaper.db.RoomDbUtil
import com.jallenia.wallpaper.db.WallpaperDatabase
import com.jallenia.wallpaper.model.PreviewImageModel
import com.jallenia.wallpaper.net.apiWallpaper
import com.jallenia.wallpaper.util.AriaDownloadManagement
import com.jallenia.wallpaper.util.CommonUtil
import com.jallenia.wallpaper.util.WallpaperUtils
import java.io.File
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowWallpaperManager
import server.TestServer
import server.waitFor

@RunWith(RobolectricTestRunner::class)
class ImageViewPreviewActivityTest {

    /**
     * The three preview items built in setUp. The preview opens at index 1, so the tests expect
     * list[1] and list.drop(1).
     */
    private lateinit var list: List<PreviewImageModel>

    @Before
    fun setUp() {
        TestServer.instance
        // Total, free and available block counts are all 10,000, so the download finds room on
        // "/".
        ShadowStatFs.registerStats("/", 10_000, 10_000, 10_000) // Robolectric's disks are full
        // Both tables start empty, so the size == 2 and single() checks below count only rows
        // written by the current test.
        db { historyLogDao.deleteAll(); getDownloadLogDao().deleteAll() }
        val records = runBlocking { apiWallpaper.getWallpaperList(hashMapOf("classId" to "1")) }.data.records
        // The 2 given to each PreviewImageModel is the same value the tests later pass to getAll.
        list = records.take(3).map { PreviewImageModel(it.id, 2, it.url) }
    }

    /** Opens the preview the way the lists do, on the second picture. */
    private fun open(): ImageViewPreviewActivity {
        // A plain Activity serves only as the caller. Its started intent is captured through the
        // shadow, so the preview is built with exactly the extras toImageViewPreviewActivity put
        // in.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonUtil.toImageViewPreviewActivity(from, list, position = 1)
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(ImageViewPreviewActivity::class.java, intent).setup().get()
    }

    /** Room refuses the main thread. */
    private fun <T> db(block: WallpaperDatabase.() -> T): T =
        runBlocking(Dispatchers.IO) { RoomDbUtil.instance.getDatabase().block() }

    @Test
    fun theShownPageIsRecordedInHistory() {
        val activity = open()
        // Position 1 in a list of three is shown one-based over the size, which gives "2/3".
        assertEquals("2/3", activity.shownIndex())
        // paged on before the first page's row is stored: each row keeps its own page's url and id
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp2).currentItem = 2
        // Index 1 was shown on opening and index 2 after paging, so two rows are expected. Index 0
        // was never shown.
        waitFor("history") { db { historyLogDao.getAll(2) }.size == 2 }
        val saved = db { historyLogDao.getAll(2) }.map { it.url to it.imageId }.toSet()
        // drop(1) keeps items 1 and 2. The pairs are compared as sets, so the order of the rows
        // does not matter, and each id becomes a string to match imageId.
        assertEquals(list.drop(1).map { it.url to it.id.toString() }.toSet(), saved)
    }

    @Test
    fun downloadStoresTheFileAndRecordsIt() {
        open().findViewById<View>(R.id.btn_download).performClick()
        waitFor("download record") { db { getDownloadLogDao().getAll(2) }.isNotEmpty() }
        // The file is expected in the single-download directory, named by getFileName of the url
        // with ".jpg" appended.
        val file = File(AriaDownloadManagement.getInstance().DOWNLOAD_ONE_DIR_PATH, WallpaperUtils.getFileName(list[1].url) + ".jpg")
        assertTrue(file.length() > 0)
        // single() also fails if one click stored more than one record.
        assertEquals(list[1].url, db { getDownloadLogDao().getAll(2) }.single().url)
    }

    @Test
    fun lockAndDesktopAreSetWithTheirFlags() {
        val activity = open()
        val manager = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
        // Each pair is a button in the chooser dialog and the flag it should set. The dialog is
        // reopened on every round.
        for ((button, flag) in listOf(R.id.iv_lockscreen to WallpaperManager.FLAG_LOCK, R.id.iv_desktop to WallpaperManager.FLAG_SYSTEM)) {
            activity.findViewById<View>(R.id.btn_set_wallpaper).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
            // The round ends once the shadow holds a bitmap for that flag.
            waitFor("wallpaper $flag") { manager.getBitmap(flag) != null }
        }
    }

    @Test
    @Config(shadows = [FullWallpaperManager::class])
    fun aWallpaperTheSystemCannotStoreIsReportedAsNotSet() {
        val activity = open()
        activity.findViewById<View>(R.id.btn_set_wallpaper).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_desktop).performClick()
        waitFor("failure dialog") {
            // The safe call makes the check false, so waiting goes on, while the latest dialog has
            // no tv_title view.
            ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.tv_title)?.text == "壁纸设置失败"
        }
    }

    /** The system's wallpaper service with its storage full. */
    @Implements(WallpaperManager::class)
    class FullWallpaperManager : ShadowWallpaperManager() {
        /**
         * The four-argument setBitmap throws IOException for any input.
         */
        @Implementation
        override fun setBitmap(fullImage: Bitmap?, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int =
            throw IOException("no space left")
    }

    /**
     * The index label text, such as "2/3".
     */
    private fun ImageViewPreviewActivity.shownIndex() =
        findViewById<android.widget.TextView>(R.id.tv_index).text.toString()
}
