/*
 * Robolectric tests that build screens directly from hand-made intents and check what each one
 * shows or starts. They cover the splash closing itself, the classify and hot-recommend pagers and
 * their fragments, the guess-like list opening the preview at the tapped item, the mine container
 * choosing its fragment from "type", and the quote list. intent() and idle() are shared helpers,
 * and setUp makes sure TestServer exists.
 */
package com.jallenia.wallpaper.ui.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.dialog.fragment.MyHistoryFragment
import com.jallenia.wallpaper.model.FreewallpaperDiscoverTabBean
import com.jallenia.wallpaper.model.FreewallpaperDiscoverTabRecord
import com.jallenia.wallpaper.model.FreewallpaperDiscoverTabType
import com.jallenia.wallpaper.net.apiWallpaper
import com.jallenia.wallpaper.ui.fragment.VideoWallpaperFragment
import com.jallenia.wallpaper.ui.fragment.WallpaperFragment
import com.jallenia.wallpaper.ui.fragment.WallpaperVideoFragment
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
import server.TestServer

@RunWith(RobolectricTestRunner::class)
class UnroutedScreensTest {

    @Before
    fun server() {
        TestServer.instance
    }

    private fun intent(cls: Class<*>) = Intent(RuntimeEnvironment.getApplication(), cls)

    /**
     * Runs posted main-thread work so fragments are attached before they are checked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theHotLaunchSplashClosesOnceItsAdIsDone() {
        val splash = Robolectric.buildActivity(FrontActivity::class.java).setup().get()
        // The splash is already finishing right after setup.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun classifyPagesStaticAndLiveWallpapersFromThePositionAsked() {
        val activity = Robolectric.buildActivity(ClassifyActivity::class.java, intent(ClassifyActivity::class.java).putExtra("position", 1)).setup().get()
        idle()
        // fragmentList holds the static page then the live page. Position 1 must put the live page
        // in the fragment manager.
        assertEquals(listOf(WallpaperFragment::class, VideoWallpaperFragment::class), activity.fragmentList.map { it::class })
        assertTrue(activity.supportFragmentManager.fragments.any { it is VideoWallpaperFragment })
    }

    @Test
    fun hotRecommendPagesWallpapersAndVideosUnderItsTitle() {
        val activity = Robolectric.buildActivity(HotRecommendActivity::class.java, intent(HotRecommendActivity::class.java).putExtra("title", "热门推荐")).setup().get()
        idle()
        assertEquals("热门推荐", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        // Both pages are WallpaperVideoFragment instances, so the count is 2.
        assertEquals(2, activity.getFragmentList().count { it is WallpaperVideoFragment })
        assertTrue(activity.supportFragmentManager.fragments.any { it is WallpaperVideoFragment })
    }

    @Test
    fun guessLikeListsItsRowAndOpensThePreviewAtTheTappedItem() {
        // Only the id and url of each API record are carried into the discover records.
        val records = runBlocking { apiWallpaper.getWallpaperList(hashMapOf("classId" to "1")) }.data.records
            .map { FreewallpaperDiscoverTabRecord(id = it.id, url = it.url) }
        val data = FreewallpaperDiscoverTabBean(FreewallpaperDiscoverTabType.GUESS_LIKE, records)
        val activity = Robolectric.buildActivity(GuessLikeActivity::class.java, intent(GuessLikeActivity::class.java).putExtra("data", data)).setup().get()
        assertEquals("猜你喜欢", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        // Measuring and laying out at 1080 by 2000 makes the RecyclerView create holders. Without
        // this, findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1080, 2000)
        assertEquals(records.size, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(ImageViewPreviewActivity::class.java.name, preview.component!!.className)
        // The default -1 makes a missing extra fail, rather than match a real position.
        assertEquals(1, preview.getIntExtra("position", -1))
    }

    @Test
    fun mineContainerShowsTheListOfItsType() {
        // Type 5 is expected to give this title and a MyHistoryFragment in the container.
        val activity = Robolectric.buildActivity(MineContainerActivity::class.java, intent(MineContainerActivity::class.java).putExtra("type", 5)).setup().get()
        idle()
        assertEquals("我的壁纸", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is MyHistoryFragment)
    }

    @Test
    fun encouragementListsTheQuotes() {
        val activity = Robolectric.buildActivity(EncouragementActivity::class.java).setup().get()
        val quotes = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // There must be one row for each string in the encouragement_quotes array.
        assertEquals(activity.resources.getStringArray(R.array.encouragement_quotes).size, quotes.adapter!!.itemCount)
        assertEquals("励志名言", activity.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
