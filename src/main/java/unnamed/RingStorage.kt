package unnamed

import android.os.Environment

import com.didichuxing.doraemonkit.util.u3007o0u3007o0

import java.io.File

object RingStorage {

    fun getRingDir(): File {
        val ringDirFile = File(Environment.getExternalStorageDirectory().absolutePath + "/download/ring")
        u3007o0u3007o0.O8u3007oO8u300788(ringDirFile)
        return ringDirFile
    }

}
