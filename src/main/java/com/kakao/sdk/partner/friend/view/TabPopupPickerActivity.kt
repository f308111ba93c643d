/*
 * Works like the full-screen tab picker but builds on ChatPopupPickerActivity. Only setFragment is
 * overridden, adding a TabPickerFragment to fragment_container.
 */
package com.kakao.sdk.partner.friend.view

import com.kakao.sdk.v2.partner.friend.R

/**
 * The tab picker as a popup. Its bundle holds the chats tab's params beside the friends tab's, and
 * PickerActivity reads the chat params first, so appearance and orientation come from them, as in the chat picker.
 */
internal class TabPopupPickerActivity : ChatPopupPickerActivity() {
    override fun setFragment() {
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_container, TabPickerFragment())
            .commit()
    }
}
