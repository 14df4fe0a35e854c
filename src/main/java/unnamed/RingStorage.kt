/*
 * Returns the download/ring folder under external storage, creating it when it is absent.
 */
package unnamed

import android.os.Environment

import com.didichuxing.doraemonkit.util.FileUtils

import java.io.File

object RingStorage {

    fun getRingDir(): File {
        val ringDirFile = File(Environment.getExternalStorageDirectory().absolutePath + "/download/ring")
        FileUtils.createOrExistsDir(ringDirFile)
        return ringDirFile
    }

}
