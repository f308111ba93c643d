package com.kakao.sdk.friend.util

import android.os.Bundle

/**
 * A result callback that contains a pair of objects.
 * The result (callback) may be followed by an exception.
 */

internal class PairResultCallback(
    name: String,
    val converter: (Bundle) -> Pair<Any?, Any?>,
    val onCancel: () -> Unit,
) : PairCallback<Any?, Any?>(name) {

    override fun cancel() {
        onCancel()
    }

    /**
     * Never returns null here, because the converter's type always yields a pair.
     */
    override fun convert(resultData: Bundle): Pair<Any?, Any?>? {
        return converter(resultData)
    }
}
