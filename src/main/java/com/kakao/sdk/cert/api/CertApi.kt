/*
 * Retrofit endpoints for cert signing sessions and status, each keyed by the tx_id query parameter
 * and authorized by an Authorization header that callers format as "KakaoAK <appKey>".
 */
package com.kakao.sdk.cert.api

import com.kakao.sdk.cert.model.SessionInfo
import com.kakao.sdk.cert.model.SignStatusInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

internal interface CertApi {
    @GET("v1/api/cert/sign/session_info")
    fun getSessionInfo(
        @Header("Authorization") appKey: String,
        @Query("tx_id") txId: String
    ): Call<SessionInfo>

    /**
     * Same endpoint as getSessionInfo; Retrofit omits the Target-Authorization header when
     * targetAppKey is null.
     */
    @GET("v1/api/cert/sign/session_info")
    fun getSessionInfoForTarget(
        @Header("Authorization") appKey: String,
        @Header("Target-Authorization") targetAppKey: String?,
        @Query("tx_id") txId: String
    ): Call<SessionInfo>

    @GET("v1/api/cert/sign/check_status")
    fun getSignStatus(
        @Header("Authorization") appKey: String,
        @Header("Target-Authorization") targetAppKey: String?,
        @Query("tx_id") txId: String
    ): Call<SignStatusInfo>
}
