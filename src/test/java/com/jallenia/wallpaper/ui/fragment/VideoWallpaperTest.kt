/*
 * Robolectric tests for the video wallpaper tab (VideoWallpaperFragment), hosted as the only page
 * of BaseToolbarViewPagerActivity. The first test follows one video from the category tabs and
 * grid into VideoBrowseActivity. There Aria downloads it, playback waits for a live surface,
 * setting it copies the file for WallpaperService and requests the live-wallpaper change, and
 * closing during a second fetch raises nothing. The second test serves data with no video
 * categories and expects a pager with no pages and no uncaught errors. uncaught() collects the
 * errors that reach the thread's handler during a block.
 */
package com.jallenia.wallpaper.ui.fragment

import android.app.WallpaperManager
import android.content.ComponentName
import android.media.MediaPlayer
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.android.material.tabs.TabLayout
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.adapter.VideoAdAdapter
import com.jallenia.wallpaper.bean.VideoItemBean
import com.jallenia.wallpaper.service.WallpaperService
import com.jallenia.wallpaper.ui.activity.BaseToolbarViewPagerActivity
import com.jallenia.wallpaper.ui.activity.VideoBrowseActivity
import com.jallenia.wallpaper.util.AriaDownloadManagement
import com.jallenia.wallpaper.util.WallpaperUtils
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import server.TestServer
import server.waitFor

@RunWith(RobolectricTestRunner::class)
class VideoWallpaperTest {

    @Before
    fun server() {
        TestServer.instance
        // The stub reports 10,000 total, free and available blocks for "/", so free-space checks
        // before a download see room.
        ShadowStatFs.registerStats("/", 10_000, 10_000, 10_000) // Robolectric's disks are full
    }

    @Test
    fun pageTwoListsTheVideosAndTheOpenedOneIsFetchedAndSetAsLiveWallpaper() {
        val page = VideoWallpaperFragment.newInstance(2)
        BaseToolbarViewPagerActivity.tabTitleItemList = emptyList()
        BaseToolbarViewPagerActivity.tabItemList = listOf(page)
        val host = Robolectric.buildActivity(BaseToolbarViewPagerActivity::class.java).setup().get()
        val tabs = page.requireView().findViewById<TabLayout>(R.id.toolbar)
        waitFor("categories") { tabs.tabCount == 4 }
        assertEquals(listOf("动漫", "风景", "影视", "宠物"), (0 until 4).map { tabs.getTabAt(it)!!.text })

        // "f0" is the first category's page in the fragment's own pager.
        val list = page.childFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as VideoAdAdapter
        waitFor("videos") { adapter.getData().isNotEmpty() }
        // filterIsInstance drops ad rows, leaving the stub's six videos, 2001 to 2006 in order.
        val videos = adapter.getData().filterIsInstance<VideoItemBean>()
        assertEquals((2001..2006).toList(), videos.map { it.id })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(VideoBrowseActivity::class.java.name, intent.component!!.className)

        // The browser opens on the tapped video and has Aria fetch it under its url's digest; setting it
        // puts the file where the live wallpaper service plays it and asks the system for that service.
        val screen = Robolectric.buildActivity(VideoBrowseActivity::class.java, intent).setup()
        val browser = screen.get()
        val url = videos[0].videoUrl
        // The expected download path is DOWNLOAD_DIR_PATH plus the MD5 of the video URL with
        // ".mp4".
        val downloaded = File(AriaDownloadManagement.getInstance().DOWNLOAD_DIR_PATH, WallpaperUtils.md5(url) + ".mp4")
        // The surface goes while the video is fetched (the app went to the background): the player
        // waits for the next one.
        val players = mutableListOf<MediaPlayer>()
        // Every MediaPlayer created from here on is recorded, so the test can tell whether
        // playback started.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val surface = shadowOf(browser.findViewById<SurfaceView>(R.id.surface_view)).fakeSurfaceHolder
        // Each callback sees the surface created and then destroyed at once, as when the app goes
        // to the background mid-download.
        surface.callbacks.forEach { it.surfaceCreated(surface); it.surfaceDestroyed(surface) }
        waitFor("download") { downloaded.length() > 0 }
        // About two seconds of real sleeps with the main looper drained each time give a finished
        // download every chance to start a player; none may exist without a surface.
        repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(0, players.size)
        surface.callbacks.forEach { it.surfaceCreated(surface) }
        // Once the surface returns, exactly one player is created.
        waitFor("player") { players.size == 1 }
        browser.findViewById<View>(R.id.btn_set_wallpaper).performClick()
        // peek leaves the intent queued, so nextStartedActivity below still returns it.
        waitFor("chooser") { shadowOf(browser).peekNextStartedActivity() != null }
        val change = shadowOf(browser).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, change.action)
        assertEquals(ComponentName(browser, WallpaperService::class.java),
            change.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        val played = File(AriaDownloadManagement.getInstance().DOWNLOAD_SELECT_DYNAMIC_DIR_PATH, "video.mp4")
        // The wallpaper file must be byte for byte the downloaded video.
        assertEquals(downloaded.readBytes().toList(), played.readBytes().toList())

        // Closed as the video is fetched again: the fetch no longer reaches the page.
        assertEquals(emptyList<Throwable>(), uncaught { screen.pause().resume().destroy(); shadowOf(Looper.getMainLooper()).idle() })
    }

    /** What [block] left uncaught on this thread (as a coroutine's error on the main thread). */
    private fun uncaught(block: () -> Unit): List<Throwable> {
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        val errors = mutableListOf<Throwable>()
        // Only errors handed directly to this thread's handler are collected; an exception thrown
        // out of block itself still propagates after the finally restores the handler.
        thread.setUncaughtExceptionHandler { _, e -> errors += e }
        try {
            block()
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        return errors
    }

    @Test
    fun withNoVideoTypesThePageHasNoTabs() {
        // The stub server's data file is read relative to the working directory, and its video
        // categories are replaced by an empty array.
        val data = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject
        data.getAsJsonObject("video").add("classes", JsonArray())
        // The edited data is written to a temporary file that TestServer.replaced serves for the
        // duration of the block.
        val file = File.createTempFile("data", ".json").apply { writeText(data.toString()); deleteOnExit() }
        TestServer.replaced(file.toPath()) {
            val page = VideoWallpaperFragment.newInstance(2)
            BaseToolbarViewPagerActivity.tabTitleItemList = emptyList()
            BaseToolbarViewPagerActivity.tabItemList = listOf(page)
            val errors = uncaught {
                Robolectric.buildActivity(BaseToolbarViewPagerActivity::class.java).setup()
                val pager = page.requireView().findViewById<ViewPager2>(R.id.view_pager)
                // The wait is for the adapter to exist, then the looper is drained so any pending
                // page work runs before the count is checked.
                waitFor("types") { pager.adapter != null }
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(0, pager.adapter!!.itemCount)
            }
            assertEquals(emptyList<Throwable>(), errors)
        }
    }
}
