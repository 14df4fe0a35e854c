package com.jallenia.base.data.net

import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/** Reads the server's JSON replies into [BaseResponse] and the beans inside it. */
object CustomConverterFactory {
    @JvmStatic
    fun create(): Converter.Factory = GsonConverterFactory.create()
}
