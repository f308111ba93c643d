/*
 * Declares a Retrofit call that posts form-encoded fields to oauth/token and delivers the parsed
 * token response as an RxJava Single.
 */
package com.kakao.sdk.partner.auth

import androidx.annotation.Keep
import com.kakao.sdk.auth.model.AccessTokenResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@Keep
interface RxPartnerAuthApi {

    /**
     * 그룹 리프레시 토큰으로 사용자 토큰 발급
     */
    @POST("oauth/token")
    @FormUrlEncoded
    fun issueAccessToken(
        @Field("group_refresh_token") groupRefreshToken: String,
        @Field("client_id") clientId: String,
        @Field("android_key_hash") androidKeyHash: String,
        @Field("approval_type") approvalType: String? = null,
        @Field("grant_type") grantType: String = "group_refresh_token",
    ): Single<AccessTokenResponse>
}
