package com.syvetor.drama.home

/**
 * The answer of a request: its result, or the failure's code and message. Passed where a plain
 * result callback is taken, an answer counts as a success.
 */
interface IResultCallback<T> : (T) -> Unit {
    fun onSuccess(result: T)

    fun onFail(code: Int, message: String?)

    override fun invoke(result: T) = onSuccess(result)
}
