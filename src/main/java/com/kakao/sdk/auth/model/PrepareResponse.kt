package com.kakao.sdk.auth.model

import kotlinx.serialization.Serializable

/**
 * The authorization server's answer to a cert prepare request: the cert token the login carries.
 */
@Serializable
internal data class PrepareResponse(val token: String)
