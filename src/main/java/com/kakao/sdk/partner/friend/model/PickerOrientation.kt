/*
 * Has no serial names, unlike the server-facing filter enums here.
 */
package com.kakao.sdk.partner.friend.model

/**
 * The picker screen's orientation: as the device turns, or fixed.
 */
enum class PickerOrientation {
    AUTO, PORTRAIT, LANDSCAPE
}
