/*
 * Status events that TabViewModel sends to each picker tab.
 */
package com.kakao.sdk.partner.friend.viewmodel

enum class TabStatus {
    READY, DONE, CANCELED, CLEARED
}
