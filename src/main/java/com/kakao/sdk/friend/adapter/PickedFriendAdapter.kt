/*
 * Lists the picked friends in a RecyclerView, inflating one profile item per friend and binding it
 * by position. A removal request from a row goes through an inner callback object to the
 * removeFriendCallback lambda passed in, so the owner decides how the list changes.
 */
package com.kakao.sdk.friend.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.friend.R
import com.kakao.sdk.friend.binding.ProfileItemBinding
import com.kakao.sdk.friend.model.user.FriendUser
import com.kakao.sdk.friend.viewholder.PickedFriendViewHolder

internal class PickedFriendAdapter(
    private val pickedFriends: List<FriendUser>,
    private val removeFriendCallback: (FriendUser) -> Unit
) : RecyclerView.Adapter<PickedFriendViewHolder>() {

    private var recyclerView: RecyclerView? = null

    /**
     * The list is read on every call, so after the owner changes the backing list it must notify
     * the adapter for the rows to match.
     */
    override fun getItemCount(): Int {
        return pickedFriends.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickedFriendViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.kakao_sdk_item_picked_friend, parent, false)
        return PickedFriendViewHolder(ProfileItemBinding.bind(view), RemovePickedFriendCallback())
    }

    override fun onBindViewHolder(holder: PickedFriendViewHolder, position: Int) {
        holder.bind(pickedFriends[position])
    }

    /**
     * Adapts the view holder's callback interface to the constructor lambda, and a fresh instance
     * is made for each holder.
     */
    private inner class RemovePickedFriendCallback :
        PickedFriendViewHolder.RemoveFriendCallback {

        override fun removePickedFriend(friendUser: FriendUser) {
            removeFriendCallback(friendUser)
        }
    }
}
