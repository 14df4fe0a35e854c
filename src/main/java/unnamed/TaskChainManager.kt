package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.util.MMKVUtil
import com.jallenia.sign_utils.dialog.SignViewDialog
import com.jallenia.startover_lib.taskchain.TaskType

/**
 * Runs a screen's start-up tasks one after the other. An interstitial goes on when its ad closes;
 * PRIVACY is handed to the screen, which calls complete() once the user agrees; RED_PACKET shows the
 * daily sign-in dialog and goes on when it closes.
 */
class TaskChainManager private constructor() {
    private var activity: AppCompatActivity? = null
    private var provider: SignDialogLayoutProvider? = null
    private val pending = ArrayDeque<TaskType>()
    private var current: TaskType? = null

    fun execute(activity: AppCompatActivity, tasks: List<TaskType>, provider: SignDialogLayoutProvider) {
        this.activity = activity
        this.provider = provider
        pending.clear()
        pending.addAll(tasks)
        next()
    }

    /** Drops the rest of the chain when the activity is destroyed. */
    fun register(activity: AppCompatActivity) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (this@TaskChainManager.activity === activity) {
                    pending.clear()
                    current = null
                    this@TaskChainManager.activity = null
                    provider = null
                }
            }
        })
    }

    /** Ends the running task of this activity's chain and starts the next one. */
    fun complete(activity: AppCompatActivity, type: TaskType) {
        if (activity === this.activity && type == current) next()
    }

    private fun next() {
        val activity = activity ?: return
        val type = pending.removeFirstOrNull()
        current = type
        when (type) {
            null -> Unit
            TaskType.INTERSTITIAL_1, TaskType.INTERSTITIAL_2, TaskType.INTERSTITIAL_3 ->
                SQAdBridge(activity).startInterstitial(activity, onClose = { complete(activity, type) })
            TaskType.PRIVACY -> provider?.onTask(type)
            TaskType.RED_PACKET -> showSign(activity, type)
        }
    }

    /**
     * The day's sign-in: the new-user dialog (reward video, then the packet) until its video was watched
     * once, then the day's packet. Closing it flies the packet to the screen's icon and goes on.
     */
    private fun showSign(activity: AppCompatActivity, type: TaskType) {
        val provider = provider ?: return
        val newUser = !(MMKVUtil.get("isOneSign_KEY", false) as Boolean)
        val layout = if (newUser) provider.getNewUserLayout() else provider.getNewUserPacketLayout()
        if (provider.isSignEnabled() != true || layout == null) return complete(activity, type)
        SignViewDialog(activity, layout).apply {
            setOnExit { view, dialog ->
                view?.let { provider.showRedPacket(it, dialog) }
                complete(activity, type)
            }
        }.show(activity.supportFragmentManager, "sign")
    }

    companion object {
        val instance = TaskChainManager()
    }
}
