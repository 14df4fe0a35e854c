/*
 * DialogFragment that inflates the layout resource stored in its arguments and passes the view to
 * setViewData for subclasses to fill. In onStart it makes the window transparent and full width.
 */
package com.jallenia.sign_utils.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs: shows its layout full width on a clear window and hands the inflated
 * view to [setViewData].
 */
open class QQClearDialog() : DialogFragment() {
    /**
     * Held only in memory, so a dialog the system recreates has its window animations on again.
     */
    private var animated = true

    constructor(layoutRes: Int) : this() {
        // Kept in arguments, so the no-argument constructor used on recreation still finds the
        // layout. Built without it, requireArguments in onCreateView throws.
        arguments = Bundle().apply { putInt(LAYOUT_RES, layoutRes) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(requireArguments().getInt(LAYOUT_RES), container, false).also { setViewData(it) }

    open fun setViewData(viewLayout: View) {}

    fun setWindowAnimations(animated: Boolean) {
        this.animated = animated
    }

    fun isDialogShowing(): Boolean = dialog?.isShowing == true

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Applied in onStart, once the dialog exists; 0 removes the window's enter and exit
            // animations.
            if (!animated) setWindowAnimations(0)
        }
    }

    private companion object {
        const val LAYOUT_RES = "layoutRes"
    }
}
