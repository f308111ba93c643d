package com.kakao.sdk.partner.friend.model

import android.os.Parcelable
import com.kakao.sdk.partner.friend.Constants
import kotlinx.android.parcel.Parcelize

/**
 * The chat picker's settings: which chats it lists, how it looks, and whether the user then picks members of the
 * chosen chat.
 *
 * @param title the title bar's text
 * @param viewAppearance light, dark or as the system
 * @param orientation fixed or as the device turns
 * @param enableSearch show the search bar
 * @param searchPlaceHolder the search bar's hint
 * @param chatFilters which chats to list
 * @param selectChatMember after a chat, pick members of it (the result holds both)
 * @param showFriendsOnly list only the members who are the user's friends
 * @param displayAllProfile give the app the members' nicknames and images unmasked, where the app may
 * @param maxPickableCount the most members picked
 * @param minPickableCount the fewest members picked
 */
@Parcelize
data class PickerChatRequestParams(
    val title: String? = null,
    val viewAppearance: ViewAppearance? = Constants.DEFAULT_PICKER_VIEW_APPEARANCE,
    val orientation: PickerOrientation? = Constants.DEFAULT_PICKER_ORIENTATION,
    val enableSearch: Boolean? = Constants.DEFAULT_ENABLE_SEARCH,
    val searchPlaceHolder: String? = null,
    val chatFilters: List<PickerChatFilter>? = listOf(Constants.DEFAULT_PICKER_CHAT_FILTER),
    val selectChatMember: Boolean? = false,
    val showFriendsOnly: Boolean? = Constants.DEFAULT_SHOW_FRIENDS_ONLY,
    val displayAllProfile: Boolean? = Constants.DEFAULT_DISPLAY_ALL_PROFILE,
    val maxPickableCount: Int? = Constants.DEFAULT_MAX_PICKABLE_COUNT,
    val minPickableCount: Int? = Constants.DEFAULT_MIN_PICKABLE_COUNT,
) : Parcelable
