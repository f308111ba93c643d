/*
 * Reduces the raw follow-channel reply to a success flag, carrying the channel id through
 * unchanged.
 */
package com.kakao.sdk.talk.model

data class FollowChannelResult(
    /**
     * 성공 여부
     */
    val success: Boolean,
    /**
     * 카카오톡 채널 아이디
     */
    val channelPublicId: String
) {
    companion object {
        /**
         * Only an exact, case-sensitive "success" status counts; "Success" or "fail" yield false.
         */
        fun fromResponse(response: FollowChannelResponse): FollowChannelResult {
            return FollowChannelResult(
                success = response.status == "success",
                channelPublicId = response.channelPublicId
            )
        }
    }
}
