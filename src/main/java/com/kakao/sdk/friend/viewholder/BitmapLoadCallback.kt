/*
 * Takes one loaded bitmap for a chat, merges it as a one-item list through FriendCacheHolder under
 * the chat's id, and shows the result in the row's check image.
 */
package com.kakao.sdk.friend.viewholder

import android.graphics.Bitmap
import com.kakao.sdk.friend.binding.FriendItemBinding
import com.kakao.sdk.friend.model.chat.ChatItemChat
import com.kakao.sdk.friend.util.FriendCacheHolder

internal class BitmapLoadCallback(
    private val binding: FriendItemBinding,
    private val chat: ChatItemChat
): (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        val bitmaps = mutableListOf(bitmap)
        val mergedBitmap = FriendCacheHolder.mergeBitmaps(binding.root.context, chat.id, bitmaps)
        binding.checkImage.setImageBitmap(mergedBitmap)
    }
}
