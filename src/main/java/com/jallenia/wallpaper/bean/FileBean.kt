/*
 * Holds one device file's name, path, size, creation time and kind; startFileMd5 fills fileMd5 by
 * hashing the file at filePath.
 */
package com.jallenia.wallpaper.bean

import java.io.File
import java.security.MessageDigest

/** A file found on the device, with its MD5 once [startFileMd5] has run. */
class FileBean {
    var fileName: String = ""
    var filePath: String = ""
    var fileSize: Long = 0
    var fileCreationDate: Long = 0
    var fileType: FileType = FileType.image
    var fileMd5: String = ""

    fun startFileMd5() {
        val digest = MessageDigest.getInstance("MD5")
        File(filePath).inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                // Reads up to 8 KB per pass until read returns -1, so a large file is not held in
                // memory whole.
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        // Each of the 16 digest bytes becomes two lowercase hex digits, 32 characters in all. If
        // the file cannot be opened, the exception leaves fileMd5 as it was.
        fileMd5 = digest.digest().joinToString("") { "%02x".format(it) }
    }
}
