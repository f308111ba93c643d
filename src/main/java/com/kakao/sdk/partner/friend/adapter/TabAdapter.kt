/*
 * Supplies the two ViewPager2 pages: friend picking at position 0 and chat picking at position 1.
 * FragmentStateAdapter creates each fragment when its page is needed.
 */
package com.kakao.sdk.partner.friend.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.kakao.sdk.partner.friend.view.ChatPickerFragment
import com.kakao.sdk.partner.friend.view.FriendPickerFragment

internal class TabAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * This count must match the cases in createFragment, because any other position throws.
     */
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> FriendPickerFragment()
            1 -> ChatPickerFragment()
            else -> throw IllegalStateException("Tab Picker can only have two tabs. (FriendPicker, ChatPicker)")
        }
}
