package com.jallenia.base.data.net

/** Outcome of a call made through execute(): data, the server's refusal, or a thrown error. */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure(val msg: String) : Result<Nothing>()
    data class Error(val throwable: Throwable) : Result<Nothing>()
}
