package com.kakao.sdk.partner.friend.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A picked friend as the app gets it: the id only where the friend agreed to share it, the nickname masked and the
 * image left out unless the scopes or displayAllProfile allow them.
 */
@Parcelize
data class SelectedUser(
    val id: Long?,
    val uuid: String,
    val nickname: String?,
    val profileImageUrl: String?,
    val favorite: Boolean?,
) : Parcelable
