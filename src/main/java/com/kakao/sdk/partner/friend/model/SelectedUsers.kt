/*
 * Parcelable pair of a total count and a nullable user list.
 */
package com.kakao.sdk.partner.friend.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SelectedUsers(val totalCount: Int, val users: List<SelectedUser>?) : Parcelable
