package com.kakao.sdk.auth.model

/**
 * The token of a cert login, and the transaction the user signed on login.
 *
 * @property token the user's tokens, stored as the current token
 * @property txId the id of the signed transaction
 */
data class CertTokenInfo(val token: OAuthToken, val txId: String)
