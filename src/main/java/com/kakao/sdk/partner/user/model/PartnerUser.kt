/*
 * Holds a user record read from JSON, mapping its snake_case keys to camelCase properties, with
 * the account and partner sections kept as their own types.
 */
package com.kakao.sdk.partner.user.model

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PartnerUser(
  val id: Long?,
  val properties: Map<String, String>?,
  @SerialName("kakao_account") val kakaoAccount: PartnerAccount?,
  @SerialName("group_user_token") val groupUserToken: String?,
  @SerialName("has_signed_up") val hasSignedUp: Boolean?,
  @SerialName("for_partner") val forPartner: ForPartner?,
  @Contextual @SerialName("connected_at") val connectedAt: Date?,
  @Contextual @SerialName("synched_at") val synchedAt: Date?
)
