package com.kakao.sdk.partner.user

import com.kakao.sdk.partner.user.model.AgeAuthInfo
import com.kakao.sdk.partner.user.model.AgeCriteria
import com.kakao.sdk.partner.user.model.PartnerUser
import com.kakao.sdk.user.model.ScopeInfo
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RxPartnerUserApi {
    /**
     * Retrofit leaves null query values out of the URL, so a null properties sends no
     * property_keys; secure_resource is sent as true unless set.
     */
    @GET("/v2/user/me")
    fun me(
        @Query("property_keys") properties: String? = null,
        @Query("secure_resource") secureResource: Boolean = true
    ): Single<PartnerUser>

    @GET("/v2/user/age_auth")
    fun ageAuthInfo(
        @Query("age_limit") ageLimit: Int? = null,
        @Query("property_keys") propertyKeys: String? = null,
        @Query("age_criteria") ageCriteria: AgeCriteria? = null
    ): Single<AgeAuthInfo>

    /**
     * scopes is always sent; guardian_token only when non-null.
     */
    @POST("/v2/user/upgrade/scopes")
    fun upgradeScopes(
        @Query("scopes") scopes: String,
        @Query("guardian_token") guardianToken: String? = null
    ): Single<ScopeInfo>
}
