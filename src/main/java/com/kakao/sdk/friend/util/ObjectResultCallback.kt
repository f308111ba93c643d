package com.kakao.sdk.friend.util

import android.os.Bundle

/**
 * A result callback that contains Object.
 * The result (callback) may be followed by an exception.
 */

internal class ObjectResultCallback(
    name: String,
    val converter: (Bundle) -> Any,
    val onCancel: () -> Unit,
) : ResultCallback<Any>(name){

    override fun cancel() {
        onCancel()
    }

    /**
     * The converter's type is non-null, so this never returns null despite the signature.
     */
    override fun convert(resultData: Bundle): Any? {
        return converter(resultData)
    }
}
