/*
 * Builds one shared OkHttp client and Retrofit builder for the app's API. Each request passes
 * through logging, a cache-policy interceptor and RequestInterceptor, then a network interceptor
 * that rewrites response cache headers, with a disk cache behind them. The single instance comes
 * from Holder, and create either uses the Retrofit built from the package's base URL or builds a
 * new one for a given URL.
 */
package com.jallenia.wallpaper.net

import android.annotation.SuppressLint
import android.text.TextUtils

import com.jallenia.base.data.net.CustomConverterFactory
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.NetworkUtil
import com.jallenia.base.util.Utils

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitFactory private constructor() {
    /**
     * This is set in init only when the base URL lookup returns non-empty text; create(clazz)
     * reads it, so without a base URL only the overload taking a URL works.
     */
    private lateinit var retrofit: Retrofit
    private var builder: Retrofit.Builder

    /**
     * JVM class initialization of Holder runs the constructor once, so every access to instance
     * shares one client and one cache.
     */
    private object Holder{
        val retrofitFactory = RetrofitFactory()
    }

    companion object {
        val instance = Holder.retrofitFactory

        private const val TAG = "RetrofitFactory"

        /**
         * 超时时长
         */
        private const val TIME_OUT: Long = 3000
    }

    init {
        //设置缓存路径和大小
        val cacheFile = File(Utils.getApp().externalCacheDir, "ok-cache")
        // 30 MiB: 1024 * 1024 * 30 = 31,457,280 bytes.
        val cache = Cache(cacheFile, 1024L * 1024 * 30)
        // TIME_OUT is read as milliseconds, so each timeout is 3 s. Logging is added before
        // RequestInterceptor, so it logs the form body before it becomes JSON.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
            .readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(HttpLoggingInterceptor { message ->
                LogUtil.e(TAG, message)
            }.setLevel(HttpLoggingInterceptor.Level.BODY))
            .addInterceptor(CacheInterceptor())
            .addInterceptor(RequestInterceptor())
            .addNetworkInterceptor(CacheNetworkInterceptor())
            .cache(cache)
            .build()
        builder = Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(CustomConverterFactory.create())

        if (!TextUtils.isEmpty(ApplicationEnum.getBaseUrl(Utils.getApp().packageName))) {
            retrofit = builder
                .baseUrl(ApplicationEnum.getBaseUrl(Utils.getApp().packageName))
                .build()
        }
    }

    fun <T> create(clazz: Class<T>): T {
        return retrofit.create(clazz)
    }
    /**
     * This sets the base URL on the shared builder itself, so a later build from builder keeps
     * this URL until another call changes it; retrofit is unaffected.
     */
    fun <T> create(baseUrl: String, clazz: Class<T>): T {
        return builder
            .baseUrl(baseUrl)
            .build()
            .create(clazz)
    }

    class CacheInterceptor : Interceptor {

        @SuppressLint("MissingPermission")
        override fun intercept(chain: Interceptor.Chain): Response {
            val request: Request
            // Online, a cached response up to 10 s old may be served. Offline, only the cache is
            // used and entries up to 30 days stale are accepted, and OkHttp answers 504 when
            // nothing matches.
            if (NetworkUtil.isConnected()) {
                request = chain.request().newBuilder()
                    .cacheControl(CacheControl.Builder().maxAge(10, TimeUnit.SECONDS).build())
                    .build()
            } else {
                request = chain.request().newBuilder()
                    .cacheControl(
                        CacheControl.Builder()
                            .onlyIfCached()
                            .maxStale(30, TimeUnit.DAYS)
                            .build()
                    )
                    .build()
            }
            val response: Response = chain.proceed(request)
            return response.newBuilder().build()
        }
    }

    class CacheNetworkInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            // Network interceptors see only responses fetched from the network, so stored entries
            // get max-age=60; addHeader appends, so any Cache-Control value from the server stays
            // alongside it.
            return response.newBuilder()
                .removeHeader("Pragma")
                .addHeader("Cache-Control", "max-age=60")
                .build()
        }
    }



}
