/*
 * Holds the string keys shared by the partner user code: page and API paths, the return scheme,
 * and query or field names. AgeAuthManager uses the web path, scheme and query names to build the
 * age-auth URI, and it reads STATUS from the URI that comes back.
 */
package com.kakao.sdk.partner.user

internal object Constants {
    const val GUARDIAN_TOKEN = "guardian_token"
    /**
     * Used as the path of the age-auth web page, unlike the v2 paths below, which start with a
     * slash.
     */
    const val AGE_AUTH_PATH = "ageauths/main.html"
    const val V2_AGE_AUTH_PATH = "/v2/user/age_auth"
    const val V2_UPGRADE_SCOPES_PATH = "/v2/user/upgrade/scopes"
    const val AGE_CRITERIA = "age_criteria"
    const val AGE_AUTH_SCHEME = "ageauth"

    const val API_TYPE = "api"
    const val RETURN_URL = "return_url"
    const val AUTH_LEVEL = "auth_level"
    const val AUTH_LEVEL_CODE = "auth_level_code"
    const val BYPASS_AGE_LIMIT = "bypass_age_limit"
    const val AUTHENTICATED_AT = "authenticated_at"
    const val HAS_CI = "has_ci"

    const val AGE_LIMIT = "age_limit"
    const val SKIP_TERM = "skip_term"
    const val ADULTS_ONLY = "adults_only"
    const val TOKEN_TYPE = "token_type"
    const val ACCESS_TOKEN = "access_token"
    const val AUTH_FROM = "auth_from"
    const val UNDER_AGE = "under_age"
    const val STATUS = "status"

    const val ACCOUNT_CREATION_DATE_NEEDS_AGREEMENT = "account_creation_date_needs_agreement"
    const val ACCOUNT_CREATION_DATE = "account_creation_date"

    const val UNIFICATION_STATUS = "unification_status"

    const val CREATE_SHIPPING_ADDRESS_PATH = "/user/create/address"
    const val UPDATE_SHIPPING_ADDRESS_PATH = "/user/edit/address"
    const val REMAINING_INVITE_COUNT = "remaining_invite_count"
    const val REMAINING_GROUP_MSG_COUNT = "remaining_group_msg_count"
}
