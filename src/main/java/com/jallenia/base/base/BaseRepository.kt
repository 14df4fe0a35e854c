package com.jallenia.base.base

/**
 * Base of the data sources a [BaseViewModel] works through.
 */
open class BaseRepository<T>
