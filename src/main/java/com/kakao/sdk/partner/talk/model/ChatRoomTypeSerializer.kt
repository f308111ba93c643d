package com.kakao.sdk.partner.talk.model

import com.kakao.sdk.common.json.GenericEnumSerializer

/**
 * 대화방 종류 Serializer: 모르는 종류는 UNKNOWN
 */
internal object ChatRoomTypeSerializer : GenericEnumSerializer<Chat.ChatRoomType>(Chat.ChatRoomType::class.java)
