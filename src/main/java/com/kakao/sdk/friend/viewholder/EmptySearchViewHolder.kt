/*
 * Sets the top margin of the empty search result text, choosing among three dimension resources by
 * orientation and the checked flag.
 */
package com.kakao.sdk.friend.viewholder

import android.content.res.Configuration
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.friend.R
import com.kakao.sdk.friend.binding.EmptySearchResultBinding
import com.kakao.sdk.friend.util.DisplayUtils

internal class EmptySearchViewHolder(private val checked: Boolean, private val binding: EmptySearchResultBinding) : RecyclerView.ViewHolder(binding.layout) {

    /**
     * In landscape the checked flag picks the popup or the plain landscape dimension. In portrait
     * only a checked holder changes the margin, and the others keep the layout's own value. The
     * text's layout params must be LinearLayout params, or the cast throws.
     */
    fun applyEmptyMargin() {
        if (DisplayUtils.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val emptyText = binding.emptyText
            val emptyLayout = emptyText.layoutParams as LinearLayout.LayoutParams
            emptyLayout.topMargin =
                if (checked)
                    emptyText.resources.getDimensionPixelSize(R.dimen.popup_empty_search_result_margin_top_landscape)
                else
                    emptyText.resources.getDimensionPixelSize(R.dimen.empty_search_result_margin_top_landscape)
        } else if (checked) {
            val emptyText = binding.emptyText
            val emptyLayout = emptyText.layoutParams as LinearLayout.LayoutParams
            emptyLayout.topMargin =
                emptyText.resources.getDimensionPixelSize(R.dimen.popup_empty_search_result_margin_top)
        }
    }
}
