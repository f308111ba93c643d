package com.kakao.sdk.partner.talk

import com.kakao.sdk.auth.network.rxKapiWithOAuth
import com.kakao.sdk.common.network.ApiFactory
import com.kakao.sdk.common.network.RxOperations
import com.kakao.sdk.common.util.KakaoJson
import com.kakao.sdk.partner.talk.model.ChatFilter
import com.kakao.sdk.partner.talk.model.ChatMembers
import com.kakao.sdk.partner.talk.model.Chats
import com.kakao.sdk.partner.talk.model.FriendFilter
import com.kakao.sdk.partner.talk.model.FriendOrder
import com.kakao.sdk.partner.talk.model.FriendType
import com.kakao.sdk.partner.talk.model.PartnerFriend
import com.kakao.sdk.partner.talk.model.PartnerMessageSendResult
import com.kakao.sdk.talk.RxTalkApiClient
import com.kakao.sdk.talk.model.Friends
import com.kakao.sdk.talk.model.Order
import com.kakao.sdk.template.model.DefaultTemplate
import io.reactivex.Single
import java.util.Locale

/**
 * The getter runs on every access, so each call creates a fresh service from rxKapiWithOAuth
 * instead of reusing one.
 */
val RxTalkApiClient.partnerApi: RxPartnerTalkApi
    get() = ApiFactory.rxKapiWithOAuth.create(RxPartnerTalkApi::class.java)

/**
 * Method to get a list of friends.
 * The information of friends is limited to [PartnerFriend]
 */
@JvmOverloads
fun RxTalkApiClient.friendsForPartner(
    friendType: FriendType? = null,
    friendFilter: FriendFilter? = null,
    friendOrder: FriendOrder? = null,
    secureResource: Boolean? = true,
    offset: Int? = null,
    limit: Int? = null,
    order: Order? = null
): Single<Friends<PartnerFriend>> {
    // Arguments are positional and secureResource goes last here, unlike in this function's own
    // parameter list. The order must follow the partnerApi.friends signature. The generic API
    // error handling is composed before the auth error handling on every call in this file.
    return partnerApi.friends(
        friendType,
        friendFilter,
        friendOrder,
        offset,
        limit,
        order,
        secureResource
    ).compose(RxOperations.handleApiError<Friends<PartnerFriend>>())
        .compose(authOperations.handleApiError<Friends<PartnerFriend>>())
}

/**
 * Method to get a list of partner chats.
 */
@JvmOverloads
fun RxTalkApiClient.chatList(
    filters: List<ChatFilter>? = null,
    secureResource: Boolean? = true,
    offset: Int? = null,
    limit: Int? = null,
    order: Order? = null
): Single<Chats> {
    // Filter names are lowercased with Locale.ROOT so the result does not depend on the device
    // locale. For example, a list of two filters named A and B becomes "a,b". A null list stays
    // null.
    return partnerApi.chatList(
        filters?.joinToString(",") { it.name.toLowerCase(Locale.ROOT) },
        offset,
        limit,
        order,
        secureResource
    ).compose(RxOperations.handleApiError<Chats>())
        .compose(authOperations.handleApiError<Chats>())
}

/**
 * Method to get a list of members of the chat [chatId]
 */
@JvmOverloads
fun RxTalkApiClient.chatMembers(
    chatId: Long,
    friendsOnly: Boolean? = null,
    includeProfile: Boolean? = null,
    secureResource: Boolean? = true,
    offset: Int? = null,
    limit: Int? = null,
    order: Order? = null
): Single<ChatMembers> {
    // secureResource is moved after offset, limit and order to match the partnerApi.chatMembers
    // parameter order.
    return partnerApi.chatMembers(
        chatId,
        friendsOnly,
        includeProfile,
        offset,
        limit,
        order,
        secureResource
    ).compose(RxOperations.handleApiError<ChatMembers>())
        .compose(authOperations.handleApiError<ChatMembers>())
}

/**
 * Method to send custom templates to the multiple receivers by using user's uuid
 * @param receiverUuids users' uuid
 * @param templateId custom template id
 * @param templateArgs key/value pair of custom template arguments
 */
@JvmOverloads
fun RxTalkApiClient.sendCustomMessageForPartner(
    receiverUuids: List<String>,
    templateId: Long,
    templateArgs: Map<String, String>? = null
): Single<PartnerMessageSendResult> {
    // "uuid" tells the server how to read the receivers. The list is sent as one JSON array
    // string, e.g. ["u1","u2"].
    return partnerApi.sendMessage("uuid", KakaoJson.toJson(receiverUuids), templateId, templateArgs)
        .compose(RxOperations.handleApiError<PartnerMessageSendResult>())
        .compose(authOperations.handleApiError<PartnerMessageSendResult>())
}

/**
 * Method to send custom templates to the multiple receivers by using chat id
 * @param templateId custom template id
 * @param templateArgs key/value pair of custom template arguments
 */
@JvmOverloads
fun RxTalkApiClient.sendCustomMessageToChats(
    receiverChatIds: List<Long>,
    templateId: Long,
    templateArgs: Map<String, String>? = null
): Single<PartnerMessageSendResult> {
    // "chat_id" marks the receivers as chat ids. Serialising the Long list gives a JSON array of
    // numbers, e.g. [12,34].
    return partnerApi.sendMessage("chat_id", KakaoJson.toJson(receiverChatIds), templateId, templateArgs)
        .compose(RxOperations.handleApiError<PartnerMessageSendResult>())
        .compose(authOperations.handleApiError<PartnerMessageSendResult>())
}

/**
 * Method to send default templates to the multiple receivers by using user's uuid
 * @param receiverUuids users' uuid
 * @param templateParams default template information
 */
fun RxTalkApiClient.sendDefaultMessageForPartner(
    receiverUuids: List<String>,
    templateParams: DefaultTemplate
): Single<PartnerMessageSendResult> {
    // This resolves to the sendMessage overload that takes a DefaultTemplate instead of a template
    // id and arguments.
    return partnerApi.sendMessage("uuid", KakaoJson.toJson(receiverUuids), templateParams)
        .compose(RxOperations.handleApiError<PartnerMessageSendResult>())
        .compose(authOperations.handleApiError<PartnerMessageSendResult>())
}

/**
 * Method to send default templates to the multiple receivers by using chat id
 * @param receiverChatIds chat ids
 * @param templateParams default template information
 */
fun RxTalkApiClient.sendDefaultMessageToChats(
    receiverChatIds: List<Long>,
    templateParams: DefaultTemplate
): Single<PartnerMessageSendResult> {
    return partnerApi.sendMessage("chat_id", KakaoJson.toJson(receiverChatIds), templateParams)
        .compose(RxOperations.handleApiError<PartnerMessageSendResult>())
        .compose(authOperations.handleApiError<PartnerMessageSendResult>())
}

/**
 * Method to send scrap templates to the multiple receivers by using user's uuid
 * @param receiverUuids users' uuid
 * @param requestUrl url of a web page that is to be scrapped
 * @param templateId custom template id
 * @param templateArgs key/value pair of scrap template arguments
 */
@JvmOverloads
fun RxTalkApiClient.sendScrapMessageForPartner(
    receiverUuids: List<String>,
    requestUrl: String,
    templateId: Long? = null,
    templateArgs: Map<String, String>? = null
): Single<PartnerMessageSendResult> {
    // This is the scrap overload: requestUrl is required, while templateId and templateArgs may
    // both be null.
    return partnerApi.sendMessage(
        "uuid",
        KakaoJson.toJson(receiverUuids),
        requestUrl,
        templateId,
        templateArgs
    ).compose(RxOperations.handleApiError<PartnerMessageSendResult>())
        .compose(authOperations.handleApiError<PartnerMessageSendResult>())
}

/**
 * Method to send scrap templates to the multiple receivers by using chat id
 * @param receiverChatIds chat ids
 * @param requestUrl url of a web page that is to be scrapped
 * @param templateId custom template id
 * @param templateArgs key/value pair of scrap template arguments
 */
@JvmOverloads
fun RxTalkApiClient.sendScrapMessageToChats(
    receiverChatIds: List<Long>,
    requestUrl: String,
    templateId: Long? = null,
    templateArgs: Map<String, String>? = null
): Single<PartnerMessageSendResult> {
    // Chat ids are converted to strings first, so [12, 34] is sent as the JSON array ["12","34"]
    // rather than as numbers.
    return partnerApi.sendMessage(
        "chat_id",
        KakaoJson.toJson(receiverChatIds.map { it.toString() }),
        requestUrl,
        templateId,
        templateArgs
    ).compose(RxOperations.handleApiError<PartnerMessageSendResult>())
        .compose(authOperations.handleApiError<PartnerMessageSendResult>())
}
