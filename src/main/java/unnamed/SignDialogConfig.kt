/*
 * Supplies fixed values to a SignDialogProvider: the app name, launcher icon, and layout and
 * drawable resource ids for each sign-in screen. It holds no state, and its two binding hooks do
 * nothing, so bound day items and shown rewards stay as their layouts define them.
 */
package unnamed

import android.view.View

import com.jallenia.sign_utils.R

import java.util.Date

/**
 * 应用签到弹窗配置（最美免费壁纸）
 */
class SignDialogConfig : SignDialogProvider {
    override fun getAppName(): String = "最美免费壁纸"

    override fun getIconResId(): Int = R.mipmap.ic_launcher

    override fun getSecondaryDialogLayout(): Int = R.layout.dialog_sign_in

    override fun getPrimaryDialogLayout(): Int = R.layout.dialog_sign

    override fun getNewUserLayout(): Int = R.layout.dialog_sign_new_user_layout

    override fun getNewUserPacketLayout(): Int = R.layout.dialog_sign_new_user_packet_layout

    override fun getAwardLayout(): Int = R.layout.dialog_sign_award_layout

    override fun getLeaveLayout(): Int = R.layout.dialog_sign_leave_layout

    /**
     * Always true, so sign-in is on for this app.
     */
    override fun isSignEnabled(): Boolean = true

    /**
     * Empty: day items keep their layout appearance whatever the today or signed flags are.
     */
    override fun onDayItemBound(itemView: View, position: Int, isToday: Boolean, isSigned: Boolean) {
    }

    override fun onRewardShown(itemView: View, rewardDate: Date, coins: Double) {
    }

    override fun getWithdrawalLayout(): Int = R.layout.dialog_withdrawal_layout

    override fun getRewardVideoIcon(): Int = R.drawable.ic_reward_video

    override fun getRedPacketMarqueeLayout(): Int = R.layout.item_red_packet_marquee

    override fun getRewardHistoryLayout(): Int  = R.layout.item_reward_history
}
