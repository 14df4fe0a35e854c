/*
 * Namespace for Lottie animation constants; it currently declares no members.
 */
package com.jallenia.wallpaper.constant

object LottieAnimationConstant {

}
