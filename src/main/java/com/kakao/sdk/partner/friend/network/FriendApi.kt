/*
 * Declares Retrofit GET calls for friends, chats and chat members; each returns an unstarted Call
 * that the caller must execute or enqueue.
 */
package com.kakao.sdk.partner.friend.network

import com.kakao.sdk.partner.friend.Constants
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
     * Every argument defaults to null, and Retrofit drops null query values, so a bare friends()
     * call sends no query string.
     */
    @GET(Constants.V1_FRIENDS_PATH)
    fun friends(
        @Query(Constants.FRIEND_TYPE) friendType: PickerFriendType? = null,
        @Query(Constants.FRIEND_FILTER) friendFilter: PickerFriendFilter? = null,
        @Query(Constants.FRIEND_ORDER) friendOrder: PickerFriendOrder? = null,
        @Query(Constants.LIMIT) limit: Int? = null,
        @Query(Constants.COUNTRY_CODES) countryCodes: String? = null
    ):Call<PickerUsers<PickerFriend>>

    /**
     * Unlike friends, the filter here is a plain String, passed through as given.
     */
    @GET(Constants.V1_CHATS_PATH)
    fun chatList(
        @Query(Constants.FILTER) filter: String? = null,
        @Query(Constants.LIMIT) limit: Int? = null
    ): Call<PickerChats>

    /**
     * chatId is always sent; the other three only when non-null.
     */
    @GET(Constants.V1_CHAT_MEMBERS_PATH)
    fun chatMembers(
        @Query(Constants.CHAT_ID) chatId: Long,
        @Query(Constants.FRIENDS_ONLY) friendsOnly: Boolean? = null,
        @Query(Constants.INCLUDE_PROFILE) includeProfile: Boolean? = null,
        @Query(Constants.TOKEN) token: Long? = null
    ): Call<PickerChatMemberInfo>
}
