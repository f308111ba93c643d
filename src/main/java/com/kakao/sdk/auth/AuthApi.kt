package com.kakao.sdk.auth

import com.kakao.sdk.auth.model.AccessTokenResponse
import com.kakao.sdk.auth.model.CertType
import com.kakao.sdk.auth.model.PrepareResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The authorization server's calls for callback apps.
 */
internal interface AuthApi {

    /** A cert token for the signature the login will ask for. */
    @POST("oauth/cert/prepare")
    @FormUrlEncoded
    fun prepare(
        @Field("client_id") clientId: String,
        @Field("cert_type") certType: CertType,
        @Field("settle_id") settleId: String?,
        @Field("sign_data") signData: String?,
        @Field("tx_id") txId: String?,
        @Field("identify_items") identifyItems: String?,
    ): Call<PrepareResponse>

    /** The user's token for an authorization code. */
    @POST("oauth/token")
    @FormUrlEncoded
    fun issueAccessToken(
        @Field("client_id") clientId: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code") code: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("android_key_hash") androidKeyHash: String,
        @Field("grant_type") grantType: String = "authorization_code",
    ): Call<AccessTokenResponse>
}
