/*
 * Holds the paging, sort and filter options of a partner friends request. The secondary
 * constructor rebuilds these options from a URL's query parameters and leaves any absent parameter
 * null.
 */
package com.kakao.sdk.partner.talk.model

import android.net.Uri
import com.kakao.sdk.talk.model.FriendOrder
import com.kakao.sdk.talk.model.Order
import kotlinx.serialization.Serializable

@Serializable
data class PartnerFriendsContext(
    var offset: Int? = null,
    var limit: Int? = null,
    var order: Order? = null,
    var friendOrder: FriendOrder? = null,
    var friendFilter: FriendFilter? = null,
    var countryCodes: List<String>? = null,
    val url: String = "",
) {

    @Throws(IllegalArgumentException::class)
    constructor(url: String) : this() {
        val uri = Uri.parse(url) ?: throw IllegalArgumentException()
        // toInt throws NumberFormatException, a subclass of IllegalArgumentException, when offset
        // or limit is not numeric, e.g. "offset=abc".
        offset = uri.getQueryParameter("offset")?.toInt()
        limit = uri.getQueryParameter("limit")?.toInt()
        // Enum names must match exactly; an unknown value such as "order=up" yields null instead
        // of failing the whole parse.
        order =
            uri.getQueryParameter("order")?.let { value ->
                try { Order.valueOf(value) } catch (e: IllegalArgumentException) { null }
            }
        friendOrder =
            uri.getQueryParameter("friend_order")?.let { value ->
                try { FriendOrder.valueOf(value) } catch (e: IllegalArgumentException) { null }
            }
        friendFilter =
            uri.getQueryParameter("friend_filter")?.let { value ->
                try { FriendFilter.valueOf(value) } catch (e: IllegalArgumentException) { null }
            }
        // A value "KR,US" becomes ["KR", "US"], and the parts are not trimmed.
        countryCodes = uri.getQueryParameter("country_codes")?.split(",")
    }
}
