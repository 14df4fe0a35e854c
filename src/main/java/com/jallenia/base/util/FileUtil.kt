package com.jallenia.base.util

import android.net.Uri
import android.provider.MediaStore

object FileUtil {

    /**
     * 获取真实路径 uri至path字符串
     * @param uri 资源地址
     * @param selection 查询条件
     * @return 字符串真实地址
     */
    fun parseFilePathFromUri(uri: Uri, selection: String?): String {
        // Stays empty when the query returns no cursor, no rows or no data column, or the data is
        // null; only the first row is read.
        var path = ""
        val resolver = Utils.getApp().contentResolver
        //查询我们需要的数据
        val cursor = resolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (index >= 0 && cursor.moveToFirst()) {
                // Takes the image data column from the first matching row only.
                path = cursor.getString(index) ?: ""
            }
            cursor.close()
        }
        return path
    }
}
