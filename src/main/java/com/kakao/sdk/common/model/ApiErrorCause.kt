/*
 * Gson reads an error code's text into these constants by SerializedName. For example, the code
 * -401, read as the text "-401", becomes InvalidToken.
 */
package com.kakao.sdk.common.model

import com.google.gson.annotations.SerializedName

/**
 * The API server's error codes, by the code the error body carries; a code not named here is [Unknown].
 */
enum class ApiErrorCause {
    @SerializedName("-2")
    IllegalParams,

    @SerializedName("-401")
    InvalidToken,

    @SerializedName("-405")
    RequiredAgeVerification,

    Unknown,
}
