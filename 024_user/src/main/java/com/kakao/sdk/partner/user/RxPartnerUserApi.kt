package com.kakao.sdk.partner.user

import com.kakao.sdk.partner.user.model.AgeAuthInfo
import com.kakao.sdk.partner.user.model.PartnerUser
import com.kakao.sdk.user.model.ScopeInfo
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 카카오 파트너 사용자 API의 Rx 인터페이스입니다.
 */
interface RxPartnerUserApi {
    /**
     * 사용자 정보를 가져옵니다.<br/>
     * <br/>
     * 성공시 [PartnerUser]를 반환하고, 실패시 예외를 전파합니다.
     * @param [properties] 조회할 속성 키 (property_keys)
     * @param [secureResource] 이미지 URL 등을 보안 리소스(secure_resource)로 요청할지 여부
     */
    @GET("/v2/user/me")
    fun me(
        @Query("property_keys") properties: String? = null,
        @Query("secure_resource") secureResource: Boolean = true
    ): Single<PartnerUser>

    /**
     * 사용자의 연령 인증 정보를 조회합니다.<br/>
     * <br/>
     * 성공시 [AgeAuthInfo]를 반환하고, 실패시 예외를 전파합니다.
     * @param [ageLimit] 나이 제한 (age_limit)
     * @param [propertyKeys] 조회할 속성 키 (property_keys)
     */
    @GET("/v1/user/age_auth")
    fun ageAuthInfo(
        @Query("age_limit") ageLimit: Int? = null,
        @Query("property_keys") propertyKeys: String? = null
    ): Single<AgeAuthInfo>

    /**
     * 사용자에게 추가 항목(scope) 동의를 요청합니다.<br/>
     * <br/>
     * 성공시 [ScopeInfo]를 반환하고, 실패시 예외를 전파합니다.
     *
     * @param [scopes] 추가로 동의받을 scope 목록
     * @param [guardianToken] 보호자 동의 토큰 (guardian_token)
     */
    @POST("/v2/user/upgrade/scopes")
    fun upgradeScopes(
        @Query("scopes") scopes: String,
        @Query("guardian_token") guardianToken: String? = null
    ): Single<ScopeInfo>
}
