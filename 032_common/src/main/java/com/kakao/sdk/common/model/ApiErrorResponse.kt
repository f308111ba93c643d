package com.kakao.sdk.common.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body of an API server's error answer.
 */
@Serializable
data class ApiErrorResponse(
    val code: Int,
    val msg: String,
    @SerialName("api_type") @SerializedName("api_type") val apiType: String? = null,
    @SerialName("required_scopes") @SerializedName("required_scopes") val requiredScopes: List<String>? = null,
)
