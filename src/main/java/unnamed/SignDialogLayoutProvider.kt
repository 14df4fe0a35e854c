package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment
import com.jallenia.startover_lib.taskchain.TaskType

/**
 * The screen that runs the start-up chain: it handles the tasks that need it (PRIVACY), flies the
 * red packet to its icon and refreshes it, and sets up downloads.
 */
interface SignDialogLayoutProvider : SignDialogProvider {
    fun onTask(type: TaskType)

    fun showRedPacket(viewLayout: View, dialogFragment: DialogFragment)

    fun refreshRedPacket()

    fun initDownload()
}
