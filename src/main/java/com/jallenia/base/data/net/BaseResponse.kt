package com.jallenia.base.data.net

/**
 * The server's reply to every call: [code] "200" on success, else an error [code] with [msg];
 * [data] is what the call returns (null on an error).
 */
data class BaseResponse<T>(val code: String, val msg: String, val data: T)
