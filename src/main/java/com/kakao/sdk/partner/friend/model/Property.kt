/*
 * A Parcelable set of picker display options, in which every flag defaults to true and the search
 * placeholder defaults to null.
 */
package com.kakao.sdk.partner.friend.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Property(
    val title: String,
    val enableDarkMode: Boolean? = true,
    val enableLandscape: Boolean? = true,
    val enableSearch: Boolean? = true,
    val enableIndex: Boolean? = true,
    val searchPlaceHolder: String? = null,
    val showMyProfile: Boolean? = true,
    val showFavorite: Boolean? = true
) : Parcelable
