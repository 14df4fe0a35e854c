/*
 * Keeps the current user and the app config in memory for the whole process and mirrors both as
 * JSON in MMKV, so initLoad can restore them at startup before anything reads them. The config
 * fetch, tourist registration and WeChat binding each run on the IO dispatcher in the process
 * lifecycle scope. Only a response whose code is "200" replaces the in-memory value and rewrites
 * its cache entry. Changes to the user then post a LoginEvent so listeners can refresh. The
 * getters only read the in-memory fields, so they report no user until a restore or a login has
 * succeeded.
 */
package com.jallenia.wallpaper.util

import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.wallpaper.event.LoginEvent
import com.jallenia.wallpaper.net.apiWallpaper
import com.didichuxing.doraemonkit.util.GsonUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import kotlin.LazyThreadSafetyMode

class UserManagement {
    private val TAG: String = UserManagement::class.java.simpleName
    private var userInfo: UserBean? = null
    private var configInfo: AppConfig? = null

    companion object {
        /**
         * One shared instance, created on first access under a lock, because the cached user and
         * config live in this object's fields.
         */
        val instance: UserManagement by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            UserManagement()
        }
        const val SAVE_REQUEST_CONFIG = "SAVE_REQUEST_CONFIG"
        const val USER_INFO_KEY = "USER_INFO_KEY"
        const val USER_WX_CODE_KEY = "USER_WX_CODE_KEY"
    }


    /**
     * 从缓存恢复用户信息和配置信息
     */
    fun initLoad() {
        //读取缓存的用户信息
        val saveRequest = MMKVUtil.get(USER_INFO_KEY, "") as String
        // An empty string means nothing was saved; JSON that fails to parse is printed and leaves
        // the field as it was.
        if (!TextUtils.isEmpty(saveRequest)) {
            try {
                userInfo = Gson().fromJson(saveRequest, UserBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //读取缓存的配置信息
        val saveRequest2 = MMKVUtil.get(SAVE_REQUEST_CONFIG, "") as String
        if (!TextUtils.isEmpty(saveRequest2)) {
            try {
                configInfo = Gson().fromJson(saveRequest2, AppConfig::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 设置用户信息
     */
    fun setUserInfo(type: Int, info: String) {
        // The user object is edited in place, so the change shows at once through getUserInfo;
        // with no user, nothing is saved or posted.
        var user = getUserInfo()
        if (user != null) {
            // Type 1 sets the avatar URL, 2 the nickname and 3 the description; any other type
            // changes nothing but still rewrites the cache and posts the event.
            when (type) {
                1 -> {
                    user.headimgurl = info
                }

                2 -> {
                    user.nickname = info
                }

                3 -> {
                    user.descr = info
                }
            }
            MMKVUtil.save(USER_INFO_KEY, GsonUtils.toJson(user))
            EventBus.getDefault().post(LoginEvent(true))
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): UserBean? = userInfo

    /**
     * 获取 token
     */
    fun getTOKEN(): String {
        return if (userInfo != null) userInfo!!.token else ""
    }

    /**
     * 获取用户状态
     */
    fun getUserState(): Int {
        return if (userInfo != null) {
            // Gives 0 with no user, 1 when valid is 0, and 2 for any other valid value.
            if (userInfo!!.valid == 0) 1 else 2
        } else {
            0
        }
    }

    /**
     * 获取配置信息
     */
    fun getAppConfig() {
        // The request is tied to the process lifecycle rather than a screen, and the caller gets
        // no result back, only the updated configInfo and cache later.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            val result = runCatching {
                val params = HashMap<String, String>()
                apiWallpaper.getAppConfig(params)
            }
            result
                .onSuccess {
                    // A non-200 reply keeps the old config and cache and is not logged; only a
                    // thrown exception reaches the log below.
                    if (it.code == "200") {
                        configInfo = it.data
                        MMKVUtil.save(SAVE_REQUEST_CONFIG, GsonUtils.toJson(it.data))
                    }
                }

            result.exceptionOrNull()?.let {
                LogUtil.e("配置请求失败")
            }
        }
    }

    /**
     * 游客登录
     */
    fun doRegisterTourist() {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            val result = runCatching {
                val params = HashMap<String, String>().apply {
                    // The device id is whatever is stored under appOaid, or empty if nothing was
                    // saved there.
                    put("deviceId", MMKVUtil.get("appOaid", "") as String)
                    put("model", Build.MODEL)
                    put("realChannel", CommonUtil.getRealChannel())
                }
                apiWallpaper.doRegisterTourist(params)
            }
            result
                .onSuccess {
                    if (it.code == "200") {
                        // The new user replaces any earlier one, so getTOKEN and getUserState
                        // answer from this response from now on.
                        userInfo = it.data
                        MMKVUtil.save(USER_INFO_KEY, GsonUtils.toJson(it.data))
                        //需要发送消息
                        EventBus.getDefault().post(LoginEvent(true))
                    }
                }

            result.exceptionOrNull()?.let {
                LogUtil.e("游客请求失败")
            }
        }
    }


    /**
     * 调用微信登录
     */
    fun doBindWechat(code: String) {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            val result = runCatching {
                val params = HashMap<String, String>().apply {
                    put("deviceId", MMKVUtil.get("appOaid", "") as String)
                    put("code", code)
                    put("realChannel", CommonUtil.getRealChannel())
                }
                apiWallpaper.doBindWechat(params)
            }
            result
                .onSuccess {
                    if (it.code == "200") {
                        userInfo = it.data
                        // The WeChat code is stored only after the bind succeeds, next to the user
                        // it produced.
                        MMKVUtil.save(USER_INFO_KEY, GsonUtils.toJson(it.data))
                        //将微信code 保留
                        MMKVUtil.save(USER_WX_CODE_KEY, code)
                        //需要发送消息
                        EventBus.getDefault().post(LoginEvent(true))
                    }
                }

            result.exceptionOrNull()?.let {
                LogUtil.e("配置请求失败")
            }
        }
    }
}
