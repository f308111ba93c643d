/*
 * Holds the select-all row and switches its label, radio state and click action between select all
 * and deselect all.
 */
package com.kakao.sdk.friend.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.friend.R
import com.kakao.sdk.friend.binding.ChatMemberItemBinding

internal class SelectAllViewHolder(
    private val binding: ChatMemberItemBinding,
    private var selectAllCallback: () -> Unit,
    private var deselectAllCallback: () -> Unit
) : RecyclerView.ViewHolder(binding.layout) {

    fun bindSelectAll(allChecked: Boolean) {
        if (allChecked) {
            binding.nameText.text = binding.root.context.getString(R.string.deselect_all)
        } else {
            binding.nameText.text = binding.root.context.getString(R.string.select_all)
        }

        binding.radioButton.isChecked = allChecked
        // The listener keeps the allChecked value from bind time, so the owner must rebind after
        // the selection changes, or the same callback fires again.
        binding.root.setOnClickListener {
            if (allChecked) {
                deselectAllCallback()
            } else {
                selectAllCallback()
            }
        }
    }
}
