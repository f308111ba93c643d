/*
 * Picks one of three theme-defined default profile images from an id, so the same id always maps
 * to the same image. It can also decode that image into a Bitmap, optionally scaled.
 */
package com.kakao.sdk.partner.friend.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.TypedValue

import com.kakao.sdk.v2.partner.friend.R

import kotlin.math.absoluteValue

internal fun getDefaultProfileImage(id: Int?, context: Context): TypedValue {
    val typedValue = TypedValue()

    // A negative id gives a negative remainder, so absoluteValue maps -4 (rem -1) to slot 1; a
    // null id uses slot 0.
    when ((id?.rem(3) ?: 0).absoluteValue) {
        0 -> context.theme.resolveAttribute(R.attr.default_profile_image1, typedValue, true)
        1 -> context.theme.resolveAttribute(R.attr.default_profile_image2, typedValue, true)
        2 -> context.theme.resolveAttribute(R.attr.default_profile_image3, typedValue, true)
    }

    return typedValue
}

internal fun getDefaultProfileImageBitmap(id: Int?, context: Context): Bitmap {
    val res = context.resources
    return BitmapFactory.decodeResource(
        res,
        getDefaultProfileImage(id.hashCode(), context).resourceId,
    )
}

internal fun getDefaultProfileImageBitmap(
    id: Int?,
    context: Context,
    width: Int,
    height: Int,
): Bitmap {
    val image = getDefaultProfileImageBitmap(id.hashCode(), context)

    return Bitmap.createScaledBitmap(image, width, height, true)
}
