package com.kakao.sdk.partner.friend.network

import com.kakao.sdk.partner.friend.network.model.PickerScopeGroup
import com.kakao.sdk.partner.friend.network.model.PickerUserScope
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface UserScopeApi {
    /**
     * Both queries are non-null, so every request carries them; targetIds goes as one string.
     */
    @GET("v2/user/scopes/sdk")
    fun userScopes(
        @Query("scope_group") scopeGroup: PickerScopeGroup,
        @Query("target_ids") targetIds: String
    ): Call<List<PickerUserScope>>
}
