/*
 * Adapts a Retrofit callback to one completion method that gets a model or an error, never both. A
 * 2xx response passes its body, which may be null. A non-2xx response or a failed call passes the
 * translated error.
 */
package com.kakao.sdk.network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * A Retrofit callback that gives [onComplete] the model, or the error as [RxOperations.translateError] maps it.
 */
abstract class ApiCallback<T> : Callback<T> {
    abstract fun onComplete(model: T?, error: Throwable?)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            onComplete(response.body(), null)
        } else {
            // Wrapping the response in HttpException lets translateError read its error body as
            // ApiErrorResponse.
            onComplete(null, RxOperations.translateError(HttpException(response)))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) = onComplete(null, RxOperations.translateError(t))
}
