package com.kakao.sdk.friend.internal

import android.os.Parcelable

import com.kakao.sdk.friend.model.DefaultValues
import com.kakao.sdk.friend.model.PickerOrientation
import com.kakao.sdk.friend.model.ViewAppearance

import kotlinx.parcelize.Parcelize

/**
 * Both fields are nullable, so passing an explicit null overrides the DefaultValues defaults
 * rather than restoring them.
 */
@Parcelize
/**
 * A wrapper class for config param that 1. specifies the appearance of picker view and
 * 2. determine the orientation of the view.
 *
 */
class ViewSettingParams(
    val viewAppearance: ViewAppearance? = DefaultValues.DEFAULT_PICKER_VIEW_APPEARANCE,
    val orientation: PickerOrientation? = DefaultValues.DEFAULT_PICKER_ORIENTATION
) : Parcelable
