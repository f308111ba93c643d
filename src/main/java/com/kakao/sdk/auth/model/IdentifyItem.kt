/*
 * The serial names ci and phone_number are the texts that AuthApiClient.prepare puts in its
 * identify_items JSON list.
 */
package com.kakao.sdk.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's details the signer's identity is checked with.
 */
@Serializable
enum class IdentifyItem {
    @SerialName("ci")
    CI,

    @SerialName("phone_number")
    PHONE_NUMBER,
}
