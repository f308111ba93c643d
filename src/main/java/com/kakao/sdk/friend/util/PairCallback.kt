package com.kakao.sdk.friend.util

/**
 * A result callback that contains two object.
 * The result (callback) may be followed by an exception.
 */
internal abstract class PairCallback<T1, T2>(
    name: String,
) : BaseResultCallback<Pair<T1, T2>, (T1?, T2?, Throwable?) -> Unit>(name) {
    /**
     * On success the throwable is null; on error both values are null.
     */
    override fun onSuccess(response: Pair<T1, T2>) {
        callback?.invoke(response.first, response.second, null)
    }

    override fun onError(e: Throwable) {
        callback?.invoke(null, null, e)
    }

    companion object
}
