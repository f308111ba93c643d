/*
 * Adapts a single-value result to a (value, error) callback; exactly one side is non-null.
 */
package com.kakao.sdk.friend.util

internal abstract class ResultCallback<T>(
    name: String,
) : BaseResultCallback<T, (T?, Throwable?) -> Unit>(name) {
    override fun onSuccess(response: T) {
        callback?.invoke(response, null)
    }

    override fun onError(e: Throwable) {
        callback?.invoke(null, e)
    }

    companion object
}
