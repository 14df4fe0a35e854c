package com.jallenia.base.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

/** A dialog whose content layout draws its own card: the window itself is transparent. */
class CustomDialog(context: Context) : Dialog(context) {
    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
