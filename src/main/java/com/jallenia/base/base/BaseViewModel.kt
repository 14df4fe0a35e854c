package com.jallenia.base.base

import androidx.lifecycle.ViewModel

/**
 * ViewModel of a screen; R is the repository it works through. Screens without own logic use it as
 * BaseViewModel<*>.
 */
open class BaseViewModel<R : BaseRepository<*>> : ViewModel()
