/*
 * Robolectric tests of SettingsActivity and the screens its rows open. They cover the notification
 * switch persisting across a restart, the About page's version and policy link, and feedback
 * submission. open() taps a row, asserts which activity the row started and builds it from that
 * same intent. The feedback test first registers a new tourist so the token it checks is the
 * current one.
 */
package com.jallenia.wallpaper.ui.activity

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.constant.WebUriConstant
import com.jallenia.wallpaper.util.UserManagement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.TestServer
import server.waitFor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsAboutFeedbackTest {

    @Before
    fun setUp() {
        TestServer.instance
        // The stored switch value is deleted, so a single click is expected to leave the switch
        // checked.
        MMKVUtil.delete("MMKV_NOTIFICATION")
        // DoKit's Utils is initialized with the Robolectric application before any screen is
        // built.
        com.didichuxing.doraemonkit.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication())
    }

    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /** The screen a settings row starts, built from the started intent. */
    private inline fun <reified T : android.app.Activity> SettingsActivity.open(row: Int): T {
        findViewById<TextView>(row).performClick()
        val started = shadowOf(this).nextStartedActivity
        assertEquals(T::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(T::class.java, started).setup().get()
    }

    @Test
    fun theNotificationSwitchKeepsItsStateAfterARestart() {
        val first = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        first.get().findViewById<SwitchCompat>(R.id.notification_switch).performClick()
        first.pause().stop().destroy()
        // A new SettingsActivity must read the saved value and show the switch checked.
        assertTrue(settings().findViewById<SwitchCompat>(R.id.notification_switch).isChecked)
    }

    @Test
    fun aboutShowsTheVersionAndItsPolicyLinkOpensTheWebPage() {
        val about = settings().open<AboutUsActivity>(R.id.about_item)
        assertEquals("v1.0.0-001", about.findViewById<TextView>(R.id.version_text).text.toString())
        about.findViewById<TextView>(R.id.privacy_policy_view).performClick()
        val web = shadowOf(about).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The web page receives URI_POLICY under the "url" extra.
        assertEquals(WebUriConstant.URI_POLICY, web.getStringExtra("url"))
    }

    @Test
    fun feedbackReachesTheServerAndEmptyContentIsRefused() {
        // a new tourist: the server may have started afresh (TestServer.replaced) since a login before
        MMKVUtil.save("appOaid", "tourist-${System.nanoTime()}")
        val before = UserManagement.instance.getTOKEN()
        UserManagement.instance.doRegisterTourist()
        // Waits until the token is non-empty and differs from the one read before, so it belongs
        // to the new tourist.
        waitFor("login") { UserManagement.instance.getTOKEN().let { it.isNotEmpty() && it != before } }
        val feedback = settings().open<FeedBackActivity>(R.id.feedback_item)
        val submit = feedback.findViewById<android.view.View>(R.id.rl_submit)
        // Pressing submit with empty fields must only show a toast.
        submit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("还没有填写内容哦", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())

        feedback.findViewById<EditText>(R.id.et).setText("壁纸太少")
        feedback.findViewById<EditText>(R.id.et_wechat).setText("wx123")
        Thread.sleep(250)
        submit.performClick()
        waitFor("feedback sent") { feedback.isFinishing }
        // Reads the feedback the server received for the current token. The last entry holds the
        // content and then the WeChat id.
        val sent = TestServer.instance.feedback(UserManagement.instance.getTOKEN())
        assertEquals(listOf("壁纸太少", "wx123"), sent.last().toList())
    }
}
