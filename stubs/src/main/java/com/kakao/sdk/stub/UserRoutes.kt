package com.kakao.sdk.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.Period

/** The account fields of [me], each with the scope the user must have granted to see it. */
private val accountScopes = mapOf(
    "email" to "account_email", "gender" to "gender", "age_range" to "age_range", "birthyear" to "birthday", "birthday" to "birthday",
)

/**
 * Stand-in for the API server's partner user calls (the user, age-verification info, upgrade of scopes) and the account pages'
 * age-verification page, on the data's accounts, age_auths, scopes and user_scopes.
 */
internal fun ApiServer.userRoutes() {
    route("GET", "/v2/user/me") { request ->
        val user = user(request)
        val id = user["id"].asString
        val granted = grantedScopes(id)
        val source = data.getAsJsonObject("accounts")[id]?.asJsonObject ?: JsonObject()
        val account = JsonObject().apply {
            addProperty("profile_needs_agreement", "profile_nickname" !in granted)
            if ("profile_nickname" in granted) add("profile", JsonObject().apply {
                add("nickname", user["nickname"])
                add("thumbnail_image_url", user["thumbnail_image"])
            })
            accountScopes.filterKeys { source.has(it) }.forEach { (field, scope) ->
                addProperty("${field}_needs_agreement", scope !in granted)
                if (scope in granted) add(field, source[field])
            }
        }
        val me = JsonObject().apply {
            add("id", user["id"])
            add("properties", JsonObject().apply { add("nickname", user["nickname"]); add("thumbnail_image", user["thumbnail_image"]) })
            add("kakao_account", account)
            add("for_partner", JsonObject().apply { add("uuid", user["uuid"]) })
            source["connected_at"]?.let { add("connected_at", it) }
        }
        ApiServer.Reply(200, me.toString())
    }

    route("GET", "/v2/user/age_auth") { request ->
        val record = data.getAsJsonObject("age_auths")[user(request)["id"].asString]?.asJsonObject
            ?: throw ApiServer.ApiFailure(403, -405, "age verification required")
        val level = record["auth_level"].asString
        val info = JsonObject().apply {
            addProperty("auth_level", level)
            addProperty("auth_level_code", level.last().digitToInt())
            request.param("age_limit")?.let { addProperty("bypass_age_limit", age(record, request.param("age_criteria")) >= it.toInt()) }
            add("authenticated_at", record["authenticated_at"])
            add("has_ci", record["has_ci"])
        }
        ApiServer.Reply(200, info.toString())
    }

    route("POST", "/v2/user/upgrade/scopes") { request ->
        val id = user(request)["id"].asString
        val asked = request.param("scopes")?.let { runCatching { JsonParser.parseString(it).asJsonArray }.getOrNull() }
            ?: throw ApiServer.ApiFailure(400, -2, "scopes must be a JSON array")
        val known = data.getAsJsonArray("scopes")
        asked.firstOrNull { it !in known }?.let { throw ApiServer.ApiFailure(400, -2, "unknown scope: $it") }
        val granted = data.getAsJsonObject("user_scopes").run { getAsJsonArray(id) ?: JsonArray().also { add(id, it) } }
        asked.filter { it !in granted }.forEach { granted.add(it) }
        ApiServer.Reply(200, scopeInfo(id).toString())
    }

    // The age-verification page: the user of the access token is verified if the data holds a verification at the
    // level asked for; the page redirects to return_url with the status (0 verified, 1 under the age limit,
    // 2 not verified, -1 unknown app or token).
    route("GET", "/ageauths/main.html") { request ->
        val returnUrl = request.param("return_url") ?: throw ApiServer.ApiFailure(400, -2, "return_url required")
        val userId = accessTokens[request.param("access_token")]
        val record = data.getAsJsonObject("age_auths")[userId?.toString() ?: ""]?.asJsonObject
        val status = when {
            userId == null || data.getAsJsonArray("apps").none { it.asJsonObject["app_key"].asString == request.param("auth_from") } -> -1
            record == null || (request.param("auth_level") ?: "") > record["auth_level"].asString -> 2
            request.param("age_limit")?.let { age(record, null) < it.toInt() } == true -> 1
            else -> 0
        }
        val target = "$returnUrl?status=$status"
        ApiServer.Reply(302, "<html><body><a href=\"$target\">Age verification done</a></body></html>", "text/html", mapOf("Location" to target))
    }
}

private fun ApiServer.grantedScopes(id: String): List<String> =
    data.getAsJsonObject("user_scopes").getAsJsonArray(id)?.map { it.asString }.orEmpty()

private fun ApiServer.scopeInfo(id: String): JsonObject = JsonObject().apply {
    addProperty("id", id.toLong())
    val granted = grantedScopes(id)
    add("scopes", JsonArray().apply {
        data.getAsJsonArray("scopes").forEach { scope ->
            add(JsonObject().apply { add("id", scope); addProperty("agreed", scope.asString in granted) })
        }
    })
}

/** The age of a verified birth date today: in full years, or counted from 1 at birth for the korean criteria. */
private fun age(record: JsonObject, criteria: String?): Int {
    val birth = LocalDate.parse(record["birth_date"].asString)
    val today = LocalDate.now()
    return if (criteria == "korean") today.year - birth.year + 1 else Period.between(birth, today).years
}
