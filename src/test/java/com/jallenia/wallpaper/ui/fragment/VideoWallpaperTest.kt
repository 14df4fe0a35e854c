package com.jallenia.wallpaper.ui.fragment

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.arialyy.aria.core.Aria
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.adapter.VideoAdAdapter
import com.jallenia.wallpaper.bean.VideoItemBean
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
import server.TestServer
import server.waitFor

@RunWith(RobolectricTestRunner::class)
class VideoWallpaperTest {

    @Before
    fun server() {
        TestServer.instance
    }

    @Test
    fun pageTwoListsTheVideosAndTheOpenedOneIsFetched() {
        val page = VideoWallpaperFragment.newInstance(2)
        BaseToolbarViewPagerActivity.tabTitleItemList = emptyList()
        BaseToolbarViewPagerActivity.tabItemList = listOf(page)
        val host = Robolectric.buildActivity(BaseToolbarViewPagerActivity::class.java).setup().get()
        val tabs = page.requireView().findViewById<TabLayout>(R.id.toolbar)
        waitFor("categories") { tabs.tabCount == 4 }
        assertEquals(listOf("动漫", "风景", "影视", "宠物"), (0 until 4).map { tabs.getTabAt(it)!!.text })

        val list = page.childFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as VideoAdAdapter
        waitFor("videos") { adapter.getData().isNotEmpty() }
        val videos = adapter.getData().filterIsInstance<VideoItemBean>()
        assertEquals((2001..2006).toList(), videos.map { it.id })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(VideoBrowseActivity::class.java.name, intent.component!!.className)

        // The browser opens on the tapped video and has Aria fetch it under its url's digest.
        Robolectric.buildActivity(VideoBrowseActivity::class.java, intent).setup()
        val url = videos[0].videoUrl
        val downloaded = File(AriaDownloadManagement.getInstance().DOWNLOAD_DIR_PATH, WallpaperUtils.md5(url) + ".mp4")
        // Under Robolectric Aria's engine takes the task but leaves no file, so the test stops at
        // the request Aria was given.
        waitFor("download") { Aria.download(this).getDownloadEntity(url)?.any { it.filePath == downloaded.path } == true }
    }
}
