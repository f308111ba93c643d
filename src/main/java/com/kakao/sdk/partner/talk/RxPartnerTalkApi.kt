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

    @GET("/v1/api/talk/chat/list")
    fun chatList(
        @Query("filter") filter: String? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("order") order: Order? = null
    ): Single<Chats>

    @GET("/v1/api/talk/members")
    fun chatMembers(
        @Query("chat_id") chatId: Long,
        @Query("friends_only") friendsOnly: Boolean? = null,
        @Query("include_profile") includeProfile: Boolean? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("order") order: Order? = null,
        @Query("token") token: Long? = null
    ): Single<ChatMembers>

    /**
     * The three sendMessage overloads share a name and differ only in parameters: a template
     * object selects the default endpoint, a requestUrl selects the scrap endpoint, and a required
     * templateId alone selects this one. receiverIds is one form field, so callers must pack every
     * receiver into that single string.
     */
    @FormUrlEncoded
    @POST("/v2/api/talk/message/send")
    fun sendMessage(
        @Field("receiver_id_type") receiverIdType: String? = null,
        @Field("receiver_ids") receiverIds: String,
        @Field("template_id") templateId: Long,
        @Field("template_args") templateArgs: Map<String, String>? = null
    ): Single<PartnerMessageSendResult>

    /**
     * The template is sent as a single form field, so its string form comes from the Retrofit
     * converters registered for this interface.
     */
    @FormUrlEncoded
    @POST("/v2/api/talk/message/default/send")
    fun sendMessage(
        @Field("receiver_id_type") receiverIdType: String? = null,
        @Field("receiver_ids") receiverIds: String,
        @Field("template_object") template: DefaultTemplate
    ): Single<PartnerMessageSendResult>

    @FormUrlEncoded
    @POST("/v2/api/talk/message/scrap/send")
    fun sendMessage(
        @Field("receiver_id_type") receiverIdType: String? = null,
        @Field("receiver_ids") receiverIds: String,
        @Field("request_url") requestUrl: String,
        @Field("template_id") templateId: Long? = null,
        @Field("template_args") templateArgs: Map<String, String>? = null
    ): Single<PartnerMessageSendResult>
}
