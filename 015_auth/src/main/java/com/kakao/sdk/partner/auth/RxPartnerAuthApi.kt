/*
 * Declares a Retrofit form-encoded POST that exchanges a group refresh token for an access token
 * and returns the response as an RxJava Single.
 */
package com.kakao.sdk.partner.auth

import com.kakao.sdk.auth.model.AccessTokenResponse
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RxPartnerAuthApi {
    /**
     * Callers normally omit grantType, so every request sends the fixed "group_refresh_token"
     * grant.
     */
    @POST("oauth/token")
    @FormUrlEncoded
    fun issueAccessToken(@Field("group_refresh_token")groupRefreshToken: String,
                         @Field("client_id")clientId: String,
                         @Field("android_key_hash")androidKeyHash: String,
                         @Field("approval_type")approvalType: String? = null,
                         @Field("grant_type")grantType: String = "group_refresh_token"): Single<AccessTokenResponse>
}
