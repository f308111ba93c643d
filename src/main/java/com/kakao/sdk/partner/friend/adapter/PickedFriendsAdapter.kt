/*
 * Shows picked friends from the caller's mutable list, which the adapter edits in place and then
 * reports through a matching notify call. New picks go to the front, so the newest comes first.
 * Tapping an entry removes it here, then hands the user to removeFriendCallback.
 */
package com.kakao.sdk.partner.friend.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.partner.friend.imageloader.ImageLoader
import com.kakao.sdk.partner.friend.model.FriendItem
import com.kakao.sdk.partner.friend.util.getDefaultProfileImage
import com.kakao.sdk.v2.partner.friend.databinding.KakaoSdkItemPickedFriendBinding

internal class PickedFriendsAdapter(
    private val pickedFriends: MutableList<FriendItem.User>,
    internal val removeFriendCallback: (FriendItem.User) -> Unit
) : RecyclerView.Adapter<PickedFriendsAdapter.PickedFriendViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickedFriendViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = KakaoSdkItemPickedFriendBinding.inflate(inflater, parent, false)
        // The removal runs before the outer callback, so by the time removeFriendCallback runs,
        // this list no longer holds the user.
        return PickedFriendViewHolder(binding) {
            removePickedFriend(it)
            removeFriendCallback(it)
        }
    }

    override fun onBindViewHolder(holder: PickedFriendViewHolder, position: Int) {
        holder.bind(pickedFriends[position])
    }

    override fun getItemCount(): Int {
        return pickedFriends.size
    }

    fun addPickedFriend(friend: FriendItem.User) {
        val isFirst = pickedFriends.isEmpty()
        pickedFriends.add(0, friend)
        // Going from empty to one item refreshes the whole list. Otherwise only position 0 is
        // announced as inserted.
        if(isFirst) {
            notifyDataSetChanged()
            return
        }
        notifyItemInserted(0)
    }

    fun removePickedFriend(friend: FriendItem.User) {
        // indexOf depends on User equality. A result of -1 means the friend is not picked, so
        // removing an absent friend does nothing.
        val index = pickedFriends.indexOf(friend)
        if(index > -1) {
            pickedFriends.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun addAllFriends(friends: List<FriendItem.User>) {
        // Already-picked friends are skipped. For example, with B picked, adding [A, B, C] inserts
        // [A, C] at positions 0 and 1.
        val newPickedFriends = friends.filter {
            !pickedFriends.contains(it)
        }

        pickedFriends.addAll(0, newPickedFriends)
        notifyItemRangeInserted(0, newPickedFriends.size)
    }

    fun clearPickedFriend() {
        pickedFriends.clear()
        notifyDataSetChanged()
    }

    internal class PickedFriendViewHolder(
        private val binding: KakaoSdkItemPickedFriendBinding,
        private val removeFriendCallback: (FriendItem.User) -> Unit
    ): RecyclerView.ViewHolder(binding.root) {
        fun bind(user: FriendItem.User) {
            // The placeholder is chosen from the uuid's hash, so a user gets the same default
            // image on every bind.
            val defaultImage = getDefaultProfileImage(user.uuid.hashCode(), binding.root.context).resourceId
            ImageLoader.get(itemView.context)
                .load(user.profileImageUrl)
                .placeHolder(defaultImage)
                .into(binding.profileIv)

            binding.pickedNicknameTv.text = user.nickname

            binding.root.setOnClickListener {
                removeFriendCallback(user)
            }
        }
    }
}
