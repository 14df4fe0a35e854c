/*
 * DialogFragment that shows a two-item list and reports the tapped row through one stored
 * callback.
 */
package com.jallenia.wallpaper.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * 分享方式选择：1 好友，2 朋友圈；选中后回调 [onShareSelected] 的监听。
 */
class ShareDialog(private val activity: FragmentActivity? = null) : DialogFragment() {

    /**
     * When no listener is set, a tap only closes the dialog.
     */
    private var listener: ((Int) -> Unit)? = null

    fun onShareSelected(listener: (type: Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to requireActivity(), which throws if the fragment is not attached. The
        // tapped index is reported plus one, so the first row gives 1 and the second gives 2.
        return AlertDialog.Builder(activity ?: requireActivity())
            .setTitle("分享到")
            .setItems(arrayOf("好友", "朋友圈")) { _, which -> listener?.invoke(which + 1) }
            .create()
    }
}
