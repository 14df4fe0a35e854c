/*
 * Starts Aria download and upload tasks for files in the app's external "Download" folder. Each
 * method returns the id from create(), or -1 when taskUrl is empty.
 */
package com.jallenia.wallpaper.util

import android.text.TextUtils
import com.arialyy.aria.core.Aria
import com.jallenia.base.util.Utils
import java.io.File
import java.io.IOException

object AriaUtil {
    /**
     * 下载文件
     * @param taskUrl 下载地址
     * @param fileName 保存到下载目录中的文件名
     */
    fun download(ariaObj: Any,taskUrl: String,fileName: String):Long{
        // saveDir is nullable. With null, File(null, fileName) treats fileName as a path on its
        // own.
        val saveDir:File? = Utils.getApp().getExternalFilesDir("/Download/")
        val downloadFile = File(saveDir,fileName)
        // The empty target file is created before the URL check, so it exists even when -1 is
        // returned. An IOException is only printed.
        if (!downloadFile.exists()){
            try {
                downloadFile.createNewFile()
            }catch (e:IOException){
                e.printStackTrace()
            }
        }
        return if (TextUtils.isEmpty(taskUrl)){
            -1
        }else{
            Aria.download(ariaObj)
                .load(taskUrl)
                .setFilePath(downloadFile.path)
                .ignoreFilePathOccupy()
                .create()
        }
    }

    /**
     * Upload checks the URL first and creates nothing, so the file must already be in that folder.
     */
    fun upload(ariaObj: Any,taskUrl: String,fileName: String):Long{
        if (TextUtils.isEmpty(taskUrl)){
            return -1
        }else{
            val saveDir:File? = Utils.getApp().getExternalFilesDir("/Download/")
            val uploadFile = File(saveDir,fileName)
            return Aria.upload(ariaObj)
                .load(uploadFile.path)
                .setUploadUrl(taskUrl)
                .ignoreFilePathOccupy()
                .create()
        }
    }

}
