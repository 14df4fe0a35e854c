package com.jallenia.startover_lib.taskchain

/**
 * The tasks of the start-up chain, run in the order a screen lists them.
 */
enum class TaskType {
    INTERSTITIAL_1,
    INTERSTITIAL_2,
    INTERSTITIAL_3,
    RED_PACKET,
    PRIVACY
}
