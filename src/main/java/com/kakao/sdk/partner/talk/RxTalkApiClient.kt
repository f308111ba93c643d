/*
 * Adds partner calls to RxTalkApiClient as extension functions. Each one turns its Kotlin lists
 * into the strings the service expects and calls the service that partnerApi builds. It then
 * composes RxOperations' error transformer and then the auth one onto the returned Single. The
 * message senders share three sendMessage shapes (custom template, default template, scrap). They
 * differ only in the receiver kind, "uuid" or "chat_id", and in how the receivers are written as
 * JSON.
 */
package com.kakao.sdk.partner.talk

import com.kakao.sdk.auth.network.rxKapiWithOAuth
import com.kakao.sdk.common.util.KakaoJson
import com.kakao.sdk.network.ApiFactory
import com.kakao.sdk.network.RxOperations
import com.kakao.sdk.partner.talk.model.ChatFilter
import com.kakao.sdk.partner.talk.model.ChatMembers
import com.kakao.sdk.partner.talk.model.Chats
import com.kakao.sdk.partner.talk.model.FriendFilter
import com.kakao.sdk.partner.talk.model.FriendType
import com.kakao.sdk.partner.talk.model.PartnerFriend
import com.kakao.sdk.partner.talk.model.PartnerMessageSendResult
import com.kakao.sdk.talk.RxTalkApiClient
import com.kakao.sdk.talk.model.FriendOrder
import com.kakao.sdk.talk.model.Friends
import com.kakao.sdk.talk.model.Order
import com.kakao.sdk.template.model.DefaultTemplate
import io.reactivex.rxjava3.core.Single

/**
 * The service is built from the OAuth-enabled factory on every access, and the receiver client is
 * not used inside.
 */
internal val RxTalkApiClient.partnerApi: RxPartnerTalkApi
    get() = ApiFactory.rxKapiWithOAuth.create(RxPartnerTalkApi::class.java)

@JvmOverloads
fun RxTalkApiClient.friendsForPartner(
    friendType: FriendType? = null,
    friendFilter: FriendFilter? = null,
    friendOrder: FriendOrder? = null,
    offset: Int? = null,
    limit: Int? = null,
    order: Order? = null,
    countryCodes: List<String>? = null
): Single<Friends<PartnerFriend>> {
    // Country codes go as one comma-joined string, so ["KR", "JP"] becomes "KR,JP"; a null list
    // stays null rather than being joined.
    return partnerApi
        .friends(
            friendType = friendType,
            friendFilter = friendFilter,
            friendOrder = friendOrder,
            offset = offset,
            limit = limit,
            order = order,
            countryCodes = countryCodes?.joinToString(",")
        )
        .compose(RxOperations.handleApiError())
        .compose(authOperations.handleApiError())
}

/**
 * Offset, limit and order pass through unchanged; only the filters are reshaped.
 */
@JvmOverloads
fun RxTalkApiClient.chatList(
    filters: List<ChatFilter>? = null,
    offset: Int? = null,
    limit: Int? = null,
    order: Order? = null
): Single<Chats> {
    // Filters are sent by their rawValue, joined with commas, so two filters become
    // "<raw1>,<raw2>"; null stays null.
    return partnerApi
        .chatList(
            filters?.joinToString(",", transform = ChatFilter::rawValue),
            offset,
            limit,
            order
        )
        .compose(RxOperations.handleApiError())
        .compose(authOperations.handleApiError())
}

/**
 * Nothing is reshaped here: chatId and the optional flags and paging values go to the service as
 * given.
 */
@JvmOverloads
fun RxTalkApiClient.chatMembers(
    chatId: Long,
    friendsOnly: Boolean? = null,
    includeProfile: Boolean? = null,
    offset: Int? = null,
    limit: Int? = null,
    order: Order? = null
): Single<ChatMembers> {
    return partnerApi
        .chatMembers(
            chatId,
            friendsOnly,
            includeProfile,
            offset,
            limit,
            order
        )
        .compose(RxOperations.handleApiError())
        .compose(authOperations.handleApiError())
}

/**
 * templateArgs may be null and is passed as it is; only the receivers are turned into JSON.
 */
@JvmOverloads
fun RxTalkApiClient.sendCustomMessageForPartner(
    receiverUuids: List<String>,
    templateId: Long,
    templateArgs: Map<String, String>? = null
): Single<PartnerMessageSendResult> {
    // The receiver list is sent as a JSON array string, so ["a", "b"] becomes "[\"a\",\"b\"]", and
    // "uuid" tells the server to read those entries as friend UUIDs.
    return partnerApi
        .sendMessage("uuid", KakaoJson.toJson(receiverUuids), templateId, templateArgs)
        .compose(RxOperations.handleApiError())
        .compose(authOperations.handleApiError())
}

/**
 * Same request as sendCustomMessageForPartner except for the receiver kind, and the ids serialize
 * as JSON numbers.
 */
@JvmOverloads
fun RxTalkApiClient.sendCustomMessageToChats(
    receiverChatIds: List<Long>,
    templateId: Long,
    templateArgs: Map<String, String>? = null
): Single<PartnerMessageSendResult> {
    // "chat_id" makes the server read the array as chat ids; here they stay numbers, so [1, 2]
    // becomes "[1,2]".
    return partnerApi
        .sendMessage("chat_id", KakaoJson.toJson(receiverChatIds), templateId, templateArgs)
        .compose(RxOperations.handleApiError())
        .compose(authOperations.handleApiError())
}

fun RxTalkApiClient.sendDefaultMessageForPartner(
    receiverUuids: List<String>,
    templateParams: DefaultTemplate
): Single<PartnerMessageSendResult> {
    // The receivers go as a JSON array of uuid strings, as in the custom sender.
    return partnerApi
        .sendMessage("uuid", KakaoJson.toJson(receiverUuids), templateParams)
        .compose(RxOperations.handleApiError())
        .compose(authOperations.handleApiError())
}

/**
 * Chat ids go as JSON numbers, so [7] is sent as "[7]" with the "chat_id" kind.
 */
fun RxTalkApiClient.sendDefaultMessageToChats(
    receiverChatIds: List<Long>,
    templateParams: DefaultTemplate
): Single<PartnerMessageSendResult> {
    return partnerApi
        .sendMessage("chat_id", KakaoJson.toJson(receiverChatIds), templateParams)
        .compose(RxOperations.handleApiError())
        .compose(authOperations.handleApiError())
}

/**
 * templateId is optional for scrap messages, unlike custom ones, and requestUrl is passed as
 * given.
 */
@JvmOverloads
fun RxTalkApiClient.sendScrapMessageForPartner(
    receiverUuids: List<String>,
    requestUrl: String,
    templateId: Long? = null,
    templateArgs: Map<String, String>? = null
): Single<PartnerMessageSendResult> {
    // The positional order must match sendMessage's scrap parameters: kind, receivers, URL,
    // template id, then args.
    return partnerApi
        .sendMessage(
            "uuid",
            KakaoJson.toJson(receiverUuids),
            requestUrl,
            templateId,
            templateArgs
        )
        .compose(RxOperations.handleApiError())
        .compose(authOperations.handleApiError())
}

/**
 * Here [1, 2] goes as "[\"1\",\"2\"]", where the custom and default chat senders send "[1,2]".
 */
@JvmOverloads
fun RxTalkApiClient.sendScrapMessageToChats(
    receiverChatIds: List<Long>,
    requestUrl: String,
    templateId: Long? = null,
    templateArgs: Map<String, String>? = null
): Single<PartnerMessageSendResult> {
    // Both error handlers run in this order on every call here, so the generic API error mapping
    // sees failures before the auth handler; keep them in step with the sibling functions.
    return partnerApi
        .sendMessage(
            "chat_id",
            // chat ids are serialized as a list of strings here
            KakaoJson.toJson(receiverChatIds.map { it.toString() }),
            requestUrl,
            templateId,
            templateArgs
        )
        .compose(RxOperations.handleApiError())
        .compose(authOperations.handleApiError())
}
