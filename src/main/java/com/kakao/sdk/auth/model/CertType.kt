/*
 * Each constant's value spells the same text as its name, so either form names the same type in a
 * request field.
 */
package com.kakao.sdk.auth.model

import kotlinx.serialization.Serializable

/**
 * The kinds of electronic signature the cert calls take: [K2100] for cert login, [K2220] for cert login whose key
 * pair signs later, [K3220] for signing a transaction the app's server made.
 */
@Serializable
enum class CertType(val value: String) {
    K2100("K2100"),
    K2220("K2220"),
    K3220("K3220"),
}
