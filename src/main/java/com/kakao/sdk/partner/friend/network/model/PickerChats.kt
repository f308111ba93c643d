package com.kakao.sdk.partner.friend.network.model

import kotlinx.serialization.Serializable

/**
 * The user's chats for the chat picker.
 */
@Serializable
data class PickerChats(val elements: List<PickerChat>?)
