/*
 * Loads a picker's friends, chats and chat members from the partner API and keeps them in one
 * shared singleton state. Each public load enqueues an asynchronous request through a private
 * wrapper that hands the ApiCallback result back unchanged. The public method then appends the
 * elements to a public list and calls the caller's callback with null or the error. Loads append
 * rather than replace, so the lists hold everything loaded since the last clearData. Both the
 * friend load and the chat-member load write invitableProfilePermission, so it reflects whichever
 * of them completed last.
 */
package com.kakao.sdk.partner.friend

import com.kakao.sdk.auth.network.kapiWithOAuth
import com.kakao.sdk.common.util.KakaoJson
import com.kakao.sdk.network.ApiCallback
import com.kakao.sdk.network.ApiFactory
import com.kakao.sdk.partner.friend.model.PickerChatFilter
import com.kakao.sdk.partner.friend.model.PickerFriendFilter
import com.kakao.sdk.partner.friend.model.PickerFriendOrder
import com.kakao.sdk.partner.friend.model.PickerFriendType
import com.kakao.sdk.partner.friend.network.FriendApi
import com.kakao.sdk.partner.friend.network.UserScopeApi
import com.kakao.sdk.partner.friend.network.model.Me
import com.kakao.sdk.partner.friend.network.model.PickerChat
import com.kakao.sdk.partner.friend.network.model.PickerChatMemberInfo
import com.kakao.sdk.partner.friend.network.model.PickerChatMembers
import com.kakao.sdk.partner.friend.network.model.PickerChats
import com.kakao.sdk.partner.friend.network.model.PickerFriend
import com.kakao.sdk.partner.friend.network.model.PickerScopeGroup
import com.kakao.sdk.partner.friend.network.model.PickerUserScope
import com.kakao.sdk.partner.friend.network.model.PickerUsers

// 피커에서 사용할 친구, 채팅방, 채팅방 멤버 데이터를 불러와 보관합니다.
object Repository {

    // 친구 목록은 clearData 호출 또는 로드 실패 전까지 한 번만 불러옵니다.
    private var apiCalled = false

    /**
     * Friend, chat and member requests go through the kapiWithOAuth factory, while scope lookups
     * use the plain kapi factory.
     */
    private val friendApi = ApiFactory.kapiWithOAuth.create(FriendApi::class.java)
    private val scopesApi = ApiFactory.kapi.create(UserScopeApi::class.java)


    /**
     * Callers read these public lists directly once a load's callback reports null.
     */
    var friends: MutableList<PickerFriend> = mutableListOf()
    var me: Me? = null
    var chats: MutableList<PickerChat> = mutableListOf()
    var chatMembers: MutableList<PickerFriend> = mutableListOf()
    /**
     * Taken from displayAllProfile. A chat-member response with no model sets it to false.
     */
    var invitableProfilePermission = false

    fun loadFriendsData(
        friendOrder: PickerFriendOrder?,
        friendType: PickerFriendType,
        friendFilter: PickerFriendFilter,
        countryCodes: List<String>?,
        callback: (error: Throwable?) -> Unit
    ) {
        // A second call returns here without invoking its callback. This includes calls made while
        // the first request is still in flight. Only clearData or a failed load lets the friends
        // load run again.
        if (apiCalled) return

        // Set before the request is enqueued, so calls made while it is in flight already see true
        // and return.
        apiCalled = true
        pickerFriendsForPartner(friendOrder, friendType, friendFilter, countryCodes) { pickerFriends, error ->
            if (error != null) {
                apiCalled = false
                callback.invoke(error)
            } else pickerFriends?.let {
                invitableProfilePermission = pickerFriends.displayAllProfile
                // Null elements load no friends. A null model with no error produces no callback.
                it.friends.elements?.let { friends.addAll(it) }
                me = pickerFriends.me
                callback.invoke(null)
            }
        }
    }

    /**
     * Each success appends to chats without clearing, so loading twice lists the same chats twice.
     * A null result with no error leaves the callback uncalled.
     */
    fun loadChatsData(filters: List<PickerChatFilter>? = null, callback: (error: Throwable?) -> Unit) {
        pickerChatsForPartner(filters) { result, error ->
            if (error != null) callback.invoke(error)
            else result?.let { pickerChats ->
                pickerChats.elements?.let { chats.addAll(it) }
                callback.invoke(null)
            }
        }
    }

    /**
     * Members of every loaded chat go into the same chatMembers list, so loading a second chat
     * mixes both chats' members unless clearData runs in between.
     */
    fun loadChatMembersData(chatId: Long, friendsOnly: Boolean? = null, includeProfile: Boolean? = null, callback: (error: Throwable?) -> Unit) {
        pickerChatMembersForPartner(chatId, friendsOnly, includeProfile) { result, error ->
            if (error != null) callback.invoke(error)
            else result?.let { pickerChatMembers ->
                pickerChatMembers.members?.let { members ->
                    members.forEach { member ->
                        val allowedMsg = when (member.msgBlocked) {
                            true -> false
                            false -> true
                            else -> null
                        }
                        // Fields are positional. member.appRegistered fills two slots, allowedMsg
                        // fills the twelfth, and every field a member lacks is passed as null.
                        chatMembers.add(
                            PickerFriend(
                                member.id,
                                member.uuid,
                                member.nickname,
                                member.thumbnailImageUrl,
                                null,
                                null,
                                member.appRegistered,
                                member.appRegistered,
                                null,
                                null,
                                null,
                                allowedMsg,
                                null
                            )
                        )
                    }
                }
                callback.invoke(null)
            }

        }
    }

    fun getUserScopes(scopeGroup: PickerScopeGroup, targetIds: List<Long>, callback: (models: List<PickerUserScope>?, throwable: Throwable?) -> Unit) {
        // targetIds is sent as a JSON array string, so [1, 2] becomes "[1,2]". The result is not
        // stored here and goes straight to the caller.
        scopesApi.userScopes(scopeGroup, KakaoJson.toJson(targetIds)).enqueue(object : ApiCallback<List<PickerUserScope>>() {
            override fun onComplete(model: List<PickerUserScope>?, error: Throwable?) {
                callback.invoke(model, error)
            }
        })
    }

    private fun pickerFriendsForPartner(
        friendOrder: PickerFriendOrder?,
        friendType: PickerFriendType,
        friendFilter: PickerFriendFilter,
        countryCodes: List<String>?,
        callback: (friends: PickerUsers<PickerFriend>?, throwable: Throwable?) -> Unit
    ) {
        // Country codes are joined with commas, so ["KR", "US"] becomes "KR,US", and null is sent
        // as null. A single request is made, capped at PARTNER_FRIENDS_API_LIMIT, and no further
        // pages are fetched.
        friendApi.friends(
            friendType, friendFilter, friendOrder, Constants.PARTNER_FRIENDS_API_LIMIT, countryCodes?.joinToString(",")
        ).enqueue(object : ApiCallback<PickerUsers<PickerFriend>>() {
            override fun onComplete(model: PickerUsers<PickerFriend>?, error: Throwable?) {
                callback.invoke(model, error)
            }
        })
    }

    private fun pickerChatsForPartner(
        filters: List<PickerChatFilter>? = null,
        callback: (chats: PickerChats?, throwable: Throwable?) -> Unit
    ) {
        // Filters are comma-joined the same way and capped at PARTNER_CHATS_API_LIMIT.
        friendApi.chatList(filters?.joinToString(","), Constants.PARTNER_CHATS_API_LIMIT).enqueue(object : ApiCallback<PickerChats>() {
            override fun onComplete(model: PickerChats?, error: Throwable?) {
                callback.invoke(model, error)
            }
        })
    }

    private fun pickerChatMembersForPartner(
        chatId: Long,
        friendsOnly: Boolean?,
        includeProfile: Boolean?,
        callback: (chatMembers: PickerChatMembers?, throwable: Throwable?) -> Unit
    ) {
        friendApi.chatMembers(
            chatId,
            friendsOnly,
            includeProfile
        ).enqueue(object : ApiCallback<PickerChatMemberInfo>() {
            override fun onComplete(model: PickerChatMemberInfo?, error: Throwable?) {
                // This runs before the error check, so a failed request also resets the permission
                // to false.
                invitableProfilePermission = model?.displayAllProfile ?: false
                callback.invoke(model?.chatMembers, error)
            }
        })
    }

    /**
     * Allows the next loadFriendsData call to run again and empties every list.
     * invitableProfilePermission is left as it is.
     */
    fun clearData() {
        apiCalled = false
        me = null
        friends.clear()
        chats.clear()
        chatMembers.clear()
    }
}
