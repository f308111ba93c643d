package com.kakao.sdk.common.model

/**
 * The body of an API server's error answer.
 */
data class ApiErrorResponse(
    val code: Int,
    val msg: String,
)
