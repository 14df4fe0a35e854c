/*
 * Applies downloaded pictures and videos as the device wallpaper. setDesktopImage and
 * setDynamicPicturesImage each start a download through AriaDownloadManagement. When it finishes
 * they switch to the main thread, copy the file to a fixed location and report through a string
 * callback, where an empty string means success. Pictures are decoded with Glide on the IO
 * dispatcher and passed to setWallpaperImage, which sets the desktop slot, the lock slot or both,
 * depending on API level. Videos go to the system live-wallpaper picker instead, and MMKV keys
 * hold the digest of the URL whose copy fills each location, so a repeated request reuses that
 * copy.
 */
package com.jallenia.wallpaper.util

import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.jallenia.base.util.MMKVUtil
import com.jallenia.wallpaper.service.WallpaperService
import java.io.File
import java.io.IOException
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object WallpaperUtils {

  /**
   * Returns whether the bitmap was applied to the slots named by type. Below Android N the lock
   * slot is reached only through a method looked up by reflection; from N on, each slot is set
   * with its own flag.
   */
  @SuppressLint("MissingPermission")
    fun setWallpaperImage(context:AppCompatActivity,imageBitmap: Bitmap, type: WallpaperType):Boolean{
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                if (type == WallpaperType.DesktopWallpaper) {
                    // setBitmap returns nothing here; an IOException is caught below and gives
                    // false.
                    WallpaperManager.getInstance(context).setBitmap(imageBitmap)
                    return true
                } else if (type == WallpaperType.LockWallpaper) {
                    try {
                        val wpm: WallpaperManager = WallpaperManager.getInstance(context)
                        // The lock method is found by name at run time. If WallpaperManager has no
                        // such method, getMethod throws NoSuchMethodException, which is caught
                        // here, and the result is false.
                        val m = wpm.javaClass.getMethod(
                            "setBitmapToLockWallpaper",
                            Bitmap::class.java
                        )
                        m.invoke(wpm, imageBitmap)
                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return false
                } else {
                    try {
                        // The desktop is set before the reflective lock call. If that call then
                        // throws, the desktop wallpaper stays changed while false is returned.
                        WallpaperManager.getInstance(context).setBitmap(imageBitmap)
                        val wpm: WallpaperManager = WallpaperManager.getInstance(context)
                        val m = wpm.javaClass.getMethod(
                            "setBitmapToLockWallpaper",
                            Bitmap::class.java
                        )
                        m.invoke(wpm, imageBitmap)
                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return false
                }
            }else{
                val wpm: WallpaperManager = WallpaperManager.getInstance(context)
                if (type == WallpaperType.DesktopWallpaper) {
                    try {
                        // Clearing can throw; any Throwable is swallowed so that the set below
                        // still runs.
                        wpm.clear(WallpaperManager.FLAG_SYSTEM)
                    } catch (t: Throwable) {
                    }
                    // With a flag, setBitmap returns the id of the new wallpaper, and only a
                    // positive id counts as success. The null crop rect uses the whole bitmap, and
                    // true allows the system to back it up.
                    return (wpm.setBitmap(
                        imageBitmap,
                        null,
                        true,
                        WallpaperManager.FLAG_SYSTEM
                    ) > 0)
                } else if (type == WallpaperType.LockWallpaper) {
                    try {
                        wpm.clear(WallpaperManager.FLAG_LOCK)
                    } catch (t: Throwable) {
                    }
                    return (wpm.setBitmap(
                        imageBitmap,
                        null,
                        true,
                        WallpaperManager.FLAG_LOCK
                    ) > 0)
                } else {
                    // Both clears share one try, so if clearing the lock slot throws, the system
                    // slot is not cleared, though both are still set below.
                    try {
                        wpm.clear(WallpaperManager.FLAG_LOCK)
                        wpm.clear(WallpaperManager.FLAG_SYSTEM)
                    } catch (t: Throwable) {
                    }
                    // Both slots are set; the result is true only when both calls succeed.
                    val desktopSet = wpm.setBitmap(
                        imageBitmap,
                        null,
                        true,
                        WallpaperManager.FLAG_SYSTEM
                    ) > 0
                    return (wpm.setBitmap(
                        imageBitmap,
                        null,
                        true,
                        WallpaperManager.FLAG_LOCK
                    ) > 0) && desktopSet
                }
            }
        } catch (e: IOException) {
            // The system could not store the bitmap (storage full, image too large).
            e.printStackTrace()
            return false
        }
    }

    /**
     * Copies inFile to outFile, replacing any file already at the target, and reports whether the
     * target exists afterwards. Empty paths or a missing source give false without touching the
     * disk.
     */
    fun copyFile(inFile: String, outFile: String): Boolean {
        if (TextUtils.isEmpty(inFile)||TextUtils.isEmpty(outFile)){
            return false
        }
        // 建立File对象
        val inF = File(inFile)
        if (!inF.exists()) {
            return false
        }
        val outF = File(outFile)
        // copyTo without overwrite throws if the target exists, so the old target is removed
        // first. Other errors thrown by copyTo are not caught here and reach the caller.
        if (outF.exists()) {
            outF.delete()
        }
        val outOperF = inF.copyTo(outF)
        return outOperF.exists()
    }


    /**
     * Request code passed to startActivityForResult when the live-wallpaper picker opens, so the
     * calling activity can tell that result apart.
     */
    const val DynamicVideo_CODE = 1102

    /**
     * MD5摘要函数
     *
     * @param content 需要计算摘要的内容
     */
    fun md5(content: String): String {
        // 创建 MD5 编码器
        val digest = MessageDigest.getInstance("MD5")
        // 对输入计算摘要, 得到二进制数组
        val result = digest.digest(content.toByteArray())
        // MD5 gives 16 bytes, each written as two hex characters, so the result always has 32
        // characters.
        val sb = StringBuilder(result.size * 2)
        for (b in result) {
            // 转化为16进制表示
            var s = Integer.toHexString(b.toInt())
            // Example: byte 0x0a gives "a", which is padded to "0a". Byte -1 sign-extends to
            // "ffffffff" and, being below 0x10, is padded too; keeping the last two characters
            // yields "ff" in both cases.
            if (b < 0x10) s = "0$s"
            sb.append(s.substring(s.length - 2))
        }
        return sb.toString()
    }

    /** A downloaded picture's name (without extension): the digest of its url. */
    fun getFileName(url: String): String = md5(url)

  /**
   * Downloads the picture at url, keeps a per-slot copy of it, and applies it to the slots named
   * by type. backResult gets "" on success or a Chinese error message; after the empty-URL check,
   * it is called on the main thread.
   */
  @SuppressLint("MissingPermission")
    fun setDesktopImage(context: AppCompatActivity, url:String, type: WallpaperType, backResult:(String)->Unit){
        if (TextUtils.isEmpty(url)){
            backResult.invoke("壁纸URL为空")
            return
        }
        // The extension is taken from the URL path; for example, path "/img/x.png" gives ".png".
        // If the URL cannot be parsed or the path has no dot, substring(-1) throws, the exception
        // is caught and ".jpg" is kept.
        var eName=".jpg"
      try {
          val path = URL(url).path
          eName=path.substring(path.lastIndexOf("."))
      }catch (e: Exception){}

            // The download name is the URL digest plus extension, so the same URL always maps to
            // the same file.
            val fileName =  md5(url)+eName
            AriaDownloadManagement.getInstance().startDownloadFile(
                url,fileName,object:AriaDownloadCallback{
                override fun onDownloadProgress(progress: Int) {
                }

                override fun onDownloadComplete(isOK: Boolean) {
                    // The callback can arrive on any thread. The work runs in a new main-thread
                    // scope, and each blocking step is moved to Dispatchers.IO through
                    // async/await.
                    CoroutineScope(Dispatchers.Main).launch{
                        if (!isOK){
                            backResult.invoke("下载失败！")
                            return@launch
                        }
                        val downloadedFile = AriaDownloadManagement.getInstance().DOWNLOAD_DIR_PATH + File.separator +fileName
                        // The desktop copy lives in the select directory as
                        // "<digest>_desktop<ext>"; the lock copy uses "_lock". Separate copies let
                        // each slot keep its own file.
                        val desktopCopy=AriaDownloadManagement.getInstance().DOWNLOAD_SELECT_DIR_PATH + File.separator + md5(url) +"_desktop"+eName
                        when(type){
                            WallpaperType.DesktopWallpaper->{
                                val file = File(desktopCopy)
                                var oldMD5= MMKVUtil.get("SAVE_DESKTOP_MD5", "") as String
                                // SAVE_DESKTOP_MD5 holds the digest of the URL last copied to the
                                // desktop slot. The copy is redone unless that copy exists and the
                                // stored digest matches this URL.
                                if (!(file.exists()&&oldMD5== md5(url))){
                                    val eIO = async(Dispatchers.IO){
                                        // The previous desktop copy is found by the stored digest
                                        // and the current extension, then deleted before the new
                                        // copy is written.
                                        val oldFile = File(AriaDownloadManagement.getInstance().DOWNLOAD_SELECT_DIR_PATH+ File.separator +oldMD5+"_desktop"+eName)
                                        if (oldFile.exists()) oldFile.delete()
                                       copyFile(downloadedFile,desktopCopy)
                                    }.await()
                                    if (!eIO){
                                        backResult.invoke("文件操作失败！")
                                        return@launch
                                    }
                                    // The digest is stored only after a successful copy, so a
                                    // failed copy leaves the old record in place.
                                    MMKVUtil.save("SAVE_DESKTOP_MD5", md5(url))
                                }
                                // submit().get() blocks until Glide has decoded the file, so it
                                // runs on IO. Any failure becomes null and is reported as a fetch
                                // failure instead of throwing.
                                val bitmap = async(Dispatchers.IO) {
                                    try {
                                        Glide.with(context)
                                            .asBitmap()
                                            .load(desktopCopy)
                                            .submit().get()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }

                                }.await()
                                if (bitmap!=null) {
                                    // The result is "" when setWallpaperImage succeeds and a
                                    // failure message otherwise.
                                    backResult.invoke(if (!setWallpaperImage(context,bitmap,type)) "桌面壁纸设置失败！" else "")
                                }else{
                                    backResult.invoke("桌面壁纸获取失败")
                                }
                            }
                            WallpaperType.LockWallpaper->{
                                // Same steps as the desktop branch, but it uses the "_lock" copy
                                // and the SAVE_LOCK_MD5 key.
                                val lockCopy=AriaDownloadManagement.getInstance().DOWNLOAD_SELECT_DIR_PATH + File.separator + md5(url) +"_lock"+eName
                                val file = File(lockCopy)
                                var oldMD5= MMKVUtil.get("SAVE_LOCK_MD5", "") as String
                                if (!(file.exists()&&oldMD5== md5(url))){
                                    val eIO= async(Dispatchers.IO){
                                        val oldFile = File(AriaDownloadManagement.getInstance().DOWNLOAD_SELECT_DIR_PATH + File.separator+oldMD5+"_lock"+eName)
                                        if (oldFile.exists()) oldFile.delete()
                                       copyFile(downloadedFile,lockCopy)
                                    }.await()
                                    if (!eIO){
                                        backResult.invoke("文件操作失败！")
                                        return@launch
                                    }
                                    MMKVUtil.save("SAVE_LOCK_MD5", md5(url))
                                }
                                val bitmap = async(Dispatchers.IO) {
                                    try {
                                        Glide.with(context)
                                            .asBitmap()
                                            .load(lockCopy)
                                            .submit().get()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                }.await()
                                if (bitmap!=null) {
                                    backResult.invoke(if (!setWallpaperImage(context,bitmap,type)) "锁屏壁纸设置失败！" else "")
                                }else{
                                    backResult.invoke("锁屏壁纸获取失败")
                                }
                            }
                            WallpaperType.DesktopAndLockWallpaper->{
                                // Both copies are refreshed, each checked against its own key, and
                                // any copy failure stops before the wallpaper is touched.
                                val lockCopy=AriaDownloadManagement.getInstance().DOWNLOAD_SELECT_DIR_PATH + File.separator + md5(url) +"_lock"+eName
                                val file = File(desktopCopy)
                                var oldMD5= MMKVUtil.get("SAVE_DESKTOP_MD5", "") as String
                                if (!(file.exists()&&oldMD5== md5(url))){
                                    val eIO= async(Dispatchers.IO){
                                      val oldFile = File(AriaDownloadManagement.getInstance().DOWNLOAD_SELECT_DIR_PATH+ File.separator +oldMD5+"_desktop"+eName)
                                        if (oldFile.exists()) oldFile.delete()
                                        copyFile(downloadedFile,desktopCopy)
                                    }.await()
                                    if (!eIO){
                                        backResult.invoke("文件操作失败！")
                                        return@launch
                                    }
                                    MMKVUtil.save("SAVE_DESKTOP_MD5", md5(url))
                                }
                                val file_lock = File(lockCopy)
                                var oldMD5_lock= MMKVUtil.get("SAVE_LOCK_MD5", "") as String
                                if (!(file_lock.exists()&&oldMD5_lock== md5(url))){
                                    val eIO= async(Dispatchers.IO){
                                        val oldFile = File(AriaDownloadManagement.getInstance().DOWNLOAD_SELECT_DIR_PATH + File.separator + oldMD5_lock+"_lock"+eName)
                                        if (oldFile.exists()) oldFile.delete()
                                        copyFile(downloadedFile,lockCopy)
                                    }.await()
                                    if (!eIO){
                                        backResult.invoke("文件操作失败！")
                                        return@launch
                                    }
                                    MMKVUtil.save("SAVE_LOCK_MD5", md5(url))
                                }
                                // Only the desktop copy is decoded; setWallpaperImage then applies
                                // this one bitmap to both slots.
                                val bitmap = async(Dispatchers.IO) {
                                    try {
                                        Glide.with(context)
                                            .asBitmap()
                                            .load(desktopCopy)
                                            .submit().get()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                }.await()
                                if (bitmap!=null) {
                                    backResult.invoke(if (!setWallpaperImage(context,bitmap,type)) "壁纸设置失败！" else "")
                                }else{
                                    backResult.invoke("壁纸获取失败")
                                }
                            }
                        }
                    }
                }
            })
    }

  /**
   * Downloads the video at url, places it where the live wallpaper reads it, and opens the system
   * picker for WallpaperService. backErrorResult gets "" once the file is ready, or an error
   * message otherwise.
   */
  @SuppressLint("MissingPermission")
    fun setDynamicPicturesImage(context: AppCompatActivity, url:String, isVoice: Boolean, backErrorResult:(String)->Unit){
        if (TextUtils.isEmpty(url)){
            backErrorResult.invoke("壁纸URL为空")
            return
        }
        // Videos are always saved with an .mp4 extension, whatever the URL says.
        val fileName =  md5(url)+".mp4"
        AriaDownloadManagement.getInstance().startDownloadFile(
            url,fileName,object:AriaDownloadCallback{
                override fun onDownloadProgress(progress: Int) {
                }

                override fun onDownloadComplete(isOK: Boolean) {
                    CoroutineScope(Dispatchers.Main).launch{
                        if (!isOK){
                            backErrorResult.invoke("下载失败！")
                            return@launch
                        }
                        // All videos share the one fixed name "video.mp4". SAVE_VIDEO_MD5 records
                        // which URL's video that file now holds, and a matching digest on an
                        // existing file skips the copy.
                        val mVideoPath = AriaDownloadManagement.getInstance().DOWNLOAD_SELECT_DYNAMIC_DIR_PATH + File.separator +"video.mp4"
                        val file = File(mVideoPath)
                        val oldMD5= MMKVUtil.get("SAVE_VIDEO_MD5", "") as String
                        if (!(file.exists()&&oldMD5== md5(url))){
                            val eIO= async(Dispatchers.IO){
                                // The source is the downloaded "<digest>.mp4" in the download
                                // directory; copyFile replaces the old video.mp4.
                                val oldVideoFile = AriaDownloadManagement.getInstance().DOWNLOAD_DIR_PATH+ File.separator +fileName
                                copyFile(oldVideoFile, mVideoPath)
                            }.await()
                            if (!eIO){
                                backErrorResult.invoke("文件操作失败！")
                                return@launch
                            }
                            MMKVUtil.save("SAVE_VIDEO_MD5", md5(url))
                        }
                        // isVoice is stored under VOICE_WALLPAPER_KEY before the picker opens, so
                        // it is in place when the wallpaper starts.
                        MMKVUtil.save("VOICE_WALLPAPER_KEY",isVoice)
                        // Success is reported here, before the picker opens, so "" means only that
                        // the video is in place, not that the user applied it.
                        backErrorResult.invoke("")
                        try {
                            // Clears the current wallpaper first; any Throwable is swallowed so
                            // the picker still opens.
                            WallpaperManager.getInstance(context).clear()
                        }catch (t:Throwable){
                        }
                        // ACTION_CHANGE_LIVE_WALLPAPER with the component extra opens the system
                        // preview for WallpaperService, where the user confirms the choice.
                        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                        intent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            ComponentName(context, WallpaperService::class.java)
                        )
                        // The outcome arrives in the calling activity's onActivityResult under
                        // DynamicVideo_CODE.
                        context.startActivityForResult(intent, DynamicVideo_CODE)
                    }
                }
            })
    }
}
