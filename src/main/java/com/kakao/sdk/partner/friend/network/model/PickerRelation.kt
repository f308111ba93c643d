/*
 * Marks whether a user is a friend on a service or not.
 */
package com.kakao.sdk.partner.friend.network.model

/**
 * Whether a user is a friend on a service.
 */
enum class PickerRelation {
    FRIEND, NOT_FRIEND
}
