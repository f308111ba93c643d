/*
 * Parcelable holder for a friend relation, whose talk relation defaults to null when absent.
 */
package com.kakao.sdk.friend.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class PickerFriendRelation(val talk: PickerRelation? = null) : Parcelable
