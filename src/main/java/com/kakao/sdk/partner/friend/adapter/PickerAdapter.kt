/*
 * Turns the picker's mixed rows into RecyclerView views, with a layout per row class and a binding
 * re-created from the item view on each bind. Setting items diffs old against new and dispatches
 * only the changed rows. allPicked is read only when the select-all row binds, so a change to it
 * shows only after that row rebinds. Chat images load asynchronously, guarded by the view tag.
 */
package com.kakao.sdk.partner.friend.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.partner.friend.imageloader.ImageLoader
import com.kakao.sdk.partner.friend.model.ChatItem
import com.kakao.sdk.partner.friend.model.FriendItem
import com.kakao.sdk.partner.friend.model.Item
import com.kakao.sdk.partner.friend.model.PickerChatType
import com.kakao.sdk.partner.friend.util.ChatProfileImageMaker
import com.kakao.sdk.partner.friend.util.getDefaultProfileImage
import com.kakao.sdk.v2.partner.friend.R
import com.kakao.sdk.v2.partner.friend.databinding.KakaoSdkEmptySearchResultTextBinding
import com.kakao.sdk.v2.partner.friend.databinding.KakaoSdkHeaderFriendPickerBinding
import com.kakao.sdk.v2.partner.friend.databinding.KakaoSdkItemChatPickerBinding
import com.kakao.sdk.v2.partner.friend.databinding.KakaoSdkItemFriendPickerBinding
import com.kakao.sdk.v2.partner.friend.databinding.KakaoSdkItemSelectAllBinding

/**
 * The picker's list: headers, dividers, the empty search result, friends, chats and the select-all row. A tap on a
 * friend, chat or select-all row goes to [onItemClick], which skips the rows that can't be picked; [myUuid] marks my
 * profile, which can't be picked.
 */
internal class PickerAdapter(
    private val myUuid: String?,
    private val onItemClick: (Item) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Item> = emptyList()
        set(value) {
            // The diff runs while field still holds the old list, so it compares old with new;
            // after the assignment both would be the same list.
            val diff = DiffUtil.calculateDiff(ItemDiffUtilCallback().apply { setLists(field, value) })
            field = value.toList()
            // Dispatched only after field holds the new list, because RecyclerView may call
            // getItemCount and onBindViewHolder while applying the updates.
            diff.dispatchUpdatesTo(this)
        }

    /** Whether every member is picked, for the select-all row. */
    var allPicked = false

    override fun getItemCount() = items.size

    /**
     * Any Item not matched above, ChatItem.SelectAll included, gets SELECT_ALL.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is Item.Header -> HEADER
        is Item.Divider -> DIVIDER
        is Item.EmptySearchResult -> EMPTY
        is FriendItem.User -> USER
        is ChatItem.Chat -> CHAT
        else -> SELECT_ALL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            HEADER -> KakaoSdkHeaderFriendPickerBinding.inflate(inflater, parent, false).root
            DIVIDER -> View(parent.context).apply {
                // One density unit truncated to whole pixels: density 2.75 gives a 2 px line, and
                // a density under 1 gives 0.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.displayMetrics.density.toInt())
                setBackgroundResource(R.color.kakao_sdk_divider)
            }
            EMPTY -> KakaoSdkEmptySearchResultTextBinding.inflate(inflater, parent, false).root
            USER -> KakaoSdkItemFriendPickerBinding.inflate(inflater, parent, false).root
            CHAT -> KakaoSdkItemChatPickerBinding.inflate(inflater, parent, false).root
            else -> KakaoSdkItemSelectAllBinding.inflate(inflater, parent, false).root
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        // Dividers and the empty-result row return before the listener is set, so tapping them
        // does nothing. Headers fall through and are passed to onItemClick.
        when (item) {
            is Item.Header -> KakaoSdkHeaderFriendPickerBinding.bind(view).titleTv.text = item.title
            is FriendItem.User -> bindUser(KakaoSdkItemFriendPickerBinding.bind(view), item)
            is ChatItem.Chat -> bindChat(KakaoSdkItemChatPickerBinding.bind(view), item)
            is ChatItem.SelectAll -> KakaoSdkItemSelectAllBinding.bind(view).checkBox.isChecked = allPicked
            else -> return
        }
        // Replaced on each bind, so a recycled view always reports the item it now shows.
        view.setOnClickListener { onItemClick(item) }
    }

    private fun bindUser(binding: KakaoSdkItemFriendPickerBinding, user: FriendItem.User) {
        val context = binding.root.context
        ImageLoader.get(context)
            .load(user.profileImageUrl)
            .placeHolder(getDefaultProfileImage(user.uuid.hashCode(), context).resourceId)
            .into(binding.profileIv)
        binding.nicknameTv.text = user.nickname
        // Only null means pickable: an empty reason list still dims the row to 40% and hides its
        // checkbox.
        val disabled = user.disableSelectReasons != null
        binding.rejectTv.visibility = if (disabled) View.VISIBLE else View.GONE
        binding.root.alpha = if (disabled) 0.4f else 1f
        binding.checkBox.visibility = if (user.uuid == myUuid || disabled) View.GONE else View.VISIBLE
        // Set even when the box is hidden, so a recycled view doesn't keep the previous friend's
        // tick.
        binding.checkBox.isChecked = user.checked
    }

    /** A chat: its image, else its members' images merged into one. */
    private fun bindChat(binding: KakaoSdkItemChatPickerBinding, chat: ChatItem.Chat) {
        val context = binding.root.context
        val loader = ImageLoader.get(context)
        // The default image goes in first, so a recycled row doesn't show the previous chat's
        // picture while a new one loads. It also stays when no source below applies.
        binding.profileIv.setImageResource(getDefaultProfileImage(chat.id.hashCode(), context).resourceId)
        // The row's tag names what it shows now, so an image asked for an earlier chat is not drawn into it.
        binding.profileIv.tag = chat.id
        when {
            chat.imageUrl != null -> loader.load(chat.imageUrl).into(binding.profileIv)
            ChatProfileImageMaker.getCacheImage(context, chat.id) != null ->
                binding.profileIv.setImageBitmap(ChatProfileImageMaker.getCacheImage(context, chat.id))
            // At most four member images are merged, so a chat listing seven merges the first
            // four. The result is drawn only if the tag still holds this chat id, since the view
            // may have been rebound to another chat in the meantime.
            !chat.displayMemberImages.isNullOrEmpty() -> loader.load(chat.displayMemberImages.take(4)).toMultiBitmap {
                if (binding.profileIv.tag == chat.id) binding.profileIv.setImageBitmap(ChatProfileImageMaker.makeProfileImage(context, chat.id, it))
            }
        }
        binding.titleTv.text = chat.title
        // A null count gives null text, which leaves the field empty.
        binding.memberCountTv.text = chat.memberCount?.toString()
        binding.openChatImage.visibility = if (chat.chatType == PickerChatType.OPEN_MULTI) View.VISIBLE else View.GONE
        binding.checkBox.isChecked = chat.checked
    }

    companion object {
        private const val HEADER = 0
        private const val DIVIDER = 1
        private const val EMPTY = 2
        private const val USER = 3
        private const val SELECT_ALL = 4
        private const val CHAT = 5
    }
}
