package com.jallenia.wallpaper.ui.fragment

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.adapter.VideoAdAdapter
import com.jallenia.wallpaper.bean.VideoItemBean
import com.jallenia.wallpaper.ui.activity.BaseToolbarViewPagerActivity
import com.jallenia.wallpaper.ui.activity.VideoBrowseActivity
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
class VideoWallpaperFragmentTest {

    @Before
    fun server() {
        TestServer.instance
    }

    @Test
    fun pageTwoListsTheVideoCategoriesAndOpensTheTappedVideo() {
        val page = VideoWallpaperFragment.newInstance(2)
        BaseToolbarViewPagerActivity.tabTitleItemList = emptyList()
        BaseToolbarViewPagerActivity.tabItemList = listOf(page)
        val activity = Robolectric.buildActivity(BaseToolbarViewPagerActivity::class.java).setup().get()
        val tabs = page.requireView().findViewById<TabLayout>(R.id.toolbar)
        waitFor { tabs.tabCount == 4 }
        assertEquals(listOf("动漫", "风景", "影视", "宠物"), (0 until 4).map { tabs.getTabAt(it)!!.text })

        val grid = page.childFragmentManager.findFragmentByTag("f0")!!.requireView()
        val list = grid.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as VideoAdAdapter
        val videos = { adapter.getData().filterIsInstance<VideoItemBean>() }
        waitFor { videos().isNotEmpty() }
        assertEquals((2001..2006).toList(), videos().map { it.id })

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val browse = shadowOf(activity).nextStartedActivity
        assertEquals(VideoBrowseActivity::class.java.name, browse.component!!.className)
        val shown = browse.getStringArrayExtra("VIDEO_URLS")!![browse.getIntExtra("VIDEO_POSITION", -1)]
        assertEquals(videos()[0].videoUrl, shown)
    }
}
