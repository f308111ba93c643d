package com.kakao.sdk.partner.friend.network.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 친구 정보를 담은 객체입니다.
 *
 * @param id: 앱과 사용자 간 고유 id
 * @param uuid 사용자 친구 uuid
 * @param profileNickname 프로필 닉네임
 * @param profileThumbnailImage 프로필 썸네일 이미지
 * @param favorite 즐겨찾기
 * @param serviceUserId 서비스 고유 id
 * @param appRegistered 앱 가입 여부
 * @param relation 친구 관계 정보
 * @param talkOs 사용자의 talk 사용 디바이스 정보
 * @param allowedMsg 메시지 수신 허용 여부
 */
@Parcelize
data class PickerFriend(
    val id: Long?,
    val uuid: String,
    val profileNickname: String?,
    val profileThumbnailImage: String?,
    val favorite: Boolean?,
    val serviceUserId: Long?,
    @Deprecated(message = "해당 property는 'appRegistered'로 대체되었습니다. ")
    val registeredToApp: Boolean?,
    val appRegistered: Boolean?,
    val relation: PickerFriendRelation?,
    val talkOs: String?,
    @Deprecated(message = "해당 property는 'allowedMsg'로 대체되었습니다. ")
    val msgAllowed: Boolean?,
    val allowedMsg: Boolean?,
    val ageFiltered: Boolean?
) : Parcelable
