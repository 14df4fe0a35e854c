package com.jallenia.base.event

/**
 * Posted (sticky) when the app starts being used.
 */
class StartUseEvent
