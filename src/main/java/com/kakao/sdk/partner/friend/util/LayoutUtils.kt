/*
 * Computes and caches the picker window size for the current screen, which the popup picker
 * activities read when they size their window. initialize must run first, because until then
 * pickerWidth and pickerHeight stay 0. Full-screen mode takes the whole display minus the status
 * bar. Popup mode caps each side at a maximum dimension resource and keeps a margin on both sides.
 */
package com.kakao.sdk.partner.friend.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration.ORIENTATION_PORTRAIT

import com.kakao.sdk.v2.partner.friend.R

internal object LayoutUtils {
    var pickerWidth: Int = 0
        private set
    var pickerHeight: Int = 0
        private set
    var orientation: Int = ORIENTATION_PORTRAIT
        private set
    var isPopup: Boolean = false
        private set

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun initialize(context: Context, isPopup: Boolean) {
        this.isPopup = isPopup
        orientation = context.resources.configuration.orientation

        // Looks up the status bar height by resource name, and uses 0 if the platform lacks that
        // resource.
        val statusBarHeight = context.resources
            .getIdentifier("status_bar_height", "dimen", "android")
            .takeIf { it > 0 }
            ?.let { context.resources.getDimensionPixelSize(it) }
            ?: 0

        val parentWidth = context.resources.displayMetrics.widthPixels
        val parentHeight = context.resources.displayMetrics.heightPixels - statusBarHeight

        val defaultMargin = if (orientation == ORIENTATION_PORTRAIT) {
            context.resources.getDimensionPixelSize(R.dimen.popup_min_margin) * 2
        } else {
            context.resources.getDimensionPixelSize(R.dimen.popup_min_margin_landscape) * 2
        }

        val minMarginWidth = parentWidth - defaultMargin
        val minMarginHeight = parentHeight - defaultMargin

        val maxPopupWidth = context.resources.getDimensionPixelSize(R.dimen.popup_max_width)
        val maxPopupHeight = context.resources.getDimensionPixelSize(R.dimen.popup_max_height)

        pickerWidth = when {
            !this.isPopup -> {
                parentWidth
            }
            // Example: a 1080 px wide screen with a 900 px maximum and 240 px of total margin
            // gives 1140 > 1080, so the width falls back to 840.
            maxPopupWidth + defaultMargin > parentWidth -> {
                minMarginWidth
            }
            else -> {
                maxPopupWidth
            }
        }

        pickerHeight = when {
            !this.isPopup -> {
                parentHeight
            }
            maxPopupHeight + defaultMargin > parentHeight -> {
                minMarginHeight
            }
            else -> {
                maxPopupHeight
            }
        }
    }
}
