/*
 * Supplies a transformer for API calls made with the user's token; composing it in makes an
 * invalid-token error clear the stored token.
 */
package com.kakao.sdk.auth

import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import io.reactivex.rxjava3.core.SingleTransformer

/**
 * What the OAuth calls do with the API server's errors about the user's token.
 */
class RxAuthOperations(private val tokenManagerProvider: TokenManagerProvider = TokenManagerProvider.instance) {
    /** A token the API server no longer takes is dropped; the error goes on to the caller. */
    fun <T : Any> handleApiError(): SingleTransformer<T, T> = SingleTransformer {
        // doOnError only observes: InvalidToken clears the token manager, and the same error still
        // reaches the subscriber; other errors leave the token in place.
        it.doOnError { error ->
            if (error is ApiError && error.reason == ApiErrorCause.InvalidToken) tokenManagerProvider.manager.clear()
        }
    }

    companion object {
        @JvmStatic
        val instance by lazy { RxAuthOperations() }
    }
}
