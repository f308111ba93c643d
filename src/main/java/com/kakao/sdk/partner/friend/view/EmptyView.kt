/*
 * A FrameLayout that inflates its binding into itself once, at construction. setText then changes
 * only the text view's string, taking a string resource id.
 */
package com.kakao.sdk.partner.friend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.kakao.sdk.v2.partner.friend.databinding.KakaoSdkEmptyFriendViewBinding

/**
 * The picker's empty state: an image and a line of text.
 */
class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = KakaoSdkEmptyFriendViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** Sets the text shown. */
    fun setText(resId: Int) {
        binding.emptyFriendText.setText(resId)
    }
}
