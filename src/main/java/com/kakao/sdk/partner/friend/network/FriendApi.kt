package com.kakao.sdk.partner.friend.network

import com.kakao.sdk.partner.friend.model.PickerFriendFilter
import com.kakao.sdk.partner.friend.model.PickerFriendOrder
import com.kakao.sdk.partner.friend.model.PickerFriendType
import com.kakao.sdk.partner.friend.network.model.PickerChatMemberInfo
import com.kakao.sdk.partner.friend.network.model.PickerChats
import com.kakao.sdk.partner.friend.network.model.PickerFriend
import com.kakao.sdk.partner.friend.network.model.PickerUsers
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface FriendApi {
    /**
     * Relative path: Retrofit resolves it under the base URL's path. Null query arguments are left
     * out of the URL, so defaults send no filter.
     */
    @GET("v1/friends/sdk")
    fun friends(
        @Query("friend_type") friendType: PickerFriendType? = null,
        @Query("friend_filter") friendFilter: PickerFriendFilter? = null,
        @Query("friend_order") friendOrder: PickerFriendOrder? = null,
        @Query("limit") limit: Int? = null,
        @Query("country_codes") countryCodes: String? = null
    ):Call<PickerUsers<PickerFriend>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL.
     */
    @GET("/v1/api/talk/chat/list/sdk")
    fun chatList(
        @Query("filter") filter: String? = null,
        @Query("limit") limit: Int? = null
    ): Call<PickerChats>

    /**
     * Also root-relative. chatId is always sent; null flags and token are omitted.
     */
    @GET("/v1/api/talk/members/sdk")
    fun chatMembers(
        @Query("chat_id") chatId: Long,
        @Query("friends_only") friendsOnly: Boolean? = null,
        @Query("include_profile") includeProfile: Boolean? = null,
        @Query("token") token: Long? = null
    ): Call<PickerChatMemberInfo>
}
