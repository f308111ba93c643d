/*
 * A friend row with any of these is dimmed and shows no checkbox.
 */
package com.kakao.sdk.partner.friend.model

/**
 * Why a friend is shown but can't be picked.
 */
enum class DisableSelectReason {
    MSG_BLOCKED, REGISTERED, UNREGISTERED
}
