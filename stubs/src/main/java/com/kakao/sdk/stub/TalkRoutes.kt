/*
 * Everything is read from and written to the in-memory data. A sent message is only appended to
 * its "messages" list and is never delivered. Friends, chats and members are sorted and paged here
 * by these simple rules.
 */
package com.kakao.sdk.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Stand-in for the API server's partner talk endpoints: the user's friends, chats and chat members, and messages to friends and
 * to chats, recorded in the data's "messages".
 */
internal fun ApiServer.talkRoutes() {
    route("GET", "/v1/friends") { request ->
        val me = user(request)
        val filter = request.param("friend_filter")
        var friends = friendsOf(me).filter { (_, friend) ->
            val registered = friend["app_registered"].asBoolean
            filter == null || filter == "none" || (filter == "registered") == registered
        }
        if (request.param("friend_type") == "story") friends = emptyList()
        friends = when (request.param("friend_order")) {
            "favorite" -> friends.sortedWith(compareBy({ !it.first["favorite"].asBoolean }, { it.second["nickname"].asString }))
            "age" -> friends.sortedBy { it.second["id"].asLong }
            else -> friends.sortedBy { it.second["nickname"].asString }
        }
        if (request.param("order") == "desc") friends = friends.reversed()
        val offset = request.param("offset")?.toInt() ?: 0
        val limit = request.param("limit")?.toInt() ?: 100
        val page = friends.drop(offset).take(limit)
        fun pageUrl(from: Int) = "https://$host/v1/friends?offset=$from&limit=$limit" +
            listOf("friend_filter", "friend_order", "order").mapNotNull { name -> request.param(name)?.let { "&$name=${it.uppercase()}" } }.joinToString("")
        val answer = JsonObject().apply {
            addProperty("total_count", friends.size)
            if (offset > 0) addProperty("before_url", pageUrl(maxOf(0, offset - limit)))
            if (offset + limit < friends.size) addProperty("after_url", pageUrl(offset + limit))
            add("elements", JsonArray().apply {
                page.forEach { (link, friend) ->
                    add(JsonObject().apply {
                        addProperty("id", friend["id"].asLong)
                        addProperty("uuid", friend["uuid"].asString)
                        addProperty("profile_nickname", friend["nickname"].asString)
                        addProperty("profile_thumbnail_image", url(friend["thumbnail_image"].asString))
                        addProperty("favorite", link["favorite"].asBoolean)
                        addProperty("app_registered", friend["app_registered"].asBoolean)
                        addProperty("allowed_msg", link["allowed_msg"]?.asBoolean ?: true)
                        addProperty("talk_os", friend["talk_os"].asString)
                        // Every friend gets the same relation, talk FRIEND and story NONE, where
                        // the real answer gives each friend's own relations.
                        add("relation", JsonObject().apply { addProperty("talk", "FRIEND"); addProperty("story", "NONE") })
                    })
                }
            })
        }
        ApiServer.Reply(200, answer.toString())
    }

    route("GET", "/v1/api/talk/chat/list") { request ->
        val me = user(request)
        val filters = request.param("filter")?.split(",")
        var chats = chatsOf(me).filter { chat ->
            val type = chat["chat_room_type"].asString
            filters == null || filters.all { filter ->
                when (filter) {
                    "open" -> type.startsWith("Open")
                    "regular" -> !type.startsWith("Open")
                    "direct" -> type.endsWith("DirectChat")
                    "multi" -> type.endsWith("MultiChat")
                    else -> true
                }
            }
        }.sortedBy { it["id"].asLong }
        if (request.param("order") == "desc") chats = chats.reversed()
        val page = chats.drop(request.param("offset")?.toInt() ?: 0).take(request.param("limit")?.toInt() ?: 100)
        val answer = JsonObject().apply {
            addProperty("total_count", chats.size)
            add("chats", JsonArray().apply {
                page.forEach { chat ->
                    val others = members(chat).filter { it["id"] != me["id"] }
                    add(JsonObject().apply {
                        addProperty("id", chat["id"].asLong)
                        addProperty("title", chat["title"].asString)
                        addProperty("member_count", members(chat).size)
                        add("display_member_images", JsonArray().apply { others.take(4).forEach { add(url(it["thumbnail_image"].asString)) } })
                        addProperty("chat_room_type", chat["chat_room_type"].asString)
                        addProperty("title_source", "room")
                    })
                }
            })
        }
        ApiServer.Reply(200, answer.toString())
    }

    route("GET", "/v1/api/talk/members") { request ->
        val me = user(request)
        val chat = chatOf(me, request.param("chat_id")?.toLongOrNull())
        val friendIds = friendsOf(me).map { it.second["id"].asLong }.toSet()
        val all = members(chat)
        var shown = (if (request.param("friends_only") == "true") all.filter { it["id"].asLong in friendIds } else all).sortedBy { it["id"].asLong }
        if (request.param("order") == "desc") shown = shown.reversed()
        val page = shown.drop(request.param("offset")?.toInt() ?: 0).take(request.param("limit")?.toInt() ?: 100)
        val withProfile = request.param("include_profile") == "true"
        val answer = JsonObject().apply {
            addProperty("active_members_count", all.size)
            addProperty("active_friends_count", all.count { it["id"].asLong in friendIds })
            add("members", JsonArray().apply {
                page.forEach { member ->
                    add(JsonObject().apply {
                        addProperty("id", member["id"].asLong)
                        addProperty("uuid", member["uuid"].asString)
                        addProperty("app_registered", member["app_registered"].asBoolean)
                        addProperty("msg_blocked", chat.getAsJsonArray("msg_blocked")?.contains(member["id"]) == true)
                        if (withProfile) {
                            addProperty("nickname", member["nickname"].asString)
                            addProperty("thumbnail_image", url(member["thumbnail_image"].asString))
                        }
                    })
                }
            })
        }
        ApiServer.Reply(200, answer.toString())
    }

    route("POST", "/v2/api/talk/message/send") { request ->
        val templateId = request.param("template_id")?.toLongOrNull()
        if (data.getAsJsonArray("templates").none { it.asJsonObject["id"].asLong == templateId }) {
            throw ApiServer.ApiFailure(400, -2, "template not found: $templateId")
        }
        sendMessage(request, JsonObject().apply {
            addProperty("template_id", templateId)
            request.param("template_args")?.let { add("template_args", JsonParser.parseString(it)) }
        })
    }

    route("POST", "/v2/api/talk/message/default/send") { request ->
        val template = request.param("template_object")?.let { JsonParser.parseString(it).asJsonObject }
        if (template?.get("object_type") == null) throw ApiServer.ApiFailure(400, -2, "template_object is not a template")
        sendMessage(request, JsonObject().apply { add("template_object", template) })
    }

    route("POST", "/v2/api/talk/message/scrap/send") { request ->
        val requestUrl = request.param("request_url")
        if (requestUrl?.startsWith("http") != true) throw ApiServer.ApiFailure(400, -2, "request_url is not a URL")
        sendMessage(request, JsonObject().apply {
            addProperty("request_url", requestUrl)
            request.param("template_id")?.let { addProperty("template_id", it.toLong()) }
            request.param("template_args")?.let { add("template_args", JsonParser.parseString(it)) }
        })
    }
}

/** [path] of this server as an absolute URL. */
internal fun ApiServer.url(path: String) = "https://$host$path"

/** The user of the data with [id]. */
internal fun ApiServer.userById(id: Long) = data.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asLong == id }

/** The user's friends: each link (with "favorite") and the friend. */
private fun ApiServer.friendsOf(me: JsonObject) = data.getAsJsonArray("friends").map { it.asJsonObject }
    .filter { it["user"] == me["id"] }
    .map { it to userById(it["friend"].asLong) }

/** The chats [me] is a member of. */
internal fun ApiServer.chatsOf(me: JsonObject) = data.getAsJsonArray("chats").map { it.asJsonObject }
    .filter { chat -> chat.getAsJsonArray("members").any { it == me["id"] } }

private fun ApiServer.chatOf(me: JsonObject, id: Long?) = chatsOf(me).firstOrNull { it["id"].asLong == id }
    ?: throw ApiServer.ApiFailure(400, -2, "not a chat of the user: $id")

private fun ApiServer.members(chat: JsonObject) = chat.getAsJsonArray("members").map { userById(it.asLong) }

/**
 * Records [message] for each receiver the user may send to (a friend's uuid, or a chat the user is in) and answers
 * which receivers got it.
 */
private fun ApiServer.sendMessage(request: ApiServer.Request, message: JsonObject): ApiServer.Reply {
    val me = user(request)
    val ids = JsonParser.parseString(request.param("receiver_ids") ?: "[]").asJsonArray.map { it.asString }
    val reachable = when (request.param("receiver_id_type")) {
        "uuid" -> friendsOf(me).map { it.second["uuid"].asString }
        "chat_id" -> chatsOf(me).map { it["id"].asString }
        else -> throw ApiServer.ApiFailure(400, -2, "receiver_id_type must be uuid or chat_id")
    }
    val received = ids.filter { it in reachable }
    if (!data.has("messages")) data.add("messages", JsonArray())
    received.forEach { receiver ->
        data.getAsJsonArray("messages").add(message.deepCopy().apply {
            addProperty("sender", me["id"].asLong)
            addProperty("receiver_id_type", request.param("receiver_id_type"))
            addProperty("receiver", receiver)
        })
    }
    return ApiServer.Reply(200, JsonObject().apply {
        add("successful_receiver_ids", JsonArray().apply { received.forEach { add(it) } })
    }.toString())
}
