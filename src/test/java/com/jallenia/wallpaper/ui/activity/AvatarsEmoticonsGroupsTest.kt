/*
 * Runs the group preview, emoticon tab and avatar browse screens against TestServer under
 * Robolectric. Network results arrive off the main thread, so each test polls with waitFor rather
 * than asserting at once. login registers a fresh tourist and waits for a new token. History is
 * read from the Room database on Dispatchers.IO.
 */
package com.jallenia.wallpaper.ui.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.jallenia.base.util.MMKVUtil
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.db.RoomDbUtil
import com.jallenia.wallpaper.model.PreviewImageModel
import com.jallenia.wallpaper.util.UserManagement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import server.TestServer
import server.waitFor
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class AvatarsEmoticonsGroupsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestServer.instance
    }

    private fun login() {
        // a new tourist: the server may have started afresh (TestServer.replaced) since a login before
        MMKVUtil.save("appOaid", "tourist-${System.nanoTime()}")
        val before = UserManagement.instance.getTOKEN()
        UserManagement.instance.doRegisterTourist()
        // Waiting for a token that differs from the one before ensures the new registration, not a
        // stored token, ended the wait.
        waitFor("login") { UserManagement.instance.getTOKEN().let { it.isNotEmpty() && it != before } }
    }

    private fun RecyclerView.clickItem(position: Int) {
        // A view holder exists only once the item is laid out. Waiting keeps the !! below from
        // meeting null.
        waitFor("item $position laid out") { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun openGroup() = Robolectric.buildActivity(GroupImagePreviewActivity::class.java,
        Intent(app, GroupImagePreviewActivity::class.java).putExtra("title", "精选组图1").putExtra("groupsId", 5001)).setup().get()

    /**
     * Runs on the IO dispatcher because Room, by default, refuses queries on the main thread.
     */
    private fun groupHistory() = runBlocking(Dispatchers.IO) { RoomDbUtil.instance.getDatabase().historyLogDao.getAll(3) }

    @Test
    fun theGroupGridListsTheGroupsPicturesAndItsPreviewLeavesTheGroupOneHistoryRow() {
        // Starting with empty history means the one row counted later can only come from this
        // group.
        runBlocking(Dispatchers.IO) { RoomDbUtil.instance.getDatabase().historyLogDao.deleteAll() }
        login()
        val activity = openGroup()
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the group's 4 pictures") { grid.adapter!!.itemCount == 4 }
        // Opening the group writes one history row for it. Its id 5001 is what the final check
        // expects.
        waitFor("the group in history") { groupHistory().size == 1 }
        grid.clickItem(1)
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(ImageViewPreviewActivity::class.java.name, preview.component!!.className)
        // The preview opens at the clicked position and carries all 4 of the group's pictures.
        assertEquals(1, preview.getIntExtra("position", -1))
        assertEquals(4, preview.getParcelableArrayListExtra<PreviewImageModel>("list")!!.size)

        // the picture shown adds no row of its own to the group's history
        Robolectric.buildActivity(ImageViewPreviewActivity::class.java, preview).setup()
        // Idling the looper and then sleeping give any history write started by the preview time
        // to land before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(300)
        assertEquals(listOf("5001"), groupHistory().map { it.imageId })
    }

    @Test
    fun aLoadMoreThatFailedAsksForTheSamePageAgain() {
        val activity = openGroup()
        waitFor("the group's 4 pictures") { activity.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 4 }
        val refresh = activity.findViewById<View>(R.id.refresh_layout) as RefreshLayout
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Keeps the active network so it can be restored after the failure.
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null) // offline: page 2 fails
        activity.onLoadMore(refresh)
        // The empty view turning visible is the sign that the failed page was handled.
        waitFor("the failure") { activity.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
        shadowOf(connectivity).setActiveNetworkInfo(online)
        // Clearing the log ensures the pageNo match below can only come from the retry.
        ShadowLog.clear()
        activity.onLoadMore(refresh)
        // the request, as the app's network log shows it
        waitFor("the request") { ShadowLog.getLogsForTag("RetrofitFactory").any { "pageNo=" in it.msg } }
        // The retry asks for page 2 again, not page 3, so the failed load did not advance the page
        // number.
        assertTrue(ShadowLog.getLogsForTag("RetrofitFactory").any { "pageNo=2" in it.msg })
    }

    @Test
    fun theEmoticonPageOpensOnTheRowsTabAndAnItemOpensTheBrowser() {
        CommonTabViewPageActivity.title = "晚安" // as the Mine tab's night row sets it
        val activity = Robolectric.buildActivity(CommonTabViewPageActivity::class.java,
            Intent(app, CommonTabViewPageActivity::class.java).putExtra("CommonTabVPEnum", CommonTabVPEnum.BIAOQINGBAO as android.os.Parcelable)).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        waitFor("3 tabs") { tabs.tabCount == 3 }
        assertEquals("早安", tabs.getTabAt(0)!!.text)
        // The preset title selects the second tab, index 1, instead of the first.
        waitFor("the night tab") { tabs.selectedTabPosition == 1 }
        lateinit var grid: RecyclerView
        waitFor("the night class's 6 emoticons") {
            // By default, ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item
            // id, so "f1" is the page behind tab 1.
            activity.supportFragmentManager.findFragmentByTag("f1")?.view?.findViewById<RecyclerView>(R.id.recycler_view)
                ?.also { grid = it }?.adapter?.itemCount == 6
        }
        grid.clickItem(2)
        val browse = shadowOf(activity).nextStartedActivity
        assertEquals(HeadImageBrowseActivity::class.java.name, browse.component!!.className)
        // The browser gets type 5 and the page's id list. Index 2 of that list holds 3009, the
        // clicked item's id.
        assertEquals(5, browse.getIntExtra("GOTO_HEAD_TYPE_KEY", 0))
        assertEquals("3009", browse.getStringArrayExtra("GOTO_HEAD_ID_LIST_KEY")!![2])

        val browser = Robolectric.buildActivity(HeadImageBrowseActivity::class.java, browse).setup().get()
        val pager = browser.findViewById<ViewPager2>(R.id.view_pager2)
        assertEquals(6, pager.adapter!!.itemCount)
        // The browser pages over all 6 ids and starts on the clicked one.
        assertEquals(2, pager.currentItem)
    }

    private fun openAvatars(): HeadImageBrowseActivity {
        // The image urls point at TestServer's files, so the browser loads real images from the
        // local server.
        val base = TestServer.instance.baseUrl()
        return Robolectric.buildActivity(HeadImageBrowseActivity::class.java, Intent(app, HeadImageBrowseActivity::class.java)
            .putExtra("GOTO_HEAD_LIST_KEY", arrayOf("${base}files/avatar-4001.png", "${base}files/avatar-4002.png"))
            .putExtra("GOTO_HEAD_ID_LIST_KEY", arrayOf("4001", "4002"))
            .putExtra("GOTO_HEAD_TYPE_KEY", 4)).setup().get()
    }

    @Test
    fun anAvatarsShareHandsItToTheShareSheet() {
        val browser = openAvatars()
        browser.findViewById<View>(R.id.img_share).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The share choices are offered by a dialog fragment tagged share, and its first item is
        // taken.
        val dialog = (browser.supportFragmentManager.findFragmentByTag("share") as DialogFragment).dialog as AlertDialog
        dialog.listView.performItemClick(null, 0, 0)
        var chooser: Intent? = null
        // The chooser is read from the application's shadow, not the activity's, because it is
        // started through the application context.
        waitFor("the share sheet") { shadowOf(app).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        // The stream is a content uri under the app's fileProvider authority, so the receiver
        // reads the picture through the granted read permission rather than a file path.
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.toString().startsWith("content://com.jallenia.wallpaper.fileProvider/"))
    }
}
