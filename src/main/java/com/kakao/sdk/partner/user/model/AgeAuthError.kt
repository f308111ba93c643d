/*
 * Serializable exception whose reason is read through the custom enum serializer, with msg also
 * passed as the exception message.
 */
package com.kakao.sdk.partner.user.model

import kotlinx.serialization.Serializable

@Serializable
data class AgeAuthError(
    @Serializable(with = AgeAuthErrorCauseSerializer::class)
    val reason: AgeAuthErrorCause,
    val msg: String
) : RuntimeException(msg)
