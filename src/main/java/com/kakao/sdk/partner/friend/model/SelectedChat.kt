package com.kakao.sdk.partner.friend.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The chat picked.
 */
@Parcelize
data class SelectedChat(
    val id: Long,
    val memberCount: Int?,
    val title: String,
    val imageUrl: String?,
    val chatType: PickerChatType,
) : Parcelable
