package com.kakao.sdk.partner.friend.network.model

import android.os.Parcelable
import com.kakao.sdk.partner.friend.model.PickerChatType
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PickerChat(
    val id: Long,
    val title: String?,
    val imageUrl: String?,
    val memberCount: Int?,
    val displayMemberImages: List<String>?,
    val chatType: PickerChatType,
    val titleSource: String,
    val unreadMessageCount: Int?
) : Parcelable
