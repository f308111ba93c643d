/*
 * Stages of a search, as reported by ChatViewModel.searchStatus.
 */
package com.kakao.sdk.partner.friend.viewmodel

enum class SearchStatus {
    READY, SEARCHING, DONE
}
