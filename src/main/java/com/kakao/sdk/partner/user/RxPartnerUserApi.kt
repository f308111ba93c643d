/*
 * Declares Retrofit endpoints for partner user calls, each returning an RxJava3 Single that emits
 * the parsed response body or an error.
 */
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
     * secure_resource is always sent and defaults to true, while a null property_keys is dropped
     * from the query.
     */
    @GET("/v2/user/me")
    fun me(
        @Query("property_keys") properties: String? = null,
        @Query("secure_resource") secureResource: Boolean = true
    ): Single<PartnerUser>

    /**
     * Each null argument is left out of the query string, so callers send only the filters they
     * set.
     */
    @GET(Constants.V2_AGE_AUTH_PATH)
    fun ageAuthInfo(
        @Query(Constants.AGE_LIMIT) ageLimit: Int? = null,
        @Query("property_keys") propertyKeys: String? = null,
        @Query(Constants.AGE_CRITERIA) ageCriteria: AgeCriteria? = null
    ): Single<AgeAuthInfo>

    /**
     * Scopes travel as one required query value, and guardianToken is omitted when null.
     */
    @POST(Constants.V2_UPGRADE_SCOPES_PATH)
    fun upgradeScopes(
        @Query("scopes") scopes: String,
        @Query(Constants.GUARDIAN_TOKEN) guardianToken: String? = null
    ): Single<ScopeInfo>
}
