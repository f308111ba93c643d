/*
 * Gathers the fixed strings for the talk partner code: key names, plus URL paths for the chat
 * list, chat members and three message-send endpoints.
 */
package com.kakao.sdk.partner.talk

/**
 * Being internal, these constants are visible only inside this module.
 */
internal object Constants {
    const val FILTER = "filter"

    /**
     * Chat and member paths use the v1 prefix, while message paths use v2.
     */
    const val V1_CHATS_PATH = "/v1/api/talk/chat/list"
    const val CHAT_ID = "chat_id"
    const val FRIENDS_ONLY = "friends_only"
    const val INCLUDE_PROFILE = "include_profile"
    const val TOKEN = "token"
    const val V1_CHAT_MEMBERS_PATH = "/v1/api/talk/members"

    const val CHAT_ROOM_TYPE = "chat_room_type"
    const val APP_REGISTERED = "app_registered"
    const val TALK_OS = "talk_os"
    const val RECEIVER_ID_TYPE = "receiver_id_type"
    const val RECEIVER_IDS = "receiver_ids"
    const val ACTIVE_MEMBERS_COUNT = "active_members_count"
    const val ACTIVE_FRIENDS_COUNT = "active_friends_count"
    const val THUMBNAIL_IMAGE = "thumbnail_image"
    /**
     * The three send paths differ only in the segment before send: none, default or scrap.
     */
    const val V2_MESSAGE_PATH = "/v2/api/talk/message/send"
    const val V2_MESSAGE_DEFAULT_PATH = "/v2/api/talk/message/default/send"
    const val V2_MESSAGE_SCRAP_PATH = "/v2/api/talk/message/scrap/send"
    const val MSG_BLOCKED = "msg_blocked"
    const val SUCCESSFUL_RECEIVER_IDS = "successful_receiver_ids"
}
