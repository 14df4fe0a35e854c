/*
 * Robolectric tests for the wallpaper tab (WallpaperFragment), its category picker and a record
 * grid (WallpaperVideoFragment), each hosted in BaseToolbarViewPagerActivity through its static
 * page list. They check the stub server's six categories and paging of 20 wallpapers per load with
 * feed ads interleaved. They also check that taps open the preview and search with the right item,
 * and that pages survive recreation, scrolling away, and detach and attach. host() sets the static
 * list and builds the screen; openPicker() stops that screen before building the picker, since the
 * picker replaces the same list. Grids are found by their "f" + position tag in the fragment's
 * child manager.
 */
package com.jallenia.wallpaper.ui.fragment

import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.adapter.VideoAdAdapter
import com.jallenia.wallpaper.bean.VideoItemBean
import com.jallenia.wallpaper.model.PreviewImageModel
import com.jallenia.wallpaper.ui.activity.BaseToolbarViewPagerActivity
import com.jallenia.wallpaper.ui.activity.ImageViewPreviewActivity
import com.jallenia.wallpaper.ui.activity.SearchActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.TestServer
import server.waitFor

@RunWith(RobolectricTestRunner::class)
class WallpaperFragmentTest {

    @Before
    fun server() {
        TestServer.instance
    }

    /** The app's tab screen with [page] as its one page. */
    private fun host(page: Fragment): ActivityController<BaseToolbarViewPagerActivity> {
        BaseToolbarViewPagerActivity.tabTitleItemList = emptyList()
        BaseToolbarViewPagerActivity.tabItemList = listOf(page)
        return Robolectric.buildActivity(BaseToolbarViewPagerActivity::class.java).setup()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Taps [page]'s category button and opens the picker; [host] stops first, as a screen behind
     * another does, so its pager lays out none of the picker's pages (both read the one static list).
     */
    private fun openPicker(page: Fragment, host: ActivityController<*>): ActivityController<BaseToolbarViewPagerActivity> {
        host.pause().stop()
        page.requireView().findViewById<View>(R.id.iv_classify).performClick()
        // The picker is the same activity class, built from the intent the category button
        // started.
        return Robolectric.buildActivity(BaseToolbarViewPagerActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup()
    }

    /** The grid of the category page at [position] of [page]. */
    private fun grid(page: Fragment, position: Int = 0) =
        page.childFragmentManager.findFragmentByTag("f$position")!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Only VideoItemBean rows carry wallpaper ids; ad rows are dropped.
     */
    private fun VideoAdAdapter.ids() = getData().filterIsInstance<VideoItemBean>().map { it.id }

    @Test
    fun pageOneListsTheCategoriesPagesTheFirstAndOpensTheTappedWallpaper() {
        val page = WallpaperFragment.newInstance(1)
        val activity = host(page).get()
        val tabs = page.requireView().findViewById<TabLayout>(R.id.toolbar)
        // The stub data has six categories, the first being "动漫".
        waitFor { tabs.tabCount == 6 }
        assertEquals("动漫", tabs.getTabAt(0)!!.text)

        val grid = page.childFragmentManager.findFragmentByTag("f0")!!.requireView()
        val list = grid.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as VideoAdAdapter
        // Only the first id is awaited; the full list of 1001 to 1020 is then compared in one
        // step.
        waitFor { adapter.ids().firstOrNull() == 1001 }
        assertEquals((1001..1020).toList(), adapter.ids())

        // Loading more appends the second page, 1021 to 1040, after the first.
        grid.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore()
        waitFor { adapter.ids().size > 20 }
        assertEquals((1001..1040).toList(), adapter.ids())
        // a feed ad after every 4 wallpapers, on the second page too
        val ads = adapter.getData().indices.filter { adapter.getItemViewType(it) == 1 }
        // Rows of view type 1 are ads; with ads at rows 2, 7, 12 and so on, every gap is 5,
        // meaning four wallpapers between ads on both pages.
        assertEquals(setOf(5), ads.zipWithNext { a, b -> b - a }.toSet())

        // Row 2 is a feed ad, so row 3 shows the third wallpaper.
        assertEquals(1, adapter.getItemViewType(2))
        // The view holder at row 3 exists only after scrolling there and draining the looper so
        // the list lays it out.
        list.scrollToPosition(3)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(ImageViewPreviewActivity::class.java.name, preview.component!!.className)
        val shown = preview.getParcelableArrayListExtra<PreviewImageModel>("list")!!
        // Rows 0 and 1 are 1001 and 1002 and row 2 is an ad, so row 3 must open 1003, resolved as
        // list[position].
        assertEquals(1003, shown[preview.getIntExtra("position", -1)].id)
    }

    @Test
    fun aCategoryTagOpensTheSearchOnIt() {
        val page = WallpaperFragment.newInstance(1)
        val screen = host(page)
        // The picker is opened only after the categories have loaded.
        waitFor { page.requireView().findViewById<TabLayout>(R.id.toolbar).tabCount == 6 }
        val picker = openPicker(page, screen).get()
        assertEquals("分类", picker.findViewById<android.widget.TextView>(R.id.tv_title).text)
        // The looper is drained so the picker's first page lays out its tag list.
        shadowOf(Looper.getMainLooper()).idle()
        // Once the picker is open, the static list's first page is the picker's tag page, not the
        // wallpaper tab.
        val tags = BaseToolbarViewPagerActivity.tabItemList[0].requireView().findViewById<RecyclerView>(R.id.recycler_view)
        tags.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val search = shadowOf(picker).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals("游戏", search.getStringExtra("query"))
        // The default of true means a missing "isVideo" extra would fail this check.
        assertEquals(false, search.getBooleanExtra("isVideo", true))
    }

    @Test
    fun aRecreatedScreenKeepsItsWallpaperPagesAndPickerTags() {
        val first = WallpaperFragment.newInstance(1)
        val screen = host(first)
        waitFor { first.childFragmentManager.findFragmentByTag("f0")?.view != null }
        // After recreate, the restored WallpaperFragment is found by the host pager's "f0" tag,
        // and its own first page is awaited again.
        val page = screen.recreate().get().supportFragmentManager.findFragmentByTag("f0")!!
        waitFor { page.childFragmentManager.findFragmentByTag("f0")?.view != null }
        val adapter = grid(page).adapter as VideoAdAdapter
        waitFor { adapter.ids().firstOrNull() == 1001 }

        val picker = openPicker(page, screen)
        idle()
        // The picker is recreated too, and its restored tag page must fill 20 rows; the count is
        // checked right after reloadData, with no wait.
        val tags = picker.recreate().get().supportFragmentManager.findFragmentByTag("f0") as BaseWallpaperFragment
        tags.reloadData()
        assertEquals(20, tags.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun pagesComeBackAfterScrollingAwayAndARebuiltViewListsEachCategoryOnce() {
        val page = WallpaperFragment.newInstance(1)
        val host = host(page)
        // The pager is looked up again on each call because detach and attach below replace the
        // fragment's view.
        fun pager() = page.requireView().findViewById<ViewPager2>(R.id.view_pager)
        waitFor { pager().adapter?.itemCount == 6 }
        // Visiting every page and ending back at 0 lets the pager drop and restore pages along the
        // way.
        for (position in listOf(1, 2, 3, 4, 5, 0)) {
            pager().setCurrentItem(position, false)
            idle()
        }
        val adapter = grid(page).adapter as VideoAdAdapter
        waitFor { adapter.ids().firstOrNull() == 1001 }

        host.get().supportFragmentManager.beginTransaction().detach(page).commitNow()
        // Detach and attach destroy and rebuild the view; the rebuilt pager must still hold six
        // pages, not a duplicate set.
        host.get().supportFragmentManager.beginTransaction().attach(page).commitNow()
        waitFor { page.requireView().findViewById<TabLayout>(R.id.toolbar).tabCount == 6 }
        assertEquals(6, pager().adapter!!.itemCount)
        openPicker(page, host)
        idle()
        assertEquals(20, BaseToolbarViewPagerActivity.tabItemList[0].requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun aFailedLoadMoreIsAskedForAgain() {
        val page = WallpaperFragment.newInstance(1)
        host(page)
        waitFor { page.childFragmentManager.findFragmentByTag("f0")?.view != null }
        val adapter = grid(page).adapter as VideoAdAdapter
        waitFor { adapter.ids().firstOrNull() == 1001 }
        val refresh = page.childFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // Inside replaced the load-more request fails and shows a toast, and the adapter keeps its
        // first 20 ids.
        TestServer.replaced {
            ShadowToast.reset()
            refresh.autoLoadMore()
            waitFor { ShadowToast.getLatestToast() != null }
        }
        // The main looper's clock is advanced three seconds so delayed work from the failed
        // load-more runs before the retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        refresh.autoLoadMore()
        waitFor { adapter.ids().size > 20 }
        // The retry appends exactly the second page, with no gap or repeat.
        assertEquals((1001..1040).toList(), adapter.ids())
    }

    @Test
    fun aRecordGridOfWallpapersShowsThemAndOpensTheTappedOne() {
        val page = WallpaperVideoFragment.newInstance(1, true, 2)
        val activity = host(page).get()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The grid is tapped only once its adapter has items.
        waitFor { list.adapter!!.itemCount > 0 }
        // Row 2 is an ad slot, so row 3 shows the third wallpaper.
        list.scrollToPosition(3)
        idle()
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val preview = shadowOf(activity).nextStartedActivity
        val shown = preview.getParcelableArrayListExtra<PreviewImageModel>("list")!!
        assertEquals(1003, shown[preview.getIntExtra("position", -1)].id)
    }
}
