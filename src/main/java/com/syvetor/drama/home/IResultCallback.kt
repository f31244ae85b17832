package com.syvetor.drama.home

/** The answer of a request: its result, or the failure's code and message. */
interface IResultCallback<T> {
    fun onSuccess(result: T)

    fun onFail(code: Int, message: String?)
}
