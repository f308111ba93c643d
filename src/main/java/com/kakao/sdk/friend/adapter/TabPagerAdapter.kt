/*
 * Supplies the two pages of a ViewPager2 tab picker, creating the friend page at position 0 and
 * the chat page at position 1 when each is needed.
 */
package com.kakao.sdk.friend.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.kakao.sdk.friend.fragment.ChatFragment
import com.kakao.sdk.friend.fragment.FriendFragment

internal class TabPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(
        fragmentManager, lifecycle
    ) {
    override fun getItemCount(): Int {
        return TAB_SIZE
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> FriendFragment()
            1 -> ChatFragment()
            else -> {
                // Any position outside 0 and 1 fails at once, and getItemCount keeps requests
                // within that range.
                throw IllegalStateException("Tab Picker can only have two tabs. (FriendPicker, ChatPicker)")
            }
        }
    }

    companion object {
        private const val TAB_SIZE = 2
    }
}
