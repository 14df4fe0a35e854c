/*
 * Puts per-package cache querying and cleaning behind a permission checked through
 * CachePermitHelper, and requests that permission when it is missing. Each query or clean first
 * calls isPermissionGranted; without permission, queryCache returns its input map unchanged and
 * cleanCache reports 0. requestPermission reports a granted result at once when permission is
 * already held, and otherwise hands the whole config to the helper.
 */
package com.jallenia.wallpaper.cache

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.jallenia.wallpaper.cache.engine.PackageCacheEngine
import com.jallenia.wallpaper.cache.permit.CachePermitHelper
import com.didichuxing.doraemonkit.util.ActivityUtils
import com.didichuxing.doraemonkit.util.IntentUtils

class PackageCacheManager(
    activity: FragmentActivity,
) {

    /**
     * Built once from the constructor's activity; later checks pass their own activity to
     * hasPermit.
     */
    private val mPermitHelper = CachePermitHelper(activity)

    /**
     * 检查权限
     */
    fun isPermissionGranted(activity: FragmentActivity): Boolean {
        return mPermitHelper.hasPermit(activity)
    }

    /**
     * 尝试注册权限
     */
    suspend fun requestPermission(
        activity: FragmentActivity,
        config: PermitRequestConfig,
    ) {
        if (isPermissionGranted(activity)) {
            config.onCachePermitListener.onPermitResult(true,null)
            return
        }
        mPermitHelper.requestPermit(config)
    }

    /**
     * 跳转到应用详情
     */
    fun openDetailSettings(activity: Activity,pkgName:String) {
        ActivityUtils.startActivity(activity, IntentUtils.getLaunchAppDetailsSettingsIntent(pkgName))
    }

    /**
     * 查询缓存，无权限时原样返回
     *
     * @param map <pkg,cache>
     */
    fun queryCache(activity: FragmentActivity, map: Map<String, Long>): Map<String, Long> {
        if (isPermissionGranted(activity)) {
            // Hands the engine a mutable copy, so the caller's map is not passed to it directly.
            return PackageCacheEngine.queryCache(map.toMutableMap())
        }
        return map
    }

    /**
     * 清除缓存
     *
     * @param packages 待清除缓存的包名
     * @param callback 清除的缓存量（0：无权限）
     */
    fun cleanCache(
        activity: FragmentActivity,
        packages: List<String>,
        callback: ((Long) -> Unit)? = null,
    ): Long {
        if (!isPermissionGranted(activity)) {
            callback?.invoke(0)
            return 0
        }
        val cleanCache = PackageCacheEngine.cleanCache(packages)
        callback?.invoke(cleanCache)
        return cleanCache
    }
}
