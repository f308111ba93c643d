/*
 * Holds the options for a friend picker request as a Parcelable value, and is open so a subclass
 * can override every property and pass it back through this constructor.
 */
package com.kakao.sdk.partner.friend.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes and restores only the primary-constructor properties; title is the one value
 * without a default, so every caller must supply it.
 */
@Parcelize
open class RequestPickerParams(
    open val pickerPickerFriendType: PickerFriendType = PickerFriendType.ALL,
    open val title: String,
    open val viewAppearance: ViewAppearance = ViewAppearance.AUTO,
    open val countryCodes: List<String>? = null,
    open val usingOsFilter: PickerUsingOsFilter? = PickerUsingOsFilter.ALL,
    open val enableLandScape: Boolean? = true,
    open val enableSearch: Boolean? = true,
    open val enableIndex: Boolean? = true,
    open val searchPlaceHolder: String? = null,
    open val showMyProfile: Boolean? = true,
    open val showFavorite: Boolean? = true,
    open val dimBlockedUser: Boolean? = true
):Parcelable
