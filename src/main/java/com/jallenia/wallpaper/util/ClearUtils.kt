/*
 * Stateless helpers for a wallpaper app: day differences, drawable-to-bitmap conversion, storage
 * access requests, name lookups inside File or DocumentFile trees, JSON assets read with Gson,
 * content-URI-to-path resolution, MediaStore image listing and opening files with the system
 * viewer. getAndroidDataPermissions stores a persisted tree permission that isGrantAndroidData
 * later matches by URI string. getReturnImage resolves paths through getImagePath, and
 * shareFile(File) builds its URI through getUriFile. Both launcher factories call
 * registerForActivityResult, so they must run before the activity reaches STARTED.
 */
package com.jallenia.wallpaper.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.RequiresApi
import androidx.annotation.Size
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import com.jallenia.base.util.LogUtil
import com.jallenia.wallpaper.bean.FileBean
import com.jallenia.wallpaper.bean.FileType
import com.didichuxing.doraemonkit.util.PermissionUtils
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.io.StringWriter
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.PermissionHelper
import unnamed.ToastUtils

object ClearUtils {

    /**
     * Integer division truncates toward zero: a 36-hour difference (129,600,000 ms) gives 1, and
     * minus 36 hours gives -1. The result is negative when date1 is the earlier time.
     */
    fun differentDaysByMillisecond(date1: Long, date2: Long): Int {
        val millisecond = date1 - date2
        return (millisecond / (24 * 60 * 60 * 1000)).toInt()
    }

    /**
     * When the drawable is a BitmapDrawable holding a bitmap, that same instance is returned, so
     * recycling or mutating it also affects the drawable.
     */
    fun drawable2Bitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }
        // A non-positive intrinsic size, which a ColorDrawable reports as -1, falls back to a 1x1
        // bitmap. Only OPAQUE drawables get RGB_565; every other opacity keeps alpha with
        // ARGB_8888.
        val bitmap: Bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            //创建一个新的bitmap 在当前环境可以使用这个bitmap来画图
            Bitmap.createBitmap(
                1, 1, if (drawable.opacity !=
                    PixelFormat.OPAQUE
                )
                    Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            )
        } else {
            //创建一个新的bitmap 在当前环境可以使用这个bitmap来画图
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight, if (drawable.opacity !=
                    PixelFormat.OPAQUE
                )
                    Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            )
        }
        val canvas = Canvas(bitmap)
        // Setting the bounds to the canvas size makes the drawable fill the whole bitmap,
        // including the 1x1 fallback.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun getAndroidDataPermissions(
        activity: ComponentActivity,
        backResult: (success: Boolean) -> Unit
    ): ActivityResultLauncher<String> {
        // The launcher's input string is used as the picker's initial URI, and backResult receives
        // true only when a tree URI came back and its permission was persisted.
        return activity.registerForActivityResult(object :
            ActivityResultContract<String, Boolean>() {
            override fun createIntent(context: Context, input: String): Intent {
                val initialUri = Uri.parse(input)
                return Intent("android.intent.action.OPEN_DOCUMENT_TREE")
                    .putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri)
            }

            @SuppressLint("WrongConstant")
            override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                // A cancelled picker returns no intent, which is reported as false whatever the
                // result code is.
                if (intent == null) {
                    return false
                }
                val uri = intent.data
                return if (uri != null) {
                    // Only the read and write grant bits returned by the picker are kept, so the
                    // tree stays accessible after restart and isGrantAndroidData can find it by
                    // its URI string.
                    activity.contentResolver.takePersistableUriPermission(
                        uri,
                        intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    )
                    true
                } else {
                    false
                }
            }
        }) { backResult(it) }
    }

    /**
     * T is compared by exact class, so a subclass of File or DocumentFile, or any other type,
     * yields null. Only direct children are searched, and the match is by exact name.
     */
    inline fun <reified T> getDirDocumentFile(name: String, dir: T?): T? {
        if (dir == null) {
            return null
        }
        if (T::class.java == File::class.java) {
            val rDir = dir as File
            if (rDir.isDirectory && rDir.listFiles() != null) {
                // The first child whose name matches is returned, so for duplicate names the
                // listing order decides which one is used.
                val dirFile = rDir.listFiles()!!.find { it.name == name }
                return if (dirFile != null) {
                    dirFile as T?
                } else {
                    null
                }
            } else {
                return null
            }
        } else if (T::class.java == DocumentFile::class.java) {
            val rDir = dir as DocumentFile
            if (rDir.isDirectory.not()) {
                return null
            }
            val dirFile = rDir.listFiles().find { it.name == name }
            return if (dirFile != null) {
                dirFile as T?
            } else {
                null
            }
        } else {
            return null
        }
    }

    /**
     * Walks the path one segment at a time, e.g. "a/b" finds child "a" of dir and then child "b"
     * of that. A missing segment, or a file in the middle of the path, turns currentDir to null
     * and ends the walk early.
     */
    inline fun <reified T> getDirFile(dir: T?, path: String): T? {
        var currentDir = dir
        path.split(File.separator).forEach { segment ->
            if (currentDir == null) {
                // Returning here leaves the whole function, not just the forEach lambda, because
                // the lambda is inlined.
                return currentDir
            }
            currentDir = when {
                T::class.java == File::class.java -> {
                    val file = currentDir as File
                    if (file.isDirectory && file.listFiles() != null) {
                        file.listFiles()!!.find { it.name == segment } as T?
                    } else {
                        null
                    }
                }
                T::class.java == DocumentFile::class.java -> {
                    val documentFile = currentDir as DocumentFile
                    if (documentFile.isDirectory) {
                        documentFile.listFiles().find { it.name == segment } as T?
                    } else {
                        null
                    }
                }
                else -> {
                    null
                }
            }
        }
        return currentDir
    }

    fun <T> getJSONFileBody(context: Context, assetsFile: String, classOfT: Class<T>): T? {
        try {
            val inputStream = context.resources.assets.open(assetsFile)
            val writer = StringWriter()
            // The buffer is sized from available() on the asset stream, and the loop below copies
            // chunk by chunk until read reports no more characters.
            val buffer = CharArray(inputStream.available())
            val reader = BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
            var n: Int? = null
            reader.use {
                while (reader.read(buffer).also { n = it } > 0) {
                    writer.write(
                        buffer,
                        0,
                        n!!
                    )
                }
            }
            // Any failure, such as a missing asset or JSON that does not match classOfT, is
            // printed and turned into a null return.
            return Gson().fromJson<T>(writer.toString(), classOfT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * If "<icoPath><name>.infoIco" exists, it is renamed to the MD5 hex of icoPath+name+lastTime
     * and that hash is returned. Otherwise the result is "". isSaveIco hashes the same way, so it
     * finds the renamed file.
     */
    private fun getIcoName(icoPath: String, name: String, lastTime: Long): String {
        var result: String? = ""
        try {
            if (File("$icoPath$name.infoIco").exists()) {
                val md5 =
                    MessageDigest.getInstance("MD5")
                md5.update("$icoPath$name$lastTime".toByteArray(Charsets.UTF_8))
                val string = md5.digest()
                // BigInteger.toString(16) drops leading zeros, so a digest that starts with a zero
                // byte gives fewer than 32 hex characters. Both icon helpers use this same form.
                val convertMD5 =
                    BigInteger(1, string).toString(16)
                result = convertMD5
                File("$icoPath$name.infoIco").renameTo(File("$icoPath$convertMD5.infoIco"))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return result ?: ""
    }


    private fun getImagePath(
        context: Context,
        uri: Uri,
        selection: String?
    ): String {
        var path = ""
        // 通过Uri和selection来获取真实的图片路径
        try {
            // Returns "" when the cursor is null or empty, or when the query throws. Otherwise it
            // returns the DATA column of the first row.
            val cursor = context.contentResolver.query(uri, null, selection, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor
                        .getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                }
                cursor.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return path
    }

    /**
     * 请求权限，结果：1 已授权，2 请求异常
     */
    fun getPermissions(
        activity: Activity,
        @Size(min = 1) permissions: Array<String>,
        backResult: (Int) -> Unit
    ) {
        // An empty array reports 1 straight away. Otherwise 1 means already granted or granted by
        // the request, 0 means the request callback's second argument was false, and 2 means an
        // exception was thrown.
        if (permissions.isEmpty()) {
            backResult(1)
            return
        }
        try {
            if (PermissionHelper.isGranted(activity, permissions)) {
                backResult(1)
                return
            }
            PermissionHelper.with(activity).permission(permissions).request { _, all ->
                backResult(if (all) 1 else 0)
            }
        } catch (e: Exception) {
            LogUtil.e("XXPermissions 库获取权限异常")
            backResult(2)
            e.printStackTrace()
        }
    }

    /**
     * 根据Uri获取图片的真实路径
     */
    fun getReturnImage(context: Context, uri: Uri): String {
        // Returns "" for unsupported authorities or schemes, an empty document id, or any
        // exception during parsing or querying.
        var imagePath = ""
        try {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                if (TextUtils.isEmpty(docId)) {
                    LogUtil.e("DocumentId 为空")
                    return ""
                }
                if ("com.android.providers.media.documents" == uri.authority) {
                    // Media document ids look like "image:42", so the part after the colon becomes
                    // the selection "_id=42" against the external images table.
                    val selection = "_id=" + docId.split(":")[1]
                    imagePath = getImagePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    // A downloads document id is parsed as a number. A non-numeric id throws
                    // NumberFormatException, which the catch below turns into "".
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        docId.toLong()
                    )
                    imagePath = getImagePath(context, contentUri, null)
                }
            } else if ("content" == uri.scheme?.lowercase(Locale.ROOT)) {
                imagePath = getImagePath(context, uri, null)
            } else if ("file" == uri.scheme?.lowercase(Locale.ROOT)) {
                imagePath = uri.path ?: ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return imagePath
    }

    /**
     * 授权操作（适合 API >=30的版本）
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun getStoragePermissions(
        activity: ComponentActivity,
        backResult: (success: Boolean) -> Unit
    ): ActivityResultLauncher<String> {
        // The input string is ignored, because the settings screen is always opened for this
        // package. The result comes from isExternalStorageManager() after the user returns, not
        // from the result code.
        return activity.registerForActivityResult(object :
            ActivityResultContract<String, Boolean>() {
            override fun createIntent(context: Context, input: String): Intent {
                return Intent(
                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + context.packageName)
                )
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                return Environment.isExternalStorageManager()
            }
        }) {
            backResult(
                it
            )
        }
    }

    /**
     * 查询系统相册中的图片
     */
    fun getSystemQueryImages(context: Context, imageList: CopyOnWriteArrayList<FileBean>) {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        // Only DATA paths are requested, filtered to JPEG, PNG and GIF MIME types. The list is
        // appended to and never cleared, so calling this twice on one list adds each image again.
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            "mime_type=? or mime_type=? or mime_type=?",
            arrayOf("image/jpeg", "image/png", "image/gif"),
            ""
        )
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    val path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]))
                    val file = File(path)
                    // Rows whose path is empty, missing on disk or a directory are skipped, so the
                    // list holds only existing regular files.
                    if (!TextUtils.isEmpty(path) && file.exists() && !file.isDirectory) {
                        val bean = FileBean()
                        bean.fileName = file.name
                        bean.filePath = file.absolutePath
                        bean.fileSize = file.length()
                        bean.fileType = FileType.image
                        bean.fileCreationDate = file.lastModified()
                        bean.startFileMd5()
                        imageList.add(bean)
                    }
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
    }

    /**
     * 判断是否存在SD卡读写权限
     */
    fun isHasSdCardPermission(): Boolean {
        return PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")
    }

    /**
     * 判断Android数据权限是否授权
     */
    fun isGrantAndroidData(context: Context, url: String): Boolean {
        // This is an exact string comparison, so the url must have the same form as the tree URI
        // persisted by getAndroidDataPermissions.
        val permissions = context.contentResolver.persistedUriPermissions
        permissions.forEach {
            if (it.uri.toString() == url) {
                return true
            }
        }
        return false
    }

    fun getUriFile(context: Context, file: File): Uri {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            Uri.fromFile(file)
        else
            FileProvider.getUriForFile(
                context,
                context.packageName + ".fileProvider", file
            )//通过FileProvider创建一个content类型的Uri
    }

    /**
     * 返回已保存图标的MD5文件名，不存在时返回空字符串
     */
    private fun isSaveIco(icoPath: String, name: String, lastTime: Long): String {
        // Returns the hashed icon name only when that file already exists, e.g. after getIcoName
        // has renamed it. Otherwise it returns "".
        try {
            val md5 =
                MessageDigest.getInstance("MD5")
            md5.update("$icoPath$name$lastTime".toByteArray(Charsets.UTF_8))
            val string = md5.digest()
            val convertMD5 =
                BigInteger(1, string).toString(16)
            if (File("$icoPath$convertMD5.infoIco").exists()) {
                return convertMD5
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }


    /**
     * 调用系统默认应用打开文件
     */
    fun openFile(context: Context, file: Any) {
        // Dispatches by runtime type to the matching shareFile overload. Any other type does
        // nothing.
        if (file is File) {
            shareFile(context, file)
        }
        if (file is DocumentFile) {
            shareFile(context, file)
        }
    }

    /**
     * 调用系统应用查看文件
     */
    fun shareFile(context: Context, file: DocumentFile) {
        try {
            val name = file.name ?: ""
            //根据文件的后缀名获得类型
            var type = "*/*"
            when {
                name.endsWith("png") -> {
                    type = "image/*"
                }
                name.endsWith("jpg") -> {
                    type = "image/*"
                }
                name.endsWith("gif") -> {
                    type = "image/*"
                }
                name.endsWith("mp4") -> {
                    type = "video/*"
                }
            }

            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(file.uri, type)//设置文件的路径和文件类型
            // NEW_TASK lets this start from a non-Activity context, and the read grant lets the
            // viewer open the content URI.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any failure, including no app able to handle the intent, shows a toast instead of
            // throwing.
            ToastUtils.show("打开文件失败!")
        }

    }

    /**
     * 调用系统应用查看文件
     */
    fun shareFile(context: Context, file: File) {
        try {
            val name = file.name
            //根据文件的后缀名获得类型
            var type = "*/*"
            when {
                name.endsWith("png") -> {
                    type = "image/*"
                }
                name.endsWith("jpg") -> {
                    type = "image/*"
                }
                name.endsWith("gif") -> {
                    type = "image/*"
                }
                name.endsWith("mp4") -> {
                    type = "video/*"
                }
            }

            val intent = Intent(Intent.ACTION_VIEW)
            // On Android N and later this is a FileProvider content URI, so the read grant on the
            // intent is what lets the viewer open it.
            val uri = getUriFile(context, file)
            intent.setDataAndType(uri, type)//设置文件的路径和文件类型
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.show("打开文件失败!")
        }

    }
}
