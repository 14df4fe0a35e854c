/*
 * Robolectric tests of the sign-in steps in the start-up task chain. HostActivity acts as the
 * chain's host: it records each task the chain hands over through onTask, and it points packet
 * animations and the red-packet icon at its ImageView ivRed. Before each test, the config is reset
 * with channel "001" and the stored sign-in keys are deleted. The tests then check four things. On
 * a first start, one click signs in and awards a tenth of 100. On a new day, the packet opens at
 * once with a tenth of what is left. Closing the packet hands the chain on to PRIVACY. Clicking
 * the icon opens RedPacketActivity.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.jallenia.ad.config.AdConfig
import com.jallenia.base.util.MMKVUtil
import com.jallenia.sign_utils.R
import com.jallenia.sign_utils.activity.RedPacketActivity
import com.jallenia.sign_utils.dialog.SignViewDialog
import com.jallenia.sign_utils.utli.SignUtils
import com.jallenia.startover_lib.taskchain.TaskType
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignChainTest {

    /** Runs the start-up chain the way MainActivity does: the screen is the provider, SignDialogConfig gives the layouts. */
    class HostActivity : AppCompatActivity(), SignDialogLayoutProvider, SignDialogProvider by SignDialogConfig() {
        /**
         * Tasks the chain passes to the host, in order. The list stays empty while a sign-in
         * dialog holds the chain.
         */
        val tasks = ArrayList<TaskType>()
        lateinit var ivRed: ImageView

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.jallenia.wallpaper.R.style.AppTheme)
            super.onCreate(savedInstanceState)
            // ivRed is where the packet animation lands, and it is the icon that refreshRedPacket
            // shows or hides.
            ivRed = ImageView(this)
            setContentView(FrameLayout(this).apply { addView(ivRed) })
        }

        override fun onTask(type: TaskType) {
            tasks.add(type)
        }

        override fun showRedPacket(viewLayout: View, dialogFragment: DialogFragment) =
            RedPacketAnimHelper.instance.showRedPacketAnim(viewLayout, dialogFragment, ivRed)

        override fun refreshRedPacket() = RedPacketAnimHelper.instance.bindRedPacket(ivRed, false, this)

        /**
         * Left empty: these tests need no download set-up.
         */
        override fun initDownload() {}
    }

    /**
     * Every value is empty or fixed except the channel, and privacy is reported as not accepted.
     */
    class Config(override val channel: String) : ConfigProvider {
        override val appId = ""
        override val appKey = ""
        override val version = "1.0.0"
        override val baseUrl = ""
        override val umengKey = ""
        override val isDebug = false
        override fun getAdConfig(activity: Context) = AdConfig("")
        override fun privacyAccepted() = false
    }

    @Before
    fun freshUser() {
        AppConfigManager.init(RuntimeEnvironment.getApplication(), Config("001"))
        // Deletes the stored sign dates, the reward history and the first-sign flag, so each test
        // begins with no sign-in record.
        listOf("sign_date", "reward_history", "isOneSign_KEY").forEach { MMKVUtil.delete(it) }
    }

    private fun startChain(): HostActivity {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Runs the chain with the interstitial, red-packet and privacy tasks, in that order. The
        // host serves as both activity and provider.
        TaskChainManager.instance.execute(host, listOf(TaskType.INTERSTITIAL_1, TaskType.RED_PACKET, TaskType.PRIVACY), host)
        // Runs what the chain posted, so the dialog is in place before a test looks it up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    /**
     * Gives null when no dialog with that tag is shown.
     */
    private fun HostActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as SignViewDialog?

    @Test
    fun aFirstStartSignsInOnceAndFliesThePacketToTheIcon() {
        assertTrue(RedPacketAnimHelper.instance.shouldShowRedPacket())
        val host = startChain()
        // SQAdBridge reports a reward video as shown and rewarded at once, so this click goes
        // straight on to the "newUser" packet.
        host.dialog("sign")!!.requireView().findViewById<View>(R.id.but_sign_new_user).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The video was watched: the packet records today's sign-in and a tenth of the 100 to go.
        val packet = host.dialog("newUser")!!
        val today = SignUtils.getTodaySign(SignUtils.getSignDate())!!
        assertTrue(today.sign)
        assertEquals(1, today.signCount)
        // First award: 100 to go, and a tenth of that is 10.0, shown with two decimals as "10.00".
        assertEquals(10.0, today.awardSize, 0.0)
        assertEquals("10.00", packet.requireView().findViewById<TextView>(R.id.tv_dialog_sign_val_packet).text)
        assertEquals(listOf(10.0), SignUtils.getRewardHistory().map { it.amount })
        // Nothing has reached the host yet: the chain waits while the packet dialog is open.
        assertTrue(host.tasks.isEmpty())

        packet.requireView().findViewById<View>(R.id.but_close_dialog).performClick()
        // The close click alone hands the chain on to PRIVACY, before the looper runs the
        // dismissal.
        assertEquals(listOf(TaskType.PRIVACY), host.tasks)
        // One second of looper time lets the dismissal and the icon animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(host.dialog("newUser"))
        assertEquals(View.VISIBLE, host.ivRed.visibility)
        // Signed in today: the next start queues no sign-in, and the icon stays.
        assertFalse(RedPacketAnimHelper.instance.shouldShowRedPacket())
        // Signed in today, so a refresh keeps the icon visible.
        host.refreshRedPacket()
        assertEquals(View.VISIBLE, host.ivRed.visibility)
    }

    @Test
    fun aNewDaySignsInAgainStraightToThePacket() {
        MMKVUtil.save("isOneSign_KEY", true)
        // Yesterday's record is signed with count 10 and an award of 10.0. That leaves 90 of 100,
        // so today's award is 9.00.
        MMKVUtil.save("sign_date", """[{"date":"2020-01-01","sign":true,"signCount":10,"awardSize":10.0}]""")
        assertTrue(RedPacketAnimHelper.instance.shouldShowRedPacket())

        val host = startChain()
        // The award is a tenth of what is left: 9.00 of 90.00.
        assertEquals("9.00", host.dialog("sign")!!.requireView().findViewById<TextView>(R.id.tv_dialog_sign_val_packet).text)
        val days = SignUtils.getSignDate()
        // Today's record is added after the old one with a count of 1.
        assertEquals(listOf(10, 1), days.map { it.signCount })
        // The stored award adds up both days: 10 + 9 = 19.
        assertEquals(19.0, SignUtils.awardSize, 0.0)
        // No click was needed: showing the dialog on a new day already recorded today's sign-in.
        assertFalse(RedPacketAnimHelper.instance.shouldShowRedPacket())
    }

    @Test
    fun theIconOpensTheRedPacketScreenBeforeAndFromTheTenthAward() {
        // Only the screen is built; no chain runs here.
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        host.refreshRedPacket()
        // Not signed in today: the icon waits for the packet.
        assertEquals(View.INVISIBLE, host.ivRed.visibility)

        host.ivRed.performClick()
        // Even before any sign-in, clicking the icon starts RedPacketActivity.
        assertEquals(RedPacketActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        // Marks each day that getSignDate returns as signed with a count of 10, then saves them.
        SignUtils.saveSignDate(SignUtils.getSignDate().onEach { it.sign = true; it.signCount = 10 })
        host.refreshRedPacket()
        assertEquals(View.VISIBLE, host.ivRed.visibility)
        host.ivRed.performClick()
        // With the icon visible again, a click still starts RedPacketActivity.
        assertEquals(RedPacketActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
