/*
 * Declares a Retrofit service for partner Talk calls: listing friends, listing chats and their
 * members, and sending messages three ways. Each method returns an RxJava Single that runs its
 * HTTP request when subscribed and emits the decoded body once, or an error. Retrofit leaves null
 * query and form values out of the request, so the null defaults let callers send only the options
 * they set.
 */
package com.kakao.sdk.partner.talk

import com.kakao.sdk.partner.talk.model.ChatMembers
import com.kakao.sdk.partner.talk.model.Chats
import com.kakao.sdk.partner.talk.model.FriendFilter
import com.kakao.sdk.partner.talk.model.FriendType
import com.kakao.sdk.partner.talk.model.PartnerFriend
import com.kakao.sdk.partner.talk.model.PartnerMessageSendResult
import com.kakao.sdk.talk.model.FriendOrder
import com.kakao.sdk.talk.model.Friends
import com.kakao.sdk.talk.model.Order
import com.kakao.sdk.template.model.DefaultTemplate
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface RxPartnerTalkApi {

    /**
     * Paging uses offset and limit. countryCodes is sent as one string value, so several codes
     * must already be joined into that string.
     */
    @GET("/v1/friends")
    fun friends(
        @Query("friend_type") friendType: FriendType? = null,
        @Query("friend_filter") friendFilter: FriendFilter? = null,
        @Query("friend_order") friendOrder: FriendOrder? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("order") order: Order? = null,
        @Query("country_codes") countryCodes: String? = null
    ): Single<Friends<PartnerFriend>>

    /**
     * filter is passed through as a raw string with no type checking.
     */
    @GET(Constants.V1_CHATS_PATH)
    fun chatList(
        @Query(Constants.FILTER) filter: String? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("order") order: Order? = null
    ): Single<Chats>

    /**
     * chatId is the only required value. The optional token is a Long query value like the rest.
     */
    @GET(Constants.V1_CHAT_MEMBERS_PATH)
    fun chatMembers(
        @Query(Constants.CHAT_ID) chatId: Long,
        @Query(Constants.FRIENDS_ONLY) friendsOnly: Boolean? = null,
        @Query(Constants.INCLUDE_PROFILE) includeProfile: Boolean? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("order") order: Order? = null,
        @Query(Constants.TOKEN) token: Long? = null
    ): Single<ChatMembers>

    /**
     * receiverIds is a single required string field. The templateArgs map becomes one field whose
     * text comes from the converters configured on the Retrofit instance.
     */
    @FormUrlEncoded
    @POST(Constants.V2_MESSAGE_PATH)
    fun sendMessage(
        @Field(Constants.RECEIVER_ID_TYPE) receiverIdType: String? = null,
        @Field(Constants.RECEIVER_IDS) receiverIds: String,
        @Field("template_id") templateId: Long,
        @Field("template_args") templateArgs: Map<String, String>? = null
    ): Single<PartnerMessageSendResult>

    /**
     * This overload is chosen by passing a DefaultTemplate. It goes out as one form field,
     * converted the same way as a map value.
     */
    @FormUrlEncoded
    @POST(Constants.V2_MESSAGE_DEFAULT_PATH)
    fun sendMessage(
        @Field(Constants.RECEIVER_ID_TYPE) receiverIdType: String? = null,
        @Field(Constants.RECEIVER_IDS) receiverIds: String,
        @Field("template_object") template: DefaultTemplate
    ): Single<PartnerMessageSendResult>

    /**
     * requestUrl is required here, while templateId is optional, unlike the first overload.
     */
    @FormUrlEncoded
    @POST(Constants.V2_MESSAGE_SCRAP_PATH)
    fun sendMessage(
        @Field(Constants.RECEIVER_ID_TYPE) receiverIdType: String? = null,
        @Field(Constants.RECEIVER_IDS) receiverIds: String,
        @Field("request_url") requestUrl: String,
        @Field("template_id") templateId: Long? = null,
        @Field("template_args") templateArgs: Map<String, String>? = null
    ): Single<PartnerMessageSendResult>
}
