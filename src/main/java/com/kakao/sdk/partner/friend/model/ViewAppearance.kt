/*
 * Both picker param classes default it to the same shared constant.
 */
package com.kakao.sdk.partner.friend.model

/**
 * The picker's look: as the system (AUTO), always light, or always dark.
 */
enum class ViewAppearance {
    AUTO, LIGHT, DARK
}
