/*
 * Takes the url's last path segment before any query, drops its last extension, and falls back to
 * the url's hash code.
 */
package com.jallenia.wallpaper.util

/**
 * 下载文件名：地址最后一段去掉扩展名（扩展名由调用方按地址补上）。
 */
object FileNameUtil {
    fun getFileName(url: String): String {
        val name = url.substringBefore('?').substringAfterLast('/')
        // "x/b.jpg?w=1" gives "b"; a dotless name stays whole; "x/" or "x/.jpg" yields the hash
        // instead.
        return name.substringBeforeLast('.').ifEmpty { url.hashCode().toString() }
    }
}
