/*
 * Holds a friend row in a pickable list and decides for each friend whether the row can be picked.
 * Clicks go to the check or uncheck callback, chosen from the radio button's current state.
 */
package com.kakao.sdk.friend.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.friend.binding.SquircleItemBinding
import com.kakao.sdk.friend.model.user.FriendUser

internal class FriendCheckViewHolder(
    private val checked: Boolean,
    private val binding: SquircleItemBinding,
    private val checkCallback: (FriendUser) -> Unit,
    private val uncheckCallback: (FriendUser) -> Unit
) : RecyclerView.ViewHolder(binding.layout) {

    fun bindFriend(binding: SquircleItemBinding, friend: FriendUser) {
        val connectedService = friend.connectedServices
        // Friends with a non-empty list are shown dimmed and can't be picked
        if (!connectedService.isNullOrEmpty()) {
            binding.radioButton.visibility = View.GONE
            this.binding.profileImage.alpha = 0.3f
            this.binding.nameText.alpha = 0.3f
            this.binding.subText.alpha = 0.3f

            // Holders are recycled, so a listener left over from an earlier pickable friend would
            // still fire if it were not cleared here.
            binding.root.setOnClickListener(null)
            return
        }

        // Restores visibility and full opacity, since a recycled holder may have been dimmed for a
        // previous friend.
        binding.radioButton.visibility = View.VISIBLE
        this.binding.profileImage.alpha = 1.0f
        this.binding.nameText.alpha = 1.0f
        this.binding.subText.alpha = 1.0f

        binding.root.setOnClickListener {
            if (binding.radioButton.isChecked) {
                uncheckCallback(friend)
            } else {
                checkCallback(friend)
            }
        }
    }
}
