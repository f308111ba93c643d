/*
 * Holds one chat entry decoded from JSON by kotlinx.serialization, mapping snake_case keys to
 * these properties, and lets Android pass it between components as a Parcelable.
 */
package com.kakao.sdk.partner.friend.network.model

import android.os.Parcelable
import com.kakao.sdk.partner.friend.model.PickerChatType
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, chatType and titleSource are non-null, so a JSON null for any of them fails decoding,
 * while the other fields accept null.
 */
@Parcelize
@Serializable
data class PickerChat(
    val id: Long,
    val title: String?,
    @SerialName("image_url")
    val imageUrl: String?,
    @SerialName("member_count")
    val memberCount: Int?,
    @SerialName("display_member_images")
    val displayMemberImages: List<String>?,
    @SerialName("chat_type")
    val chatType: PickerChatType,
    @SerialName("title_source")
    val titleSource: String,
    @SerialName("unread_message_count")
    val unreadMessageCount: Int?
) : Parcelable
