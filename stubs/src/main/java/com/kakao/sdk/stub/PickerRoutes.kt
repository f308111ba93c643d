/*
 * Friends, chats, consents and the display_all_profile flag are read from the in-memory data
 * rather than any real account.
 */
package com.kakao.sdk.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Stand-in for the friend picker's endpoints: the user's friends, chats and chat members, the picked users' consent
 * to share their profile, and the profile images (a small plain image per user, made in code).
 */
internal fun ApiServer.pickerRoutes() {
    val users = { data.getAsJsonArray("users").map { it.asJsonObject }.associateBy { it["id"].asLong } }

    /** A user as the picker lists them: the id only for users of the app, the image as a URL on this server. */
    fun profile(user: JsonObject) = JsonObject().apply {
        if (user["app_registered"].asBoolean) addProperty("id", user["id"].asLong)
        addProperty("uuid", user["uuid"].asString)
        addProperty("profile_nickname", user["nickname"].asString)
        addProperty("profile_thumbnail_image", url(user["thumbnail_image"].asString))
    }

    route("GET", "/v1/friends/sdk") { request ->
        val me = user(request)
        val registeredOnly = request.param("friend_filter") == "registered"
        val friends = data.getAsJsonArray("friends").map { it.asJsonObject }
            .filter { it["user"].asLong == me["id"].asLong }
            .mapNotNull { link -> users()[link["friend"].asLong]?.let { it to link } }
            .filter { (friend, _) -> !registeredOnly || friend["app_registered"].asBoolean }
            .take(request.param("limit")?.toInt() ?: Int.MAX_VALUE)
        val elements = JsonArray().apply {
            friends.forEach { (friend, link) ->
                add(profile(friend).apply {
                    addProperty("favorite", link["favorite"].asBoolean)
                    addProperty("app_registered", friend["app_registered"].asBoolean)
                    addProperty("talk_os", friend["talk_os"].asString)
                    addProperty("allowed_msg", link["allowed_msg"]?.asBoolean ?: true)
                })
            }
        }
        val answer = JsonObject().apply {
            addProperty("display_all_profile", data.getAsJsonObject("picker")["display_all_profile"].asBoolean)
            add("me", profile(me))
            add("friends", JsonObject().apply { add("elements", elements) })
        }
        ApiServer.Reply(200, answer.toString())
    }

    route("GET", "/v2/user/scopes/sdk") { request ->
        val ids = JsonParser.parseString(request.param("target_ids") ?: throw ApiServer.ApiFailure(400, -2, "target_ids required")).asJsonArray
        val answer = JsonArray().apply {
            ids.mapNotNull { users()[it.asLong] }.forEach { user ->
                val agreed = data.getAsJsonObject("user_scopes").getAsJsonArray(user["id"].asString)?.map { it.asString }.orEmpty()
                add(JsonObject().apply {
                    addProperty("id", user["id"].asLong)
                    addProperty("profile_nickname", "profile_nickname" in agreed)
                    addProperty("profile_image", "profile_image" in agreed)
                })
            }
        }
        ApiServer.Reply(200, answer.toString())
    }

    /** The user's chats of the kinds [filter] names (REGULAR: not open, OPEN: open ones; none: regular). */
    route("GET", "/v1/api/talk/chat/list/sdk") { request ->
        val user = user(request)
        val me = user["id"].asLong
        val filters = (request.param("filter") ?: "REGULAR").split(",")
        val elements = JsonArray().apply {
            chatsOf(user).filter { (if (it["chat_room_type"].asString.startsWith("Open")) "OPEN" else "REGULAR") in filters }
                .take(request.param("limit")?.toInt() ?: Int.MAX_VALUE)
                .forEach { chat ->
                    val others = chat.getAsJsonArray("members").map { it.asLong }.filter { it != me }
                    add(JsonObject().apply {
                        addProperty("id", chat["id"].asLong)
                        addProperty("title", chat["title"].asString)
                        addProperty("title_source", chat["title"].asString)
                        addProperty("member_count", others.size + 1)
                        add("display_member_images", JsonArray().apply {
                            others.take(4).mapNotNull { users()[it] }.forEach { add(url(it["thumbnail_image"].asString)) }
                        })
                        addProperty("chat_type", chat["chat_room_type"].asString)
                    })
                }
        }
        ApiServer.Reply(200, JsonObject().apply { add("elements", elements) }.toString())
    }

    /** The members of one of the user's chats but the user, only the user's friends where friends_only asks. */
    route("GET", "/v1/api/talk/members/sdk") { request ->
        val user = user(request)
        val me = user["id"].asLong
        val chat = chatsOf(user).firstOrNull { it["id"].asString == request.param("chat_id") }
            ?: throw ApiServer.ApiFailure(400, -2, "no such chat: ${request.param("chat_id")}")
        val friends = data.getAsJsonArray("friends").map { it.asJsonObject }.filter { it["user"].asLong == me }.map { it["friend"].asLong }
        val members = JsonArray().apply {
            chat.getAsJsonArray("members").map { it.asLong }
                .filter { it != me && (request.param("friends_only") != "true" || it in friends) }
                .mapNotNull { users()[it] }
                .forEach { member ->
                    val profile = profile(member)
                    add(JsonObject().apply {
                        profile["id"]?.let { add("id", it) }
                        add("uuid", profile["uuid"])
                        add("nickname", profile["profile_nickname"])
                        add("thumbnail_image_url", profile["profile_thumbnail_image"])
                        addProperty("app_registered", member["app_registered"].asBoolean)
                        addProperty("msg_blocked", chat.getAsJsonArray("msg_blocked")?.contains(member["id"]) == true)
                    })
                }
        }
        val answer = JsonObject().apply {
            addProperty("display_all_profile", data.getAsJsonObject("picker")["display_all_profile"].asBoolean)
            add("chat_members", JsonObject().apply { add("members", members) })
        }
        ApiServer.Reply(200, answer.toString())
    }

    /** The profile image of the user of the data whose thumbnail_image the path is. */
    route("GET", "*") { request ->
        val user = users().values.firstOrNull { it["thumbnail_image"].asString == request.path }
            ?: throw ApiServer.ApiFailure(404, -1, "no such api: ${request.path}")
        // Every profile image is this generated one-colour BMP, not the user's photo as the real
        // server serves it.
        ApiServer.Reply(200, bitmap(user["id"].asLong), "image/bmp")
    }
}

/**
 * A 4 x 4 BMP of one colour picked from [id].
 */
private fun bitmap(id: Long): ByteArray {
    fun le(value: Int) = listOf(value, value shr 8, value shr 16, value shr 24).map { it and 0xFF }
    val pixel = listOf((id * 37 % 256).toInt(), (id * 59 % 256).toInt(), (id * 83 % 256).toInt())
    val bytes = listOf('B'.code, 'M'.code) + le(102) + le(0) + le(54) +
        le(40) + le(4) + le(4) + listOf(1, 0, 24, 0) + le(0) + le(48) + le(0) + le(0) + le(0) + le(0) +
        List(16) { pixel }.flatten()
    return ByteArray(bytes.size) { bytes[it].toByte() }
}
