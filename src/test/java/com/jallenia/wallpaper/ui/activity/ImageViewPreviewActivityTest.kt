package com.jallenia.wallpaper.ui.activity

import android.app.Activity
import android.os.Looper
import com.jallenia.tools.R
import com.jallenia.wallpaper.db.RoomDbUtil
import com.jallenia.wallpaper.db.WallpaperDatabase
import com.jallenia.wallpaper.model.PreviewImageModel
import com.jallenia.wallpaper.net.apiWallpaper
import com.jallenia.wallpaper.util.CommonUtil
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.TestServer
import server.waitFor

@RunWith(RobolectricTestRunner::class)
class ImageViewPreviewActivityTest {

    private lateinit var list: List<PreviewImageModel>

    @Before
    fun setUp() {
        TestServer.instance
        db { historyLogDao.deleteAll(); getDownloadLogDao().deleteAll() }
        val records = runBlocking { apiWallpaper.getWallpaperList(hashMapOf("classId" to "1")) }.data.records
        list = records.take(3).map { PreviewImageModel(it.id, 2, it.url) }
    }

    /** Opens the preview the way the lists do, on the second picture. */
    private fun open(): ImageViewPreviewActivity {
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
        assertEquals("2/3", activity.shownIndex())
        waitFor("history") { db { historyLogDao.getAll(2) }.isNotEmpty() }
        val saved = db { historyLogDao.getAll(2) }.single()
        assertEquals(list[1].url to list[1].id.toString(), saved.url to saved.imageId)
    }

    private fun ImageViewPreviewActivity.shownIndex() =
        findViewById<android.widget.TextView>(R.id.tv_index).text.toString()
}
