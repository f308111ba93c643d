/*
 * Holds the fixed values for the friend and chat pickers in one internal object: string keys for
 * bundle extras, count limits, REST paths and query parameter names, and default picker options.
 * It has no state and no methods, so values are read directly as Constants members.
 */
package com.kakao.sdk.partner.friend

import com.kakao.sdk.partner.friend.model.PickerChatFilter
import com.kakao.sdk.partner.friend.model.PickerFriendFilter
import com.kakao.sdk.partner.friend.model.PickerFriendType
import com.kakao.sdk.partner.friend.model.PickerOrientation
import com.kakao.sdk.partner.friend.model.PickerUsingOsFilter
import com.kakao.sdk.partner.friend.model.ViewAppearance

internal object Constants {
    /**
     * These strings work as keys only if the code that stores a value and the code that reads it
     * use the same constant, so changing a value here changes the key on both sides.
     */
    const val KEY_BUNDLE = "key.bundle"
    const val KEY_RESULT_RECEIVER = "key.result.receiver"
    const val KEY_SELECTED_TOTAL_COUNT = "key.selected.totalcount"
    const val KEY_SELECTED_FRIENDS = "key.selected.friends"
    const val KEY_SELECTED_CHAT = "key.selected.chat"
    const val KEY_EXCEPTION = "key.exception"
    const val KEY_FRIEND_PICKER_PARAM = "key.friend.picker.param"
    const val KEY_CHAT_PICKER_PARAM = "key.chat.picker.param"
    const val KEY_IS_SINGLE = "key.issingle"
    const val KEY_IS_POPUP = "key.ispopup"
    const val KEY_IS_CHAT_MEMBER_PICKER = "key.ischatmemberpicker"
    const val KEY_IS_TAB = "key.istab"
    const val KEY_TAB_TITLE = "key.tab.title"

    /**
     * Multi-picker selection is bounded from 1 to 100, and the default range further down must
     * stay inside these bounds.
     */
    const val MULTI_PICKER_MIN_PICKABLE_COUNT: Int = 1
    const val MULTI_PICKER_MAX_PICKABLE_COUNT: Int = 100
    /**
     * Both API limits are 10000, far above the multi-picker maximum of 100.
     */
    const val PARTNER_FRIENDS_API_LIMIT: Int = 10000
    const val PARTNER_CHATS_API_LIMIT: Int = 10000

    /**
     * These paths have no leading slash, while both chat paths below start with one, so keep each
     * form as it is when editing.
     */
    const val V1_FRIENDS_PATH = "v1/friends/sdk"
    const val V2_USER_SCOPES = "v2/user/scopes/sdk"
    const val FRIEND_TYPE = "friend_type"
    const val FRIEND_FILTER = "friend_filter"
    const val FRIEND_ORDER = "friend_order"
    const val OFFSET = "offset"
    const val LIMIT = "limit"
    const val ORDER = "order"
    const val COUNTRY_CODES = "country_codes"
    const val SCOPE_GROUP = "scope_group"
    const val TARGET_IDS = "target_ids"

    // Chat picker
    const val V1_CHATS_PATH = "/v1/api/talk/chat/list/sdk"
    const val FILTER = "filter"
    const val V1_CHAT_MEMBERS_PATH = "/v1/api/talk/members/sdk"
    const val CHAT_ID = "chat_id"
    const val FRIENDS_ONLY = "friends_only"
    const val INCLUDE_PROFILE = "include_profile"
    const val TOKEN = "token"

    /**
     * The enum defaults use val rather than const val, since Kotlin allows const only for
     * primitives and strings.
     */
    val DEFAULT_PICKER_FRIEND_TYPE = PickerFriendType.TALK
    val DEFAULT_PICKER_FRIEND_FILTER = PickerFriendFilter.NONE
    val DEFAULT_PICKER_CHAT_FILTER = PickerChatFilter.REGULAR
    val DEFAULT_PICKER_VIEW_APPEARANCE = ViewAppearance.AUTO
    val DEFAULT_OS_FILTER = PickerUsingOsFilter.ALL
    val DEFAULT_PICKER_ORIENTATION = PickerOrientation.AUTO
    const val DEFAULT_ENABLE_SEARCH = true
    const val DEFAULT_ENABLE_INDEX = true
    const val DEFAULT_SHOW_MY_PROFILE = true
    const val DEFAULT_SHOW_FAVORITE = true
    /**
     * With a minimum of 1 and a maximum of 30, the default range sits within the multi-picker
     * bounds of 1 to 100.
     */
    const val DEFAULT_MAX_PICKABLE_COUNT: Int = 30
    const val DEFAULT_MIN_PICKABLE_COUNT: Int = 1
    const val DEFAULT_SHOW_PICKED_FRIENDS = true
    const val DEFAULT_DISPLAY_ALL_PROFILE = false
    const val DEFAULT_SHOW_FRIENDS_ONLY = true
}
