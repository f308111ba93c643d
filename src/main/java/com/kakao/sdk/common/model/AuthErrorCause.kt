/*
 * Gson reads an error text such as "invalid_grant" into InvalidGrant by its SerializedName.
 */
package com.kakao.sdk.common.model

import com.google.gson.annotations.SerializedName

/**
 * The authorization server's errors, by the error the body carries; an error not named here is [Unknown].
 */
enum class AuthErrorCause {
    @SerializedName("invalid_grant")
    InvalidGrant,

    Unknown,
}
