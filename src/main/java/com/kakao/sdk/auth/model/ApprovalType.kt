package com.kakao.sdk.auth.model

/**
 * The approval type the token requests carry; none unless an app's approval type is set.
 */
class ApprovalType(var value: String? = null)
