/*
 * Callbacks for a cache-permission request: two suspend gates decide whether to continue, then one
 * result report.
 */
package com.jallenia.wallpaper.cache

interface OnCachePermitListener {

    /**
     * 申请打开文档树权限前回调
     *
     * - true:继续申请
     */
    suspend fun onBeforeReqOpenDocTree(): Boolean


    /**
     * 申请管理所有文件权限前回调
     *
     * - true:继续申请
     */
    suspend fun onBeforeReqManageAllFiles(): Boolean

    /**
     * PackageCacheManager calls this with true and a null reason when permission is already held.
     */
    fun onPermitResult(isGranted: Boolean, reason: String?)
}
