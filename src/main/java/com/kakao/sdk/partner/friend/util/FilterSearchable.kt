/*
 * Declares a filterKeyword string that implementing types must expose.
 */
package com.kakao.sdk.partner.friend.util

interface FilterSearchable {
    val filterKeyword: String
}
