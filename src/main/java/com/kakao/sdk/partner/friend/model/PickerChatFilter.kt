/*
 * Chat params take a list of these, so both kinds can be requested together.
 */
package com.kakao.sdk.partner.friend.model

/**
 * Which chats the chat picker lists: the regular ones or the open ones.
 */
enum class PickerChatFilter {
    REGULAR,
    OPEN,
}
