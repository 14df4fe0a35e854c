/*
 * Receives download progress values and a final success flag.
 */
package com.jallenia.wallpaper.util

interface AriaDownloadCallback {
    fun onDownloadProgress(progress:Int)
    fun onDownloadComplete(isOK:Boolean)
}
