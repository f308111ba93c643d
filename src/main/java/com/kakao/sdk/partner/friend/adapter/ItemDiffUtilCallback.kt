/*
 * Supplies DiffUtil with a comparison of two Item lists. setLists must run before any diff,
 * because both lists are lateinit and every method here would otherwise throw. Items count as the
 * same when their hashCodes are equal. Their contents then match on a per-type key: header title,
 * user uuid or chat id.
 */
package com.kakao.sdk.partner.friend.adapter

import androidx.recyclerview.widget.DiffUtil
import com.kakao.sdk.partner.friend.model.ChatItem
import com.kakao.sdk.partner.friend.model.FriendItem
import com.kakao.sdk.partner.friend.model.Item

internal class ItemDiffUtilCallback : DiffUtil.Callback() {
    private lateinit var oldList: List<Item>
    private lateinit var newList: List<Item>

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    fun setLists(oldList: List<Item>, newList: List<Item>) {
        this.oldList = oldList
        this.newList = newList
    }

    /**
     * old list와 new list 항목의 hashCode를 비교
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].hashCode() == newList[newItemPosition].hashCode()
    }

    /**
     * areItemsTheSame 가 성공한 데이터에 대해 내부 데이터가 변경되었는지 반환
     * 다른 itemViewType에 대해서는 false반환.
    * */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // Divider and EmptySearchResult match any item of their own kind. Mismatched kinds fall to
        // false, for example an old Header against a new Divider, as does any subtype not listed.
        return when(oldItem) {
            is Item.Header ->  if(newItem is Item.Header) oldItem.title == newItem.title else false
            is Item.Divider -> newItem is Item.Divider
            is Item.EmptySearchResult -> newItem is Item.EmptySearchResult
            is FriendItem.User -> if(newItem is FriendItem.User) oldItem.uuid == newItem.uuid else false
            is ChatItem.Chat -> if(newItem is ChatItem.Chat) oldItem.id == newItem.id else false
            else -> false
        }
    }
}
