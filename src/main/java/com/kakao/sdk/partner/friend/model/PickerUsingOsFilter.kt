/*
 * Has no serial names, so renaming a constant changes the OS name derived from it.
 */
package com.kakao.sdk.partner.friend.model

/**
 * Lists only friends who use the messenger on this OS; the names, lower-cased, are the OS names the server gives.
 */
enum class PickerUsingOsFilter {
    ALL, ANDROID, IOS
}
