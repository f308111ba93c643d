/*
 * Holds the settings for a friend picker that allows several friends to be chosen. It passes the
 * shared picker settings up to RequestPickerParams and adds its own pick-count limits and a flag
 * for showing picked friends.
 */
package com.kakao.sdk.partner.friend.model

import com.kakao.sdk.partner.friend.Constants
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from every primary constructor property, so the whole
 * set of settings can be put in an Intent or Bundle. Title is the only argument without a default,
 * and both pick-count limits default to values from Constants.
 */
@Parcelize
class RequestMultiPickerParams (
    override val pickerPickerFriendType: PickerFriendType = PickerFriendType.ALL,
    override val title: String,
override val viewAppearance: ViewAppearance = ViewAppearance.AUTO,
override val countryCodes: List<String>? = null,
override val usingOsFilter: PickerUsingOsFilter? = PickerUsingOsFilter.ALL,
    override val enableLandScape: Boolean? = true,
    override val enableSearch: Boolean? = true,
    override val enableIndex: Boolean? = true,
    override val searchPlaceHolder: String? = null,
    override val showMyProfile: Boolean? = true,
    override val showFavorite: Boolean? = true,
    override val dimBlockedUser: Boolean? = false,
    val maxPickableCount: Int? = Constants.DEFAULT_MAX_PICKABLE_COUNT,
    val minPickableCount: Int? = Constants.DEFAULT_MIN_PICKABLE_COUNT,
    val showPickedFriend: Boolean? = true
) : RequestPickerParams(
    pickerPickerFriendType,
    title,
    viewAppearance,
    countryCodes,
    usingOsFilter,
    enableLandScape,
    enableSearch,
    enableIndex,
    searchPlaceHolder,
    showMyProfile,
    showFavorite,
    dimBlockedUser
)
