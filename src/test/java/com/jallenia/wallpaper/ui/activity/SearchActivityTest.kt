/*
 * Robolectric tests of SearchActivity against TestServer. They cover per-tab result counts,
 * keyword history that survives a restart and a clear, refusal of a blank query, searching
 * straight from intent extras, and paging after a failed load-more. shown() reads the visible
 * result page as an item count, or -1 for the empty view. history() reads the keyword chips in
 * order. Every test starts with the stored history deleted.
 */
package com.jallenia.wallpaper.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jallenia.base.util.MMKVUtil
import com.jallenia.wallpaper.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.TestServer
import server.waitFor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Before
    fun setUp() {
        TestServer.instance
        // Deleting the stored history lets each test start with no keywords.
        MMKVUtil.delete("MMKY_KEY_HISTORY")
    }

    /** The grid of the result page on show, or its empty view: the count of items, -1 when empty. */
    private fun SearchActivity.shown(): Int? {
        val page = findViewById<View>(R.id.view_pager)
        if (page.findViewById<View>(R.id.null_data_layout)?.visibility == View.VISIBLE) return -1
        return page.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount
    }

    private fun SearchActivity.history() =
        findViewById<ViewGroup>(R.id.history_layout).children.map { (it as TextView).text.toString() }.toList()

    @Test
    fun aKeywordListsItsMatchesInEachTabAndStaysInTheHistoryAfterARestart() {
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val activity = controller.get()
        // submit is false here, so the search starts only from the button tap that follows.
        activity.findViewById<SearchView>(R.id.sv).setQuery("风景", false)
        activity.findViewById<View>(R.id.search_button).performClick()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        // 视频, 壁纸, 组图, 头像, 表情包: the stand-in's data holds 6 videos, 8 wallpapers and 3 groups of
        // 风景 and no avatar or emoticon (the empty view)
        listOf(6, 8, 3, -1, -1).forEachIndexed { i, count ->
            if (i > 0) tabs.getTabAt(i)!!.select()
            waitFor { activity.shown() == count }
        }
        assertEquals(listOf("风景"), activity.history())
        // The first screen is destroyed, so the next one must read the history from storage.
        controller.pause().stop().destroy()

        val again = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        assertEquals(listOf("风景"), again.history())
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.history_panel).visibility)

        // cleared, then searched again: the keyword is listed and stored anew
        again.findViewById<View>(R.id.clear_history).performClick()
        // submit is true this time, so the query is searched without tapping the button.
        again.findViewById<SearchView>(R.id.sv).setQuery("风景", true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("风景"), again.history())
        // The history is stored as a JSON array of keywords.
        assertEquals("[\"风景\"]", MMKVUtil.get("MMKY_KEY_HISTORY", ""))
    }

    @Test
    fun aBlankKeywordStartsNoSearch() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // A query of only spaces is submitted. It must leave the result panel GONE and add nothing
        // to history.
        activity.findViewById<SearchView>(R.id.sv).setQuery("  ", true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.result_panel).visibility)
        assertEquals(emptyList<String>(), activity.history())
    }

    @Test
    fun aQueryFromTheTagPickerSearchesAtOnce() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchActivity::class.java)
            .putExtra("query", "动漫").putExtra("isVideo", true)
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        assertEquals("动漫", activity.findViewById<TextView>(R.id.title_text).text.toString())
        waitFor { activity.shown() == 6 }
        // a result opens the video browser with the videos and their covers
        activity.findViewById<View>(R.id.view_pager).findViewById<RecyclerView>(R.id.recycler_view)
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val browse = shadowOf(activity).nextStartedActivity
        val videos = browse.getStringArrayExtra("VIDEO_URLS")!!.toList()
        // Each cover url is its video url with ".mp4" replaced by ".png", index for index.
        assertEquals(videos.map { it.replace(".mp4", ".png") }, browse.getStringArrayExtra("VIDEO_COVER_URLS")!!.toList())
    }

    @Test
    fun aLoadMoreThatFailsAsksForTheSamePageNextTime() {
        // 45 wallpapers of 动漫, 20 a page
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchActivity::class.java).putExtra("query", "动漫")
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        waitFor { activity.shown() == 20 }
        val refresh = activity.findViewById<View>(R.id.view_pager).findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // The load-more made inside this block is the one that fails.
        TestServer.replaced {
            refresh.autoLoadMore()
            // RefreshState.None means the load-more has ended.
            waitFor { refresh.state == RefreshState.None }
        }
        assertEquals(20, activity.shown())
        refresh.autoLoadMore()
        waitFor { activity.shown() != 20 }
        assertEquals(40, activity.shown())
    }
}
