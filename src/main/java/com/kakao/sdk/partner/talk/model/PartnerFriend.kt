/*
 * Holds one Kakao Talk friend record that kotlinx.serialization decodes from JSON. It carries data
 * only and has no logic. Properties marked with @SerialName are read from snake_case keys, and two
 * of those key names come from Constants.
 */
package com.kakao.sdk.partner.talk.model

import com.kakao.sdk.partner.talk.Constants
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * uuid is the only non-nullable property, so a JSON null for it makes decoding fail. The
 * deprecated registeredToApp and msgAllowed are decoded independently of appRegistered and
 * allowedMsg, and no property is derived from another.
 */
@Serializable
data class PartnerFriend(
    /**
     * 친구의 회원번호
     */
    val id: Long?,
    /**
     * 친구의 고유 ID
     */
    val uuid: String,
    /**
     * 카카오 닉네임
     */
    @SerialName("profile_nickname")
    val profileNickname: String?,
    /**
     * 카카오 프로필 사진 URL
     */
    @SerialName("profile_thumbnail_image")
    val profileThumbnailImage: String?,
    /**
     * 즐겨찾기 친구 여부
     */
    val favorite: Boolean?,
    /**
     * 해당 카카오톡 친구가 ' 사용자의 클라이언트ID ' 에 해당하는 애플리케이션을
     * 설치했으며 연결된 AccountUser 회원 상태이면 true 반환. 그렇지 않으면 false 반환
     */
    @Deprecated("해당 property는 'appRegistered'로 대체되었습니다. ")
    val registeredToApp: Boolean?,
    /**
     * 해당 카카오톡 친구가 '사용자의 클라이언트ID' 에 해당하는
     * 애플리케이션을 설치/실행한 상태이면 true 반환. 그렇지 않으면 false 반환
     */
    @SerialName(Constants.APP_REGISTERED)
    val appRegistered: Boolean?,
    /**
     * 사용자와의 친구 관계
     */
    val relation: FriendRelation?,
    /**
     * 친구의 단말정보, Android, iOS 또는 기타{Etc}
     */
    @SerialName(Constants.TALK_OS)
    val talkOs: String?,
    /**
     * 메시지 수신 가능 여부, true. false, null
     */
    @Deprecated("해당 property는 'allowedMsg'로 대체되었습니다.")
    val msgAllowed: Boolean?,
    /**
     * 해당 카카오톡 친구가 ' 사용자의 클라이언트 ID'에 해당하는 애플리케이션을 설치/실행한 상태에서
     * 카카오톡 메시지를 전송할 수 있을 경우 true 반환 . 카카오 계정 메시지 blocked 상태였다면 false 반환
     */
    @SerialName("allowed_msg")
    val allowedMsg: Boolean?
)
