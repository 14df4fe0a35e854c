/*
 * Drives RedPacketActivity under Robolectric, with MMKV and both Utils initialised before each
 * test. earn() presses the reward video button, confirms the delay dialog, and idles the main
 * looper after each click so the dialogs it opens exist. The tests then read award figures and
 * tips from the dialogs, found by fragment tag, and from the activity's views.
 */
package com.jallenia.sign_utils

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.UserTimeUtil
import com.jallenia.base.util.Utils
import com.jallenia.sign_utils.activity.RedPacketActivity
import com.jallenia.sign_utils.dialog.SignViewDialog
import com.jallenia.sign_utils.utli.SignUtils
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RedPacketActivityTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, MMKVLogLevel.LevelError)
        Utils.init(app)
        com.didichuxing.doraemonkit.util.Utils.init(app)
        // Deleting these keys keeps one test's sign days, award total and new-user state from
        // leaking into the next.
        listOf("sign_date", "reward_history", "isOneSign_KEY").forEach { MMKVUtil.delete(it) }
    }

    /** DoKit's toasts show their text in a view of their own. */
    private fun lastToast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun open() = Robolectric.buildActivity(RedPacketActivity::class.java).setup().get()

    private fun RedPacketActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as SignViewDialog?

    private fun RedPacketActivity.earn() {
        findViewById<View>(R.id.but_reward_video).performClick()
        // The click's dialog is committed through the main looper, so without idling,
        // dialog("delay") would be null.
        shadowOf(Looper.getMainLooper()).idle()
        dialog("delay")!!.requireView().findViewById<View>(R.id.but_dialog_sign_val_packet).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aVideoEarnsATenthOfWhatIsLeftUpToTenTimesADay() {
        // Seeds every stored sign day with 8 earns and 50.00 in awards, so the next two earns are
        // the day's ninth and tenth.
        SignUtils.saveSignDate(SignUtils.getSignDate().onEach { it.signCount = 8; it.awardSize = 50.0 })
        val activity = open()
        activity.earn()
        val award = activity.dialog("newAwards")!!.requireView()
        // The award is a tenth of what is left to 100: (100 - 50) / 10 = 5.00, which brings the
        // total to 55.00.
        assertEquals("5.00", award.findViewById<TextView>(R.id.tv_sign_award_size).text)
        assertEquals("55.00", award.findViewById<TextView>(R.id.tv_dialog_sign_val_packet).text)
        assertEquals("55.00", activity.findViewById<TextView>(R.id.tv_cash).text)

        // The award dialog's own video gives the second award and what is then left to 100.
        award.findViewById<View>(R.id.but_dialog_sign_val_packet).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val second = activity.dialog("newAwards")!!.requireView()
        // (100 - 55) / 10 = 4.50 brings the total to 59.50, which leaves 100 - 59.50 = 40.50.
        assertEquals("4.50", second.findViewById<TextView>(R.id.tv_sign_award_size).text)
        assertEquals("40.50", second.findViewById<TextView>(R.id.tv_sign_award_difference_size).text)

        // The tenth award was the day's last: the next video is refused before it plays.
        second.findViewById<View>(R.id.but_dialog_sign_val_packet).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("当天赚钱次数已经用光了，请明天再来~", lastToast())
        // The refused video changed nothing: the count stays at 10 and the total at 59.5.
        assertEquals(10, SignUtils.getTodaySign(SignUtils.getSignDate())!!.signCount)
        assertEquals(59.5, SignUtils.awardSize, 0.0)
    }

    @Test
    fun aWithdrawalWaitsForTheHundredAndTheTimeOfUse() {
        // With 99.5 stored, both the tip and the leave dialog show the 0.50 still missing from
        // 100.
        SignUtils.saveSignDate(SignUtils.getSignDate().onEach { it.awardSize = 99.5 })
        val activity = open()
        assertEquals("还差0.50元即可提现", activity.findViewById<TextView>(R.id.tv_tip).text)
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("0.50", activity.dialog("leave")!!.requireView().findViewById<TextView>(R.id.tv_sign_leave_val).text)

        SignUtils.saveSignDate(SignUtils.getSignDate().onEach { it.awardSize = 100.0 })
        // Starts the use timer. With the total at 100, the tip now asks only for more minutes of
        // use.
        UserTimeUtil.startUse()
        UserTimeUtil.recoveryUse()
        activity.loadHistory()
        assertEquals("再使用8分钟即可提现", activity.findViewById<TextView>(R.id.tv_tip).text)
        activity.findViewById<View>(R.id.but_withdrawal).performClick()
        val withdrawal = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        withdrawal.findViewById<View>(R.id.tv_withdrawal).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The withdrawal is refused: the toast repeats the tip and the total stays at 100.
        assertEquals("再使用8分钟即可提现", lastToast())
        assertEquals(100.0, SignUtils.awardSize, 0.0)

        // 480 × 1000 ms is 8 minutes of use. With it stored, the same click withdraws all 100, the
        // total drops to 0, and one -100 entry is recorded and shown first in the history.
        CacheUtil.updateSharedPreferencesLong(RuntimeEnvironment.getApplication(), "total_use_time", 480 * 1000L)
        withdrawal.findViewById<View>(R.id.tv_withdrawal).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0.0, SignUtils.awardSize, 0.0)
        assertEquals(listOf(-100.0), SignUtils.getRewardHistory().map { it.amount })
        assertEquals("-100.00", activity.findViewById<LinearLayout>(R.id.layout_history).getChildAt(0).findViewById<TextView>(R.id.tv_money).text)
    }
}
