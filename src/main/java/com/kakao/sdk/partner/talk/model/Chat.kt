/*
 * Models a chat room record for kotlinx.serialization, mapping snake_case JSON keys onto the
 * properties and the room type string onto the nested enum.
 */
package com.kakao.sdk.partner.talk.model

import com.kakao.sdk.common.json.UnknownValue
import com.kakao.sdk.partner.talk.Constants
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 대화방 정보
 */
@Serializable
public data class Chat(
    val id: Long,
    val title: String?,
    @SerialName("image_url") val imageUrl: String?,
    @SerialName("member_count") val memberCount: Int?,
    @SerialName("display_member_images") val displayMemberImages: List<String>?,
    @SerialName(Constants.CHAT_ROOM_TYPE) val roomType: ChatRoomType?,
    @SerialName("title_source") val titleSource: String,
) {
    /**
     * Encoded and decoded by ChatRoomTypeSerializer instead of the generated enum serializer.
     */
    @Serializable(ChatRoomTypeSerializer::class)
    public enum class ChatRoomType {
        /**
         * Each SerialName gives the PascalCase wire string for the upper snake case constant below
         * it.
         */
        @SerialName("DirectChat")
        DIRECT_CHAT,
        @SerialName("MultiChat")
        MULTI_CHAT,
        @SerialName("OpenDirectChat")
        OPEN_DIRECT_CHAT,
        @SerialName("OpenMultiChat")
        OPEN_MULTI_CHAT,
        @SerialName("MemoChat")
        MEMO_CHAT,
        @UnknownValue
        UNKNOWN
    }

}
