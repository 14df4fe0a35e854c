/*
 * Shows the red-packet page: the total cash, a tip on what still stands before a withdrawal, and
 * the reward history, all read from SignUtils. The daily dialog leads to award(), which adds the
 * next award to today's entry, saves it and shows the award dialog. The withdrawal dialog works
 * once the total has reached WITHDRAWAL_SIZE and UserTimeUtil allows it; it zeroes the total and
 * records a negative history entry. loadHistory refreshes the page on each TimeChangeManager tick
 * and date change, and after a withdrawal.
 */
package com.jallenia.sign_utils.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.base.step.util.TimeChangeManager
import com.jallenia.base.util.UserTimeUtil
import com.jallenia.sign_utils.R
import com.jallenia.sign_utils.bean.RewardHistoryModel
import com.jallenia.sign_utils.dialog.SignViewDialog
import com.jallenia.sign_utils.utli.SignUtils
import com.didichuxing.doraemonkit.util.TimeUtils
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlin.math.ceil
import unnamed.SignDialogConfig
import unnamed.SignDialogProvider

/**
 * 红包页：累计现金、奖励记录、看视频领现金，满 100 元且使用时长够了可以提现
 */
class RedPacketActivity : AppCompatActivity() {
    /**
     * Supplies the layouts, the icons and the onRewardShown hook the page uses.
     */
    private val config: SignDialogProvider = SignDialogConfig()

    /** Refreshes the page each minute (time of use left) and at midnight (a new day's awards). */
    private val timeListener = object : TimeChangeManager.TimeChangeListener {
        override fun onDateChange() = loadHistory()

        override fun onTimeTick() = loadHistory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_red_packet)
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.but_reward_video).apply {
            setCompoundDrawablesWithIntrinsicBounds(config.getRewardVideoIcon(), 0, 0, 0)
            setOnClickListener { showDelay() }
        }
        findViewById<View>(R.id.but_withdrawal).setOnClickListener { showWithdrawal() }
        // Paired with the unregister in onDestroy, so ticks stop reaching this activity once it is
        // gone.
        TimeChangeManager.registTimeChangeListener(timeListener)
        loadHistory()
    }

    override fun onDestroy() {
        TimeChangeManager.unRegistTimeChangeListener(timeListener)
        super.onDestroy()
    }

    /** 刷新累计现金、提现提示和奖励记录 */
    fun loadHistory() {
        findViewById<TextView>(R.id.tv_cash).text = SignUtils.getTwoDecimal(SignUtils.awardSize)
        findViewById<TextView>(R.id.tv_tip).text = withdrawalTip() ?: "可以提现啦"
        val layout = findViewById<LinearLayout>(R.id.layout_history)
        // The rows are rebuilt from scratch on every refresh, so repeated ticks do not pile up
        // duplicates.
        layout.removeAllViews()
        SignUtils.getRewardHistory().forEach { model ->
            val item = layoutInflater.inflate(config.getRewardHistoryLayout()!!, layout, false)
            item.findViewById<ImageView>(R.id.iv_icon).setImageResource(model.iconRes)
            item.findViewById<TextView>(R.id.tv_title).text = model.title
            item.findViewById<TextView>(R.id.tv_time).text = model.time
            // Only positive amounts get a sign added: 10.0 shows "+10.00", a withdrawal of -100.0
            // shows "-100.00" and 0.0 shows "0.00".
            item.findViewById<TextView>(R.id.tv_money).text =
                (if (model.amount > 0) "+" else "") + SignUtils.getTwoDecimal(model.amount)
            TimeUtils.string2Date(model.time)?.let { config.onRewardShown(item, it, model.amount) }
            layout.addView(item)
        }
    }

    /** While money is still short, leaving asks first. */
    override fun onBackPressed() {
        // Once the total has reached WITHDRAWAL_SIZE, leftSize is 0 or less and back works at
        // once.
        if (leftSize() <= 0) return super.onBackPressed()
        SignViewDialog(this, config.getLeaveLayout()!!).apply {
            setSignAwardData(0.0, SignUtils.awardSize, leftSize(), null)
        }.show(supportFragmentManager, "leave")
    }

    /** 每日提醒：看完视频领一次现金 */
    private fun showDelay() {
        SignViewDialog(this, R.layout.dialog_sign_delay_layout).apply {
            // The dialog's callback ignores its three values and just grants the next award.
            setSignAwardData(0.0, 0.0, 0.0) { _, _, _ -> award() }
        }.show(supportFragmentManager, "delay")
    }

    /** Records the award of a watched video and shows it; the award dialog offers the next one. */
    private fun award() {
        val atDatas = SignUtils.getSignDate()
        val award = SignUtils.getAwardAt(atDatas)
        // 0.0 means today already has MAX_SIGN_COUNT awards or the total has reached
        // WITHDRAWAL_SIZE, so nothing is recorded or shown.
        if (award == 0.0) return
        // getSignDate added today's entry if it was missing. Inside apply, awardSize is that
        // entry's field, not SignUtils.awardSize.
        SignUtils.getTodaySign(atDatas)!!.apply {
            sign = true
            signCount++
            awardSize += award
        }
        // Saved before the dialog reads SignUtils.awardSize, which re-reads storage, so the shown
        // total includes this award.
        SignUtils.saveSignDate(atDatas)
        SignViewDialog(this, config.getAwardLayout()!!).apply {
            setSignAwardData(award, SignUtils.awardSize, leftSize(), null)
        }.show(supportFragmentManager, "newAwards")
    }

    private fun showWithdrawal() {
        val view = layoutInflater.inflate(config.getWithdrawalLayout()!!, null)
        val dialog = AlertDialog.Builder(this).setView(view).show()
        view.findViewById<TextView>(R.id.tv_money).text = SignUtils.getTwoDecimal(SignUtils.awardSize)
        view.findViewById<View>(R.id.but_close_dialog).setOnClickListener { dialog.dismiss() }
        view.findViewById<View>(R.id.tv_withdrawal).setOnClickListener {
            val tip = withdrawalTip()
            // Any non-null tip blocks the withdrawal and is shown as a toast instead.
            if (tip != null) return@setOnClickListener ToastUtils.showShort(tip)
            // withdraw zeroes every stored day and returns the amount taken, which is recorded
            // negated as a new history entry.
            val size = SignUtils.withdraw()
            SignUtils.saveRewardHistory(listOf(RewardHistoryModel(config.getIconResId(), "提现", TimeUtils.getNowString(), -size)))
            ToastUtils.showShort("提现申请已提交")
            dialog.dismiss()
            loadHistory()
        }
    }

    /** What still stands before a withdrawal (money, then time of use), or null when it can be made. */
    private fun withdrawalTip(): String? = when {
        leftSize() > 0 -> getString(R.string.sign_dialog_txt_20, SignUtils.getTwoDecimal(leftSize()))
        // The remaining time in milliseconds is rounded up to whole minutes: for example, 90000 ms
        // gives ceil(1.5) = 2 minutes.
        !UserTimeUtil.canWithDraw() -> "再使用${ceil(UserTimeUtil.getLeftTime() / 60000.0).toInt()}分钟即可提现"
        else -> null
    }

    /**
     * The money still missing, rounded to cents: for example, a total of 37.5 leaves 62.5.
     */
    private fun leftSize() = SignUtils.getTwoDecimalDouble(SignUtils.WITHDRAWAL_SIZE - SignUtils.awardSize)
}
