package unnamed

import android.view.View
import java.util.Date

/**
 * What an app gives the sign-in dialogs: its name and icon, the dialog layouts, and hooks on the
 * bound day and reward views.
 */
interface SignDialogProvider {
    fun getAppName(): String

    fun getIconResId(): Int

    fun getRewardVideoIcon(): Int

    fun getNewUserLayout(): Int?

    fun getNewUserPacketLayout(): Int?

    fun getAwardLayout(): Int?

    fun getLeaveLayout(): Int?

    fun getPrimaryDialogLayout(): Int?

    fun getSecondaryDialogLayout(): Int?

    fun getWithdrawalLayout(): Int?

    fun getRedPacketMarqueeLayout(): Int?

    fun getRewardHistoryLayout(): Int?

    fun isSignEnabled(): Boolean?

    fun onDayItemBound(itemView: View, dayIndex: Int, checked: Boolean, continuous: Boolean)

    fun onRewardShown(itemView: View, rewardDate: Date, days: Double)
}
