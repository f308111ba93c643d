/*
 * Exercises RxTalkApiClient's partner calls for friends, chats, chat members and messages against
 * the local ApiServer, with expectations tied to the data that server holds. setUp starts the
 * server, points all SDK hosts at it and signs in through the partner issueAccessToken extension,
 * so every call carries a token the server issued. messages() reads back what the server recorded
 * from the send calls, in the order they were sent.
 */
package com.kakao.sdk.partner.talk

import com.kakao.sdk.auth.RxAuthApiClient
import com.kakao.sdk.auth.TokenManagerProvider
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.ServerHosts
import com.kakao.sdk.partner.auth.issueAccessToken
import com.kakao.sdk.partner.talk.model.Chat
import com.kakao.sdk.partner.talk.model.ChatFilter
import com.kakao.sdk.partner.talk.model.FriendFilter
import com.kakao.sdk.partner.talk.model.PartnerFriendsContext
import com.kakao.sdk.stub.ApiServer
import com.kakao.sdk.talk.RxTalkApiClient
import com.kakao.sdk.talk.model.FriendOrder
import com.kakao.sdk.talk.model.Order
import com.kakao.sdk.template.model.Link
import com.kakao.sdk.template.model.TextTemplate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PartnerTalkTest {
    private lateinit var server: ApiServer
    /**
     * Read at each use, so the client is fetched after setUp's init.
     */
    private val talk get() = RxTalkApiClient.instance
    private val template = TextTemplate("Weekend hike?", Link(webUrl = "https://developers.example"))

    @Before
    fun setUp() {
        server = ApiServer.start()
        KakaoSdk.init(RuntimeEnvironment.getApplication(), "stub-app-key", hosts = ServerHosts(server.host, server.host, server.host))
        // blockingGet makes sure the token is stored before any test calls the API.
        RxAuthApiClient.instance.issueAccessToken("group-refresh-token-1001").blockingGet()
    }

    private fun messages() = server.data.getAsJsonArray("messages").map { it.asJsonObject }

    @Test
    fun friendsFilteredOrderedAndPaged() {
        // In favorite order, offset 1 and limit 2 skip the first friend and return the next two,
        // while totalCount still counts all four.
        val page = talk.friendsForPartner(friendOrder = FriendOrder.FAVORITE, offset = 1, limit = 2).blockingGet()
        assertEquals(listOf("Eun", "Chan"), page.elements.map { it.profileNickname })
        assertEquals(4, page.totalCount)
        // The next page's offset is 1 + 2 = 3, read back from afterUrl.
        assertEquals(3, PartnerFriendsContext(page.afterUrl!!).offset)

        val registered = talk.friendsForPartner(friendFilter = FriendFilter.REGISTERED).blockingGet()
        // Only friends registered with the app pass the filter, leaving uuid-1002 and uuid-1004.
        assertEquals(listOf("uuid-1002", "uuid-1004"), registered.elements.map { it.uuid })
    }

    @Test
    fun nextPageThroughTheContext() {
        val first = talk.friendsForPartner(friendOrder = FriendOrder.FAVORITE, limit = 2).blockingGet()
        val next = PartnerFriendsContext(first.afterUrl!!)
        // Every field parsed from afterUrl is passed on, so the second page keeps the first page's
        // filter, order and limit, and the two pages together give the whole favorite list.
        val second = talk.friendsForPartner(null, next.friendFilter, next.friendOrder, next.offset, next.limit, next.order).blockingGet()
        assertEquals(listOf("Bora", "Eun", "Chan", "Dami"), (first.elements + second.elements).map { it.profileNickname })
    }

    @Test
    fun chatListByType() {
        val chats = talk.chatList(listOf(ChatFilter.REGULAR)).blockingGet().chats
        assertEquals(listOf(2001L, 2002L), chats.map { it.id })
        assertEquals(listOf(Chat.ChatRoomType.MULTI_CHAT, Chat.ChatRoomType.DIRECT_CHAT), chats.map { it.roomType })
        assertEquals(3, chats[0].displayMemberImages!!.size)
    }

    @Test
    fun chatMembersFriendsOnlyPagedAndOrdered() {
        val members = talk.chatMembers(2001, friendsOnly = true, includeProfile = true).blockingGet()
        assertEquals(listOf("Bora", "Chan", "Eun"), members.members.map { it.nickname })
        // activeMembersCount stays 4 although friendsOnly leaves three members in the list.
        assertEquals(4, members.activeMembersCount)

        val page = talk.chatMembers(2001, offset = 1, limit = 2, order = Order.DESC).blockingGet()
        // In descending order, offset 1 skips the first member and limit 2 keeps the next two.
        assertEquals(listOf(1003L, 1002L), page.members.map { it.id })
    }

    @Test
    fun messagesToFriends() {
        val custom = talk.sendCustomMessageForPartner(listOf("uuid-1002", "uuid-9999"), 3001, mapOf("name" to "Bora")).blockingGet()
        // uuid-9999 is not among the user's friends, so only uuid-1002 is reported as a receiver.
        assertEquals(listOf("uuid-1002"), custom.successfulReceiverIds)
        talk.sendDefaultMessageForPartner(listOf("uuid-1003"), template).blockingGet()
        talk.sendScrapMessageForPartner(listOf("uuid-1004"), "https://developers.example/page").blockingGet()

        // Destructuring takes the first three recorded messages, one per send call above, in the
        // order sent.
        val (first, second, third) = messages()
        assertEquals("Bora", first["template_args"].asJsonObject["name"].asString)
        assertEquals("text", second["template_object"].asJsonObject["object_type"].asString)
        assertEquals("https://developers.example", second["template_object"].asJsonObject["link"].asJsonObject["web_url"].asString)
        assertEquals("uuid-1004", third["receiver"].asString)
    }

    @Test
    fun messagesToChats() {
        // Chat 9999 is unknown to the server, so only 2001 succeeds, and receiver ids come back as
        // strings.
        assertEquals(listOf("2001"), talk.sendCustomMessageToChats(listOf(2001L, 9999L), 3001).blockingGet().successfulReceiverIds)
        assertEquals(listOf("2002"), talk.sendDefaultMessageToChats(listOf(2002L), template).blockingGet().successfulReceiverIds)
        assertEquals(listOf("2003"), talk.sendScrapMessageToChats(listOf(2003L), "https://developers.example").blockingGet().successfulReceiverIds)
        // All three chat sends were recorded with chat ids as the receiver type.
        assertEquals(listOf("chat_id"), messages().map { it["receiver_id_type"].asString }.distinct())
    }

    @Test
    fun callsWithoutAGoodTokenFail() {
        // A token with a future expiry, but one the server never issued.
        val foreign = OAuthToken("not-issued", Date(System.currentTimeMillis() + 60_000), null, null)
        TokenManagerProvider.instance.manager.setToken(foreign)
        val error = assertThrows(ApiError::class.java) { talk.chatList().blockingGet() }
        assertEquals(ApiErrorCause.InvalidToken, error.reason)
        // The InvalidToken failure also clears the stored token.
        assertNull(TokenManagerProvider.instance.manager.token)

        // With no token left, the friends call fails the same way.
        assertEquals(ApiErrorCause.InvalidToken, assertThrows(ApiError::class.java) { talk.friendsForPartner().blockingGet() }.reason)
    }
}
