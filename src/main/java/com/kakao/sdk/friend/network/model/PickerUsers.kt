/*
 * Parcelable bundle of a Me value, a PickerFriends value and the displayAllProfile flag.
 */
package com.kakao.sdk.friend.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class PickerUsers(val displayAllProfile: Boolean, val me: Me, val friends: PickerFriends): Parcelable
