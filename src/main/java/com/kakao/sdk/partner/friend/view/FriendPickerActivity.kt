/*
 * Friend-picker screen built on PickerActivity: the overrides read the passed Parcelable as
 * PickerFriendRequestParams and use it to pick a day or night theme and a sensor-based
 * orientation. setFragment then places a FriendPickerFragment in the picker layout.
 */
package com.kakao.sdk.partner.friend.view

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable

import com.kakao.sdk.partner.friend.model.PickerFriendRequestParams
import com.kakao.sdk.partner.friend.model.PickerOrientation
import com.kakao.sdk.partner.friend.model.ViewAppearance
import com.kakao.sdk.v2.partner.friend.R

internal class FriendPickerActivity : PickerActivity() {
    /**
     * Only LIGHT and DARK force a day or night style. Any other appearance keeps the current
     * theme.
     */
    override fun setViewAppearance(isPopup: Boolean, param: Parcelable) {
        // A param of any other type throws ClassCastException here. The === check is sound because
        // enum constants are single instances.
        if ((param as PickerFriendRequestParams).viewAppearance === ViewAppearance.LIGHT) {
            setTheme(if (isPopup) R.style.DayOnlyPopup else R.style.DayOnlyFull)
        } else if (param.viewAppearance === ViewAppearance.DARK) {
            setTheme(if (isPopup) R.style.NightOnlyPopup else R.style.NightOnlyFull)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun setViewOrientation(param: Parcelable) {
        // SENSOR orientations still let the device flip 180 degrees. Any other orientation value
        // leaves the requested orientation as it was.
        if ((param as PickerFriendRequestParams).orientation === PickerOrientation.PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        } else if (param.orientation === PickerOrientation.LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        }
    }

    /**
     * add, unlike replace, puts one more FriendPickerFragment on top of whatever the container
     * already holds.
     */
    override fun setFragment() {
        // fragment_container must exist in kakao_sdk_activity_picker for this add to work.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_container, FriendPickerFragment())
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kakao_sdk_activity_picker)
    }
}
