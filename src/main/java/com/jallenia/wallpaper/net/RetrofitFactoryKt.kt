package com.jallenia.wallpaper.net

import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.Result

val apiWallpaper : ApiWallpaperService by lazy {
    RetrofitFactory.instance.create(ApiWallpaperService::class.java)
}

/**
 * 封装请求，返回Result
 */
suspend fun <T> execute(block: suspend () -> BaseResponse<out T>): Result<out T> {
    return try {
        val response = block()
        // Only code "200" counts as success. Any thrown error, including coroutine cancellation,
        // becomes Result.Error.
        if (response.code == "200") {
            Result.Success(response.data)
        } else {
            Result.Failure(response.msg)
        }
    } catch (t: Throwable) {
        Result.Error(t)
    }
}
