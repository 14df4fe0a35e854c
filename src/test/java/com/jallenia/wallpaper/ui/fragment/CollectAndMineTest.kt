/*
 * Robolectric tests for the "mine" tab (UserFragment) and the "my" list screens (MyTypeActivity)
 * it opens, run against the stub TestServer. Each test begins as a freshly registered tourist with
 * empty Room tables. It then collects wallpapers, avatars and groups through their real preview
 * screens and checks the tab's counts and badge and the lists' contents and order. Every screen
 * after the first is built from the intent the previous click started, read once with
 * shadowOf(...).nextStartedActivity, so each click that launches a screen is followed by exactly
 * one such read. The host is cycled through pause and resume before counts are awaited, so the tab
 * re-reads them as it would on returning from another screen.
 */
package com.jallenia.wallpaper.ui.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jallenia.base.util.MMKVUtil
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.db.BaseDbBean
import com.jallenia.wallpaper.db.DownloadLogBean
import com.jallenia.wallpaper.db.HistoryBean
import com.jallenia.wallpaper.db.RoomDbUtil
import com.jallenia.wallpaper.model.PreviewImageModel
import com.jallenia.wallpaper.ui.activity.GroupImagePreviewActivity
import com.jallenia.wallpaper.ui.activity.HeadImageBrowseActivity
import com.jallenia.wallpaper.ui.activity.ImageViewPreviewActivity
import com.jallenia.wallpaper.ui.activity.MyTypeActivity
import com.jallenia.wallpaper.util.CommonUtil
import com.jallenia.wallpaper.util.UserManagement
import com.scwang.smart.refresh.layout.SmartRefreshLayout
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
import unnamed.DownloadLogRepository
import unnamed.HistoryDbFacade
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CollectAndMineTest {

    @Before
    fun signIn() {
        // The reference is a bare expression statement, kept for the side effect of creating the
        // shared test server before the app makes any request.
        TestServer.instance
        // the database outlives the test before (RoomDbUtil keeps the first one the JVM opened)
        Thread { RoomDbUtil.instance.getDatabase().clearAllTables() }.apply { start(); join() }
        // a new device, so a new tourist (the user of a test before stays in UserManagement)
        MMKVUtil.save("appOaid", "collect-${System.nanoTime()}")
        // The old token is kept so the wait below passes only on a newly issued token, not on one
        // that is merely non-empty from an earlier test.
        val before = UserManagement.instance.getTOKEN()
        UserManagement.instance.doRegisterTourist()
        waitFor { UserManagement.instance.getTOKEN().let { it.isNotEmpty() && it != before } }
    }

    /**
     * getDeclaredField sees only fields declared on the runtime class itself, not inherited ones,
     * and throws NoSuchFieldException if the name doesn't match.
     */
    private fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }

    /**
     * Null when no toast has been shown, or when the toast has no view or no message TextView;
     * callers compare against null-safe expressions.
     */
    private fun lastToast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Opens the wallpaper 1001 in the preview as the wallpaper grids do and taps its collect button once it knows the state. */
    private fun tapCollectInPreview(host: AppCompatActivity): String? {
        // The app's own launcher builds the intent, so the preview receives the same extras the
        // grids pass; the test then builds that intent into a real activity.
        CommonUtil.toImageViewPreviewActivity(host, listOf(PreviewImageModel(1001, 2, "")), position = 0, type = 2)
        val preview = Robolectric.buildActivity(ImageViewPreviewActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val likeState = field(preview.get(), "likeState")
        // likeState stays 0 until the screen knows whether 1001 is collected, so the tap is made
        // only once that state is known, as the helper's doc says.
        waitFor { likeState.get(preview.get()) != 0 }
        // Clearing old toasts makes lastToast report only what this tap produces.
        ShadowToast.reset()
        preview.get().findViewById<View>(R.id.tv_collect).performClick()
        // contains matches both "收藏成功" and "取消收藏成功", so the same wait serves a collect and an
        // uncollect; the exact text is returned for the caller to tell them apart.
        waitFor { lastToast()?.contains("收藏成功") == true }
        // Destroying the preview makes the next call build a fresh screen that reloads likeState
        // from the server.
        preview.pause().stop().destroy()
        return lastToast()
    }

    private fun openMy(intent: Intent): MyTypeActivity = Robolectric.buildActivity(MyTypeActivity::class.java, intent).setup().get()

    /** The items the list of page [tag] shows, null while its empty view is on. */
    private fun MyTypeActivity.items(tag: String): List<BaseDbBean>? {
        // A page that isn't attached yet yields an empty list, not null, so a wait for "size == 1"
        // and a wait for "== null" both keep polling until the page exists.
        val page = supportFragmentManager.findFragmentByTag(tag)?.view ?: return emptyList()
        // Only layout_null_data counts as the empty view here; other empty layouts still fall
        // through to the adapter's data.
        if (page.findViewById<View>(R.id.layout_null_data).visibility == View.VISIBLE) return null
        // The cast assumes a BaseQuickAdapter, and the map assumes every item is a BaseDbBean;
        // either mismatch throws a ClassCastException instead of returning.
        val adapter = page.findViewById<RecyclerView>(R.id.recycler_view).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        return adapter.data.map { it as BaseDbBean }
    }

    @Test
    fun aCollectedWallpaperRaisesTheMineCountAndIsListedUntilASecondTap() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val mine: Fragment = UserFragment.newInstance(3)
        // commitNow attaches the fragment synchronously, so requireView() works on the next line.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        val badge = mine.requireView().findViewById<TextView>(R.id.badge_my_image)
        // the first count the tab gets is the badges' baseline
        val baseline = field(mine, "collectSize")
        // collectSize stays null until the tab receives its first count; waiting for it fixes the
        // baseline before anything is collected, and the badge is hidden at that point.
        waitFor { baseline.get(mine) != null }
        assertEquals(View.INVISIBLE, badge.visibility)

        // The first tap on a wallpaper that isn't collected must report a collect, not an
        // uncollect.
        assertEquals("收藏成功", tapCollectInPreview(host.get()))
        host.pause().resume()
        waitFor { badge.visibility == View.VISIBLE }
        // With a baseline of 0 for the new tourist and one collect, the badge reads "1".
        assertEquals("1", badge.text.toString())
        val count = mine.requireView().findViewById<TextView>(R.id.tv_collect_count)
        waitFor { count.text == "1" }

        mine.requireView().findViewById<View>(R.id.layout_my_head).performClick()
        // The intent is kept so the same list screen can be opened a second time below.
        val myWallpapers = shadowOf(host.get()).nextStartedActivity
        val list = openMy(myWallpapers)
        assertEquals("我的壁纸", list.findViewById<TextView>(R.id.title_text).text.toString())
        // "f0" is the tag of the list screen's only page.
        waitFor { list.items("f0")?.size == 1 }
        assertEquals("1001", list.items("f0")!![0].id)

        // The second tap on the same wallpaper reverses the collect, and the preview reports
        // "取消收藏成功".
        assertEquals("取消收藏成功", tapCollectInPreview(host.get()))
        // A new list screen is opened from the kept intent, and the wait is for its empty view,
        // which items() reports as null.
        val again = openMy(myWallpapers)
        waitFor { again.items("f0") == null }
        host.pause().resume()
        // After another pause and resume, the collect count returns from 1 to 0.
        waitFor { count.text == "0" }
    }

    /** The page of the tab at [position] of a "my" screen, once shown. */
    private fun MyTypeActivity.tab(position: Int): String {
        // Each !! throws if the "myType" fragment or the tab is absent. The returned tag is "f"
        // plus position × 100, so tab 1 gives "f100" and tab 3 gives "f300".
        supportFragmentManager.findFragmentByTag("myType")!!.requireView().findViewById<TabLayout>(R.id.toolbar).getTabAt(position)!!.select()
        return "f${position * 100}"
    }

    @Test
    fun avatarsAndGroupsFromAListAndFromSearchLandInTheirOwnListsAndTheCount() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val mine = UserFragment.newInstance(3)
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        // Avatar URLs are built on the stub server's base URL, so each avatar file is served by
        // TestServer.
        val base = TestServer.instance.baseUrl()
        // Each avatar is collected once from a list ("4001") and once from search ("4002"),
        // covering both launch paths.
        for ((id, fromSearch) in listOf("4001" to false, "4002" to true)) {
            // The lambda launches and builds a new browser each time it is called: once to
            // collect, once to check that the collect persisted.
            val open = {
                HeadImageBrowseActivity.launch(host.get(), arrayOf("${base}files/avatar-$id.png"), arrayOf(id), 0, 4, false, fromSearch)
                Robolectric.buildActivity(HeadImageBrowseActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup().get()
            }
            ShadowToast.reset()
            open().findViewById<View>(R.id.iv_selector).performClick()
            waitFor("avatar $id") { lastToast() == "收藏成功" }
            val again = open().findViewById<View>(R.id.iv_selector)
            // A reopened screen showing iv_selector as selected means the collect was stored, not
            // only toggled on the first screen.
            waitFor("avatar $id reopened") { again.isSelected }
        }
        val openGroup = { id: String, fromSearch: Boolean ->
            CommonUtil.toGroupsImageViewPreviewActivity(host.get(), "组图", id, fromSearch)
            Robolectric.buildActivity(GroupImagePreviewActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup().get()
        }
        for ((id, fromSearch) in listOf("5001" to false, "5002" to true)) {
            val open = { openGroup(id, fromSearch) }
            val grid = open()
            // The collect button is tapped only after the group's grid has items, that is, once
            // the group has loaded.
            waitFor("group $id") { grid.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount > 0 }
            ShadowToast.reset()
            grid.findViewById<View>(R.id.collect_view).performClick()
            waitFor("group $id") { lastToast() == "收藏成功" }
            val again = open().findViewById<View>(R.id.collect_view)
            waitFor("group $id reopened") { again.isSelected }
        }
        host.pause().resume()
        // Two avatars plus two groups give a count of 4.
        waitFor { mine.requireView().findViewById<TextView>(R.id.tv_collect_count).text == "4" }

        // 我的头像 and 我的组图, then the 组图 and 头像 tabs of 我的收藏: newest first
        for ((row, tab, ids) in listOf(Triple(R.id.layout_my_image, -1, "4002,4001"), Triple(R.id.layout_my_group, -1, "5002,5001"),
                Triple(R.id.layout_like, 2, "5002,5001"), Triple(R.id.layout_like, 3, "4002,4001"))) {
            mine.requireView().findViewById<View>(row).performClick()
            val list = openMy(shadowOf(host.get()).nextStartedActivity)
            val page = if (tab < 0) "f0" else list.tab(tab)
            // The wait is on size alone; the ordered id string is compared only once both items
            // are present.
            waitFor("$ids") { list.items(page)?.size == 2 }
            assertEquals(ids, list.items(page)!!.joinToString(",") { it.id })
        }

        // both groups taken back: 我的组图's next refresh empties its list
        mine.requireView().findViewById<View>(R.id.layout_my_group).performClick()
        // The group list is opened and loaded with both groups before they are taken back, so the
        // later refresh on this same screen is what removes them.
        val groups = openMy(shadowOf(host.get()).nextStartedActivity)
        waitFor { groups.items("f0")?.size == 2 }
        for ((id, fromSearch) in listOf("5001" to false, "5002" to true)) {
            val collect = openGroup(id, fromSearch).findViewById<View>(R.id.collect_view)
            waitFor("group $id shown collected") { collect.isSelected }
            ShadowToast.reset()
            collect.performClick()
            // Here the confirming toast is exactly "取消收藏", unlike the wallpaper preview's
            // "取消收藏成功".
            waitFor("group $id taken back") { lastToast() == "取消收藏" }
        }
        val page = groups.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        // autoRefresh reloads the already-open list in place, without opening a new screen.
        page.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        // This page shows empty_layout rather than layout_null_data, so items() returns the
        // adapter's empty data instead of null.
        waitFor { page.findViewById<View>(R.id.empty_layout).visibility == View.VISIBLE }
        assertEquals(emptyList<BaseDbBean>(), groups.items("f0"))
    }

    @Test
    fun aTouristsCardAndTheDownloadsAndHistoryWithTheirItems() {
        // One download and one history record are saved through the repositories, with empty
        // callbacks, before the tab is created; its counts are then awaited to reach 1.
        DownloadLogRepository.saveDownloadDb(DownloadLogBean(type = 2, name = "", url = "d.png", time = 1L, wallpaperId = "1002")) {}
        HistoryDbFacade.saveHistoryDb(HistoryBean(type = 2, content = "h.png", name = "", time = 1L, wallpaperId = "1003")) {}
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val mine = UserFragment.newInstance(3)
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        waitFor { mine.requireView().findViewById<TextView>(R.id.tv_download_count).text == "1" }
        waitFor { mine.requireView().findViewById<TextView>(R.id.tv_history_count).text == "1" }
        // the card of a tourist
        assertEquals("游客", mine.requireView().findViewById<TextView>(R.id.tv_nickname).text.toString())
        // The tourist registered moments earlier in signIn is shown as accompanied for 1 day.
        assertEquals("最美免费壁纸已陪伴您1天", mine.requireView().findViewById<TextView>(R.id.tv_subtitle).text.toString())

        // 下载 (layout_history) and 历史 (layout_collect): their 壁纸 tab, the second
        for ((row, id) in listOf(R.id.layout_history to "1002", R.id.layout_collect to "1003")) {
            mine.requireView().findViewById<View>(row).performClick()
            val list = openMy(shadowOf(host.get()).nextStartedActivity)
            // tab(1) selects the second tab and reads page "f100".
            val page = list.tab(1)
            waitFor { list.items(page)?.size == 1 }
            assertEquals(id, list.items(page)!![0].id)
        }
    }
}
