package com.kakao.sdk.partner.friend.network.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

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
@Serializable
data class PickerFriend(
    val id: Long?,
    val uuid: String,
    @SerialName("profile_nickname")
    val profileNickname: String?,
    @SerialName("profile_thumbnail_image")
    val profileThumbnailImage: String?,
    val favorite: Boolean?,
    @SerialName("service_user_id")
    val serviceUserId: Long?,
    @Deprecated(message = "해당 property는 'appRegistered'로 대체되었습니다. ")
    @SerialName("registered_to_app")
    val registeredToApp: Boolean?,
    @SerialName("app_registered")
    val appRegistered: Boolean?,
    val relation: PickerFriendRelation?,
    @SerialName("talk_os")
    val talkOs: String?,
    @Deprecated(message = "해당 property는 'allowedMsg'로 대체되었습니다. ")
    @SerialName("msg_allowed")
    val msgAllowed: Boolean?,
    @SerialName("allowed_msg")
    val allowedMsg: Boolean?,
    @SerialName("age_filtered")
    val ageFiltered: Boolean?
) : Parcelable
