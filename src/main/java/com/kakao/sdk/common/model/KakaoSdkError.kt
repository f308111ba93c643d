package com.kakao.sdk.common.model

/**
 * The errors the SDK gives back: [ClientError] for what fails on the device, [ApiError] for what the API server refuses.
 */
sealed class KakaoSdkError(override val message: String?) : RuntimeException(message)

/** An error on the device, with its [reason]. */
class ClientError @JvmOverloads constructor(
    val reason: ClientErrorCause,
    val msg: String = reason.description,
) : KakaoSdkError(msg)

/** An error answer of the API server: the HTTP [statusCode], the [reason] read from the body, and the body. */
class ApiError(
    val statusCode: Int,
    val reason: ApiErrorCause,
    val response: ApiErrorResponse,
) : KakaoSdkError(response.msg)

/** An error answer of the authorization server: the HTTP [statusCode], the [reason] read from the body, and the body. */
class AuthError(
    val statusCode: Int,
    val reason: AuthErrorCause,
    val response: AuthErrorResponse,
) : KakaoSdkError(response.errorDescription)
