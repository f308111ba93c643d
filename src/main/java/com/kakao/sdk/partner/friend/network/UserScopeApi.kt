/*
 * Declares one Retrofit GET that reads scope data for the given targets as a list.
 */
package com.kakao.sdk.partner.friend.network

import com.kakao.sdk.partner.friend.Constants
import com.kakao.sdk.partner.friend.network.model.PickerScopeGroup
import com.kakao.sdk.partner.friend.network.model.PickerUserScope
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface UserScopeApi {
    /**
     * Both arguments are non-null, so both query parameters are always sent.
     */
    @GET(Constants.V2_USER_SCOPES)
    fun userScopes(
        @Query(Constants.SCOPE_GROUP) scopeGroup: PickerScopeGroup,
        @Query(Constants.TARGET_IDS) targetIds: String
    ): Call<List<PickerUserScope>>
}
