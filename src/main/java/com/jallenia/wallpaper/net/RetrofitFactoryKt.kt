package com.jallenia.wallpaper.net

import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.Result
import kotlinx.coroutines.CancellationException

val apiWallpaper : ApiWallpaperService by lazy {
    RetrofitFactory.instance.create(ApiWallpaperService::class.java)
}

/**
 * 封装请求，返回Result
 */
suspend fun <T> execute(block: suspend () -> BaseResponse<out T>): Result<out T> {
    return try {
        val response = block()
        // Only code "200" counts as success. Any thrown error becomes Result.Error; coroutine
        // cancellation is passed on to the caller.
        if (response.code == "200") {
            Result.Success(response.data)
        } else {
            Result.Failure(response.msg)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        Result.Error(t)
    }
}
