package com.kakao.sdk.partner.friend.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The friends list for the picker: the user's own profile, the friends, and whether the app may show every
 * friend's profile unmasked.
 */
@Serializable
data class PickerUsers<T>(
    @SerialName("display_all_profile")
    val displayAllProfile: Boolean = false,
    val me: Me? = null,
    val friends: PickerElements<T>,
)

/**
 * A list as the server pages it.
 */
@Serializable
data class PickerElements<T>(val elements: List<T>?)
