/*
 * Chat-list filters, each sent to the server as its lowercase rawValue.
 */
package com.kakao.sdk.partner.talk.model

/**
 * 대화방 목록 필터, 서버에 [rawValue] 로 보냄
 */
enum class ChatFilter(val rawValue: String) {
    REGULAR("regular"),
    OPEN("open"),
    DIRECT("direct"),
    MULTI("multi")
}
