/*
 * Deletes and measures other apps' cache folders under Android/data on shared storage. Paths join
 * a storage root, cut from this app's own external cache path, with a per-package suffix. On
 * Android 11 and later, deletion goes through document content URIs, and the freed amount is how
 * much the whole storage root shrank. Older versions delete and measure each package folder as a
 * plain file. queryCache fills in sizes only before Android 11.
 */
package com.jallenia.wallpaper.cache.engine

import android.net.Uri
import android.os.Build
import androidx.documentfile.provider.DocumentFile
import com.jallenia.base.util.Utils
import com.didichuxing.doraemonkit.util.FileUtils
import java.io.File

object PackageCacheEngine {

    private const val DOC_URI_PREFIX =
        "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A"

    /**
     * For example, "/storage/emulated/0/Android/data/x/cache" splits to "/storage/emulated/0".
     * Throws NullPointerException on first use if there is no external cache dir.
     */
    private val PATH_PREFIX: String by lazy {
        val path = Utils.app.externalCacheDir!!.absolutePath
        val arr = path.split("/Android/data")
        arr[0]
    }

    private fun getExternalCachePath(packageName: String, replace: Boolean = false): String {
        val path = "/Android/data/${packageName}/cache"
        return if (replace) {
            // Percent-encodes the slashes for the document URI, giving
            // "%2FAndroid%2Fdata%2F<pkg>%2Fcache".
            path.replace("/", "%2F")
        } else {
            path
        }
    }

    fun cleanCache(packages: List<String>): Long {
        var delSize: Long = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Sizes cover the whole storage root, so deleted is the root's size before minus
            // after.
            val oldSize = FileUtils.getLength(PATH_PREFIX)
            packages.forEach {
                DocumentFile.fromSingleUri(
                    Utils.app,
                    Uri.parse(DOC_URI_PREFIX +
                        getExternalCachePath(it, true))
                )?.delete()
            }
            FileUtils.notifySystemToScan(File(PATH_PREFIX))
            val newSize = FileUtils.getLength(PATH_PREFIX)
            delSize = oldSize - newSize
        } else {
            packages.forEach {
                val file = File(PATH_PREFIX + getExternalCachePath(it))
                val size = FileUtils.getLength(file)
                if (FileUtils.delete(file)) {
                    // Counted only when delete reports success, and a negative length adds 0.
                    delSize += if (size > 0) size else 0
                }
            }
        }
        return delSize
    }

    fun queryCache(map: MutableMap<String, Long>): Map<String, Long> {


        // Before Android 11 it overwrites each key's value in the caller's map; otherwise the map
        // is returned unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            map.forEach {
                val size = FileUtils.getLength(PATH_PREFIX + getExternalCachePath(it.key))
                map[it.key] = size

            }
        }

        return map
    }
}
