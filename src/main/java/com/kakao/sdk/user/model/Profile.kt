package com.kakao.sdk.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 카카오계정의 프로필 정보
 *
 * @param nickname 닉네임
 * @param thumbnailImageUrl 프로필 미리보기 이미지 URL
 * @param profileImageUrl 프로필 이미지 URL
 */
@Serializable
data class Profile(
    val nickname: String?,
    @SerialName("thumbnail_image_url") val thumbnailImageUrl: String?,
    @SerialName("profile_image_url") val profileImageUrl: String?
)
