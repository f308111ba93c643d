package com.kakao.sdk.common.model

import com.google.gson.annotations.SerializedName

/**
 * The body of an authorization server's error answer.
 */
data class AuthErrorResponse(
    val error: String,
    @SerializedName("error_description") val errorDescription: String?,
)
