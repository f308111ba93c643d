/*
 * Holds a category divider row and has no binding logic of its own.
 */
package com.kakao.sdk.friend.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.friend.binding.CategoryDividerBinding

internal class EmptyViewHolder(binding: CategoryDividerBinding) : RecyclerView.ViewHolder(binding.layout)
