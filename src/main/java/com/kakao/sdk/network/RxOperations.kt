/*
 * Converts network failures into SDK errors in one place. translateError does the mapping,
 * handleApiError applies it to a Single, and ApiCallback calls translateError for callback-style
 * calls.
 */
package com.kakao.sdk.network

import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.ApiErrorResponse
import com.kakao.sdk.common.util.KakaoJson
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import retrofit2.HttpException

/**
 * The API server's errors as the SDK gives them back.
 */
object RxOperations {
    /** An error answer becomes [ApiError]; an error an interceptor carried out becomes itself again. */
    @JvmStatic
    fun <T : Any> handleApiError(): SingleTransformer<T, T> =
        SingleTransformer { it.onErrorResumeNext { error -> Single.error(translateError(error)) } }

    /**
     * [error] as the SDK gives it back: the body of an error answer read as [ApiErrorResponse] (a code not known
     * is [ApiErrorCause.Unknown]), the origin of an [ExceptionWrapper], any other error as it is.
     */
    @JvmStatic
    fun translateError(error: Throwable): Throwable = when (error) {
        is ExceptionWrapper -> error.origin
        is HttpException -> error.response()?.errorBody()?.string()
            ?.let { runCatching { KakaoJson.fromJson(it, ApiErrorResponse::class.java) }.getOrNull() }
            ?.let { response ->
                val reason = KakaoJson.fromJson(response.code.toString(), ApiErrorCause::class.java)
                // Gson reads the numeric code as text against ApiErrorCause. For example, code
                // -401 gives InvalidToken, and code -999 gives null and so Unknown. An empty body,
                // or one that is not JSON of that shape, leaves the HttpException as it was.
                ApiError(error.code(), reason ?: ApiErrorCause.Unknown, response)
            } ?: error
        else -> error
    }
}
