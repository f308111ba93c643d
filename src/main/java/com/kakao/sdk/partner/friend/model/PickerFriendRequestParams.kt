package com.kakao.sdk.partner.friend.model

import android.os.Parcelable
import com.kakao.sdk.partner.friend.Constants
import kotlinx.android.parcel.Parcelize

/**
 * The friend picker's settings: what it lists, how it looks, and how many friends a multi picker takes.
 *
 * @param title the title bar's text
 * @param viewAppearance light, dark or as the system
 * @param orientation fixed or as the device turns
 * @param enableSearch show the search bar
 * @param enableIndex show the side index
 * @param searchPlaceHolder the search bar's hint
 * @param showMyProfile list my profile on top
 * @param showFavorite list favourite friends in their own section
 * @param showPickedFriend show the picked friends above the list (multi picker)
 * @param maxPickableCount the most friends a multi picker takes (1 to 100)
 * @param minPickableCount the fewest friends a multi picker takes (1 to 100)
 * @param pickerFriendType which friends to list
 * @param pickerFriendFilter narrows the friends listed
 * @param pickerFriendOrder the server's order; null sorts by nickname
 * @param usingOsFilter lists only friends on this OS
 * @param countryCodes lists only friends of these countries
 * @param disableSelectReasons the friends shown but not pickable
 * @param displayAllProfile give the app the friends' nicknames and images unmasked, where the app may
 */
@Parcelize
data class PickerFriendRequestParams(
    val title: String? = null,
    val viewAppearance: ViewAppearance? = Constants.DEFAULT_PICKER_VIEW_APPEARANCE,
    val orientation: PickerOrientation? = Constants.DEFAULT_PICKER_ORIENTATION,
    val enableSearch: Boolean? = Constants.DEFAULT_ENABLE_SEARCH,
    val enableIndex: Boolean? = Constants.DEFAULT_ENABLE_INDEX,
    val searchPlaceHolder: String? = null,
    val showMyProfile: Boolean? = Constants.DEFAULT_SHOW_MY_PROFILE,
    val showFavorite: Boolean? = Constants.DEFAULT_SHOW_FAVORITE,
    val showPickedFriend: Boolean? = Constants.DEFAULT_SHOW_PICKED_FRIENDS,
    val maxPickableCount: Int? = Constants.DEFAULT_MAX_PICKABLE_COUNT,
    val minPickableCount: Int? = Constants.DEFAULT_MIN_PICKABLE_COUNT,
    val pickerFriendType: PickerFriendType? = Constants.DEFAULT_PICKER_FRIEND_TYPE,
    val pickerFriendFilter: PickerFriendFilter? = Constants.DEFAULT_PICKER_FRIEND_FILTER,
    val pickerFriendOrder: PickerFriendOrder? = null,
    val usingOsFilter: PickerUsingOsFilter? = Constants.DEFAULT_OS_FILTER,
    val countryCodes: List<String>? = null,
    val disableSelectReasons: List<DisableSelectReason>? = null,
    val displayAllProfile: Boolean? = Constants.DEFAULT_DISPLAY_ALL_PROFILE,
) : Parcelable
