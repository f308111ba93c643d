/*
 * Keeps one lazily created, shared PickerSettings whose mutable fields carry the single and popup
 * flags, the view, friend, chat and tab parameters, and a result receiver. getInstance creates it
 * on first call; destroy drops it, so the next getInstance returns fresh defaults.
 */
package com.kakao.sdk.friend.internal

import android.os.ResultReceiver

internal class PickerSettings private constructor() {
    var isSingle: Boolean = false

    var isPopup: Boolean = false

    var viewSettingParams: ViewSettingParams? = null

    var friendRequestParams: InternalFriendsParams? = null

    var chatRequestParams: InternalChatParams? = null

    var chatMemberRequestParams: InternalFriendsParams? = null

    var tabRequestParams: InternalTabParams? = null

    var resultReceiver: ResultReceiver? = null

    /**
     * Only clears the shared reference, so a caller still holding this object keeps its values.
     */
    fun destroy() {
        privateInstance = null
    }

    companion object {
        private var privateInstance: PickerSettings? = null

        fun getInstance(): PickerSettings {
            if (null == privateInstance) {
                privateInstance = PickerSettings()
            }
            return privateInstance!!
        }
    }
}
