/*
 * Holds the friend picker header row and adds no behavior of its own.
 */
package com.kakao.sdk.friend.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.friend.binding.HeaderFriendPickerBinding

internal class FriendViewHolder(private val binding: HeaderFriendPickerBinding) : RecyclerView.ViewHolder(binding.layout)
