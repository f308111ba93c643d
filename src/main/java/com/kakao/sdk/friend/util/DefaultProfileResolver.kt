/*
 * Maps a sequence number to one of three theme profile placeholders, so equal numbers always get
 * the same image.
 */
package com.kakao.sdk.friend.util

import android.content.Context
import android.util.TypedValue
import com.kakao.sdk.friend.R
import kotlin.math.abs

internal fun resolveDefaultProfile(
    seq: Int?,
    context: Context
): TypedValue {
    val typedValue = TypedValue()
    // Because rem keeps the sign, abs folds it: -4 gives 1, and null gives image1.
    when(abs(seq?.rem(3) ?: 0)) {
        0 -> context.theme.resolveAttribute(R.attr.default_profile_image1, typedValue, true)
        1 -> context.theme.resolveAttribute(R.attr.default_profile_image2, typedValue, true)
        2 -> context.theme.resolveAttribute(R.attr.default_profile_image3, typedValue, true)
    }

    return typedValue
}
