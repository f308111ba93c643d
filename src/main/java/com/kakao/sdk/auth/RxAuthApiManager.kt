/*
 * Holds the app info, approval type and token store that the authorization calls read. It also
 * holds the shared error mapping: handleAuthError applies translateError to a Single's error, and
 * authError turns the server's error body into AuthError.
 */
package com.kakao.sdk.auth

import com.kakao.sdk.auth.model.ApprovalType
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ApplicationContextInfo
import com.kakao.sdk.common.model.AuthError
import com.kakao.sdk.common.model.AuthErrorCause
import com.kakao.sdk.common.model.AuthErrorResponse
import com.kakao.sdk.common.util.KakaoJson
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import retrofit2.HttpException

/**
 * What the authorization calls read: the app, its context, the approval type and the token store.
 */
class RxAuthApiManager(
    val applicationInfo: ApplicationContextInfo = KakaoSdk.applicationContextInfo,
    val contextInfo: ApplicationContextInfo = KakaoSdk.applicationContextInfo,
    val approvalType: ApprovalType = ApprovalType(),
    val tokenManagerProvider: TokenManagerProvider = TokenManagerProvider.instance,
) {
    companion object {
        @JvmStatic
        val instance by lazy { RxAuthApiManager() }

        /** An error answer of the authorization server becomes [AuthError]. */
        @JvmStatic
        fun <T : Any> handleAuthError(): SingleTransformer<T, T> = SingleTransformer {
            it.onErrorResumeNext { error -> Single.error(translateError(error)) }
        }

        /**
         * A 401 with a parsable error body becomes authError(401, body). A non-HTTP error, a
         * missing body or an unparsable body returns the error itself. The body can be read only
         * once.
         */
        internal fun translateError(error: Throwable): Throwable =
            (error as? HttpException)?.response()?.errorBody()?.string()
                ?.let { runCatching { KakaoJson.fromJson(it, AuthErrorResponse::class.java) }.getOrNull() }
                ?.let { authError(error.code(), it) } ?: error

        /** The error [response] names, as [AuthError]; an error not known is [AuthErrorCause.Unknown]. */
        internal fun authError(statusCode: Int, response: AuthErrorResponse): AuthError {
            // The name is wrapped in quotes so that it decodes as a JSON string into the enum:
            // error x is decoded from "x". A null result falls back to Unknown.
            val reason = KakaoJson.fromJson("\"${response.error}\"", AuthErrorCause::class.java)
            return AuthError(statusCode, reason ?: AuthErrorCause.Unknown, response)
        }
    }
}
