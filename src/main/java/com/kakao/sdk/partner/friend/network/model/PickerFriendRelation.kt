package com.kakao.sdk.partner.friend.network.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * 사용자와 친구와의 관계
 *
 * @param talk 카카오톡 관련 정보
 * @param story 카카오스토리 관련 정보
 */
@Parcelize
@Serializable
data class PickerFriendRelation(
    val talk: PickerRelation,
    val story: PickerRelation
) : Parcelable
