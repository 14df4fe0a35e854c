package unnamed

import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import com.jallenia.base.util.Utils
import java.io.File
import java.io.FileOutputStream

/**
 * Shares a picture: writes it to the cache and hands it to the system share sheet (the WeChat
 * SDK, friend or moments, is not in this build, so both choices go to the sheet).
 */
class ShareHelper {

    fun shareBitmap(bitmap: Bitmap, isTimeline: Boolean) {
        val context = Utils.getApp()
        val file = File(context.cacheDir, "share/share.jpg")
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileProvider", file)
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/jpeg")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(
            Intent.createChooser(send, if (isTimeline) "分享到朋友圈" else "分享给好友")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
