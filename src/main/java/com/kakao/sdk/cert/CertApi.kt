/*
 * Declares the Retrofit endpoints behind certificate signing. Two calls fetch session info for a
 * transaction id: one authenticates with a single Authorization header, the other with an app key
 * plus an optional target app key. A third call checks the status of a signature for the same
 * transaction id.
 */
package com.kakao.sdk.cert

import com.kakao.sdk.cert.model.SessionInfo
import com.kakao.sdk.cert.model.SignStatusInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

internal interface CertApi {

    @GET("v1/api/cert/sign/session_info")
    fun sessionInfo(
        @Header("Authorization") token: String,
        @Query("tx_id") txId: String,
    ): Call<SessionInfo>

    /**
     * Shares its path with the overload above. Retrofit leaves out a header whose value is null,
     * so the Target-Authorization header is only sent when targetAppKey is given.
     */
    @GET("v1/api/cert/sign/session_info")
    fun sessionInfo(
        @Header("Authorization") appKey: String,
        @Header("Target-Authorization") targetAppKey: String?,
        @Query("tx_id") txId: String,
    ): Call<SessionInfo>

    /**
     * Takes the same headers and tx_id query as the app-key session call, but answers with a
     * SignStatusInfo instead of a SessionInfo.
     */
    @GET("v1/api/cert/sign/check_status")
    fun checkSignStatus(
        @Header("Authorization") appKey: String,
        @Header("Target-Authorization") targetAppKey: String?,
        @Query("tx_id") txId: String,
    ): Call<SignStatusInfo>
}
