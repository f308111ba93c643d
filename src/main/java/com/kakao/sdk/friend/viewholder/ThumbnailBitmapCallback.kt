/*
 * Takes the loaded thumbnails for a chat and shows one merged avatar. Placeholders from the holder
 * pad the thumbnails to the count that countPlaceholders allows.
 */
package com.kakao.sdk.friend.viewholder

import android.graphics.Bitmap
import com.kakao.sdk.friend.binding.FriendItemBinding
import com.kakao.sdk.friend.model.chat.ChatItemChat
import com.kakao.sdk.friend.util.FriendCacheHolder

internal class ThumbnailBitmapCallback(
    private val binding: FriendItemBinding,
    private val holder: ChatCheckViewHolder,
    private val chat: ChatItemChat
) : (List<Bitmap>?) -> Unit {

    override fun invoke(bitmaps: List<Bitmap>?) {
        // A null or empty result falls back to an avatar made only of placeholders.
        if (bitmaps.isNullOrEmpty()) {
            val avatarBitmap = holder.createAvatarBitmap(binding.root.context, chat)
            binding.checkImage.setImageBitmap(avatarBitmap)
        } else {
            val mergedBitmaps = bitmaps.toMutableList()
            // Example: 6 members with 1 thumbnail loaded give min(5, 4) - 1 = 3 placeholders, for
            // 4 images in all.
            val placeholderSize = holder.countPlaceholders(chat, mergedBitmaps.size)
            repeat(placeholderSize) {
                val placeHolder = holder.createPlaceholderBitmap(binding.root.context)
                mergedBitmaps.add(placeHolder)
            }

            val mergedBitmap =
                FriendCacheHolder.mergeBitmaps(binding.root.context, chat.id, mergedBitmaps.toMutableList())
            binding.checkImage.setImageBitmap(mergedBitmap)
        }
    }
}
