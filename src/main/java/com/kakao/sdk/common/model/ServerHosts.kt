package com.kakao.sdk.common.model

/**
 * The hosts of the SDK's servers: the API server, the authorization server and the account pages.
 */
data class ServerHosts(
    val kapi: String = "kapi.kakao.com",
    val kauth: String = "kauth.kakao.com",
    val mobileAccount: String = "auth.kakao.com",
)
