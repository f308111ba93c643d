/*
 * Holds a chat row in a pickable list and builds its avatar. Row clicks choose a callback from the
 * radio button's current state. The avatar helpers make default-profile placeholders and merge
 * them under the chat id, and ThumbnailBitmapCallback uses countPlaceholders and
 * createPlaceholderBitmap to pad real thumbnails.
 */
package com.kakao.sdk.friend.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.friend.binding.FriendItemBinding
import com.kakao.sdk.friend.model.chat.ChatItemChat
import com.kakao.sdk.friend.util.FriendCacheHolder
import com.kakao.sdk.friend.util.resolveDefaultProfile
import kotlin.math.min
import kotlin.random.Random

internal class ChatCheckViewHolder(
    private val checked: Boolean,
    private val binding: FriendItemBinding,
    private val checkCallback: (ChatItemChat) -> Unit,
    private val uncheckCallback: (ChatItemChat) -> Unit
) : RecyclerView.ViewHolder(binding.layout) {

    /**
     * The radio button is not toggled here, so it only changes when the owner rebinds the row.
     */
    fun bindRootClick(binding: FriendItemBinding, chat: ChatItemChat) {
        binding.root.setOnClickListener {
            if (binding.radioButton.isChecked) {
                uncheckCallback(chat)
            } else {
                checkCallback(chat)
            }
        }
    }

    fun createPlaceholderBitmap(context: Context): Bitmap {
        // The index is random, so each call may give a different default profile.
        val randomGenerated = Random.nextInt()

        val defaultProfile =
            resolveDefaultProfile(randomGenerated, context)
        val defaultBitmap = BitmapFactory.decodeResource(context.resources, defaultProfile.resourceId)
        return Bitmap.createScaledBitmap(defaultBitmap, 110, 110, true)
    }

    /**
     * Builds an avatar made only of placeholders, as many as countPlaceholders gives when no
     * thumbnails are loaded.
     */
    fun createAvatarBitmap(context: Context, chat: ChatItemChat): Bitmap {
        val placeHolderBitmaps = mutableListOf<Bitmap>()
        repeat(countPlaceholders(chat, 0)) {
            val placeHolder = createPlaceholderBitmap(context)
            placeHolderBitmaps.add(placeHolder)
        }

        return FriendCacheHolder.mergeBitmaps(context, chat.id, placeHolderBitmaps)
    }

    /**
     * A null memberCount gives 0 and a count of 1 gives 1. Otherwise the result is at most four
     * slots minus thumbnailSize, and never below 0. Example: 6 members and 2 thumbnails give
     * min(5, 4) - 2 = 2.
     */
    fun countPlaceholders(chat: ChatItemChat, thumbnailSize: Int): Int {
        val totalSize = chat.memberCount ?: return 0

        if (totalSize == 1) {
            return 1
        }
        // make maximum 4 thumbnails
        return min(totalSize - 1, 4).let {
            if (it > thumbnailSize) it - thumbnailSize else 0
        }
    }
}
