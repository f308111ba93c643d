package com.kakao.sdk.user.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 엑세스 토큰 정보
 *
 * @param id 회원번호
 * @param expiresIn 남은 유효 시간 (초 단위)
 * @param expiresInMillis 사용이 중단된 필드입니다. [expiresIn] 을 사용합니다.
 */
@Parcelize
data class AccessTokenInfo(
  val id: Long,
  val expiresIn: Long,
  @Deprecated("'초' 단위를 사용하는 'expiresIn' 속성으로 대체되었습니다.")
  @SerializedName("expiresInMillis")
  val expiresInMillis: Long?
) : Parcelable
