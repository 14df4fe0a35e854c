/*
 * Robolectric tests for the home page (MainFragment), hosted as the only page of
 * BaseToolbarViewPagerActivity through that activity's static tab lists. One test waits for the
 * stub server's banners and newest wallpapers and videos, then checks that taps open the preview,
 * the video browser and the search screen. It also checks that the lists' Glide options don't leak
 * to other loads. The other test runs inside TestServer.replaced, where requests fail, and expects
 * a failure toast and an empty wallpaper list.
 */
package com.jallenia.wallpaper.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.adapter.NewestVideoAdapter
import com.jallenia.wallpaper.adapter.RecommendWallpaperAdapter
import com.jallenia.wallpaper.model.PreviewImageModel
import com.jallenia.wallpaper.ui.activity.BaseToolbarViewPagerActivity
import com.jallenia.wallpaper.ui.activity.ImageViewPreviewActivity
import com.jallenia.wallpaper.ui.activity.SearchActivity
import com.jallenia.wallpaper.ui.activity.VideoBrowseActivity
import com.youth.banner.Banner
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.TestServer
import server.waitFor

@RunWith(RobolectricTestRunner::class)
class MainFragmentTest {

    @Before
    fun server() {
        // Kept for the side effect of creating the shared stub server before the page makes
        // requests.
        TestServer.instance
    }

    /** The home page, as the one page of the app's tab screen. */
    private fun open(): Pair<BaseToolbarViewPagerActivity, View> {
        val page = MainFragment.newInstance(0)
        // The static lists are set before buildActivity because the activity builds its pages from
        // them; open() therefore always hosts exactly this one page.
        BaseToolbarViewPagerActivity.tabTitleItemList = emptyList()
        BaseToolbarViewPagerActivity.tabItemList = listOf(page)
        val activity = Robolectric.buildActivity(BaseToolbarViewPagerActivity::class.java).setup().get()
        return activity to page.requireView()
    }

    private fun View.list(id: Int) = findViewById<RecyclerView>(id)

    @Test
    fun theHomePageShowsTheBannersAndTheNewestAndOpensThem() {
        val (activity, home) = open()
        val banner = home.findViewById<Banner<*, *>>(R.id.banner)
        val wallpapers = home.list(R.id.rv_wallpaper).adapter as RecommendWallpaperAdapter
        val videos = home.list(R.id.rv_video).adapter as NewestVideoAdapter
        // The stub data gives 3 banners and 20 items in each list; all three are awaited together
        // because they load independently.
        waitFor { banner.realCount == 3 && wallpapers.data.size == 20 && videos.data.size == 20 }
        assertEquals(listOf(1075, 2024), listOf(wallpapers.data[0].id, videos.data[0].id))

        // Tapping row 1 (id 1074, just after 1075) checks that the preview resolves the tapped
        // item as list[position], not just the first one.
        home.list(R.id.rv_wallpaper).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(ImageViewPreviewActivity::class.java.name, preview.component!!.className)
        val shown = preview.getParcelableArrayListExtra<PreviewImageModel>("list")!!
        assertEquals(1074, shown[preview.getIntExtra("position", -1)].id)

        home.list(R.id.rv_video).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(VideoBrowseActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // the lists' covers keep their options to themselves: the screen's other pictures get none
        val other = Glide.with(activity).load("other")
        assertEquals(listOf(0, false), listOf(other.placeholderId, other.isTransformationSet))

        home.findViewById<View>(R.id.search_bar).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withTheServerDownTheRequestsFailWithAToast() {
        TestServer.replaced {
            val (_, home) = open()
            // Only the failure toast is awaited; the empty list is checked after it, once the
            // failed request has finished.
            waitFor { ShadowToast.getLatestToast() != null }
            val text = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text
            assertEquals("网络请求失败！", text.toString())
            assertEquals(0, home.list(R.id.rv_wallpaper).adapter!!.itemCount)
        }
    }
}
