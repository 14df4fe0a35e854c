package unnamed

import android.app.Activity

/**
 * What runs on an activity when a reward video shows, before the caller's own onShow.
 */
object RewardShowHooks {
    private var action: (Activity) -> Unit = {}

    fun showAction(): (Activity) -> Unit = action
}
