/*
 * Transactions, codes and times live only in the server's in-memory data, cut to the second. The
 * login page is a bare form. The messenger app's calls log in and sign at once as cert's
 * messenger_user, where the real app has its user confirm.
 */
package com.kakao.sdk.stub

import com.google.gson.JsonObject
import java.net.URLEncoder
import java.security.MessageDigest
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID

/**
 * Stand-in for the cert endpoints: prepare (a transaction and its cert token), the login that signs it (the account page, and
 * the messenger app's call) with its authorization code, the sign of the messenger app, the session and sign
 * status of a transaction. Transactions and codes are kept in the data's "cert" entry.
 */
internal fun ApiServer.certRoutes() {
    route("POST", "/oauth/cert/prepare") { request ->
        val appKey = app(request.param("client_id"))
        val tx = request.param("tx_id")?.let { txId ->
            cert.getAsJsonArray("transactions").map { it.asJsonObject }.firstOrNull { it["tx_id"].asString == txId }
                ?.takeIf { it["app_key"].asString == appKey && !it.has("signed_at") }
                ?: throw ApiServer.AuthFailure(400, "invalid_request", "transaction not open")
        } ?: JsonObject().also {
            val now = now()
            it.addProperty("tx_id", "tx-${UUID.randomUUID()}")
            it.addProperty("app_key", appKey)
            it.addProperty("requested_at", now.toString())
            it.addProperty("request_expired_at", now.plusSeconds(cert["request_seconds"].asLong).toString())
            cert.getAsJsonArray("transactions").add(it)
        }
        request.param("sign_data")?.let { tx.addProperty("sign_data", it) }
        val token = UUID.randomUUID().toString()
        tx.addProperty("cert_token", token)
        ApiServer.Reply(200, JsonObject().apply { addProperty("token", token) }.toString())
    }
    route("GET", "/oauth/authorize") { request ->
        app(request.param("client_id"))
        val action = "/oauth/authorize?" + request.params.entries.joinToString("&amp;") { (name, value) ->
            "${URLEncoder.encode(name, "UTF-8")}=${URLEncoder.encode(value, "UTF-8")}"
        }
        val page = """<html><body><form method="post" action="$action">""" +
            """<input name="email"/><input name="password" type="password"/><button>Log in</button></form></body></html>"""
        ApiServer.Reply(200, page, "text/html")
    }
    route("POST", "/oauth/authorize") { request ->
        val account = data.getAsJsonObject("accounts").entrySet().firstOrNull { (_, it) ->
            it.asJsonObject["email"]?.asString == request.param("email") && it.asJsonObject["password"]?.asString == request.param("password")
        }
        authorize(request, account?.key?.toLong())
    }
    route("POST", "/talk/oauth/authorize") { request -> authorize(request, cert["messenger_user"].asLong) }
    route("POST", "/talk/cert/sign") { request ->
        val tx = tx(request.param("tx_id"))
        if (tx.has("signed_at") || Instant.parse(tx["request_expired_at"].asString) < now()) {
            throw ApiServer.ApiFailure(400, -2, "the transaction can't be signed")
        }
        sign(tx, cert["messenger_user"].asLong)
        ApiServer.Reply(200, "{}")
    }
    route("GET", "/v1/api/cert/sign/session_info") { request ->
        val tx = signedTx(request)
        val session = JsonObject().apply {
            add("user_id", tx["user_id"])
            add("session_start_at", tx["session_start_at"])
            add("session_end_at", tx["session_end_at"])
        }
        ApiServer.Reply(200, session.toString())
    }
    route("GET", "/v1/api/cert/sign/check_status") { request ->
        val tx = signedTx(request)
        val status = JsonObject().apply {
            listOf("tx_id", "requested_at", "request_expired_at", "signed_at").forEach { add(it, tx[it]) }
        }
        ApiServer.Reply(200, status.toString())
    }
}

/** The token answer for an authorization code of a cert login: the user's access token and the transaction. */
internal fun ApiServer.codeToken(request: ApiServer.Request): ApiServer.Reply {
    // A code here never expires, while RFC 6749 recommends a lifetime of at most ten minutes.
    val code = cert.getAsJsonObject("codes").remove(request.param("code").orEmpty())?.asJsonObject
        ?: throw ApiServer.AuthFailure(400, "invalid_grant", "authorization code not found")
    // The verifier is always hashed with SHA-256, whatever code_challenge_method says, where RFC
    // 7636 also allows the plain method. A code issued without a challenge skips this check.
    val challenge = Base64.getUrlEncoder().withoutPadding()
        .encodeToString(MessageDigest.getInstance("SHA-256").digest(request.param("code_verifier").orEmpty().toByteArray()))
    if (code["client_id"].asString != request.param("client_id") || code["redirect_uri"].asString != request.param("redirect_uri") ||
        code["code_challenge"].takeUnless { it.isJsonNull }?.asString?.equals(challenge) == false
    ) {
        throw ApiServer.AuthFailure(400, "invalid_grant", "the code was issued for another request")
    }
    val token = accessToken(code["user_id"].asLong).apply { add("tx_id", code["tx_id"]) }
    return ApiServer.Reply(200, token.toString())
}

/** Now, to the second, as the SDK reads dates. */
private fun now() = Instant.now().truncatedTo(ChronoUnit.SECONDS)

private val ApiServer.cert: JsonObject
    get() = data.getAsJsonObject("cert")

internal fun ApiServer.app(appKey: String?): String =
    appKey?.takeIf { key -> data.getAsJsonArray("apps").any { it.asJsonObject["app_key"].asString == key } }
        ?: throw ApiServer.AuthFailure(401, "invalid_client", "unknown client_id: $appKey")

private fun ApiServer.tx(txId: String?): JsonObject =
    cert.getAsJsonArray("transactions").map { it.asJsonObject }.firstOrNull { it["tx_id"].asString == txId }
        ?: throw ApiServer.ApiFailure(400, -2, "no such transaction: $txId")

/** Signs [tx] as [userId] now; its session starts now. */
private fun ApiServer.sign(tx: JsonObject, userId: Long) {
    val now = now()
    tx.addProperty("user_id", userId)
    tx.addProperty("signed_at", now.toString())
    tx.addProperty("session_start_at", now.toString())
    tx.addProperty("session_end_at", now.plusSeconds(cert["session_seconds"].asLong).toString())
}

/** The signed transaction of the request, if the user's token or the app keys it carries own it. */
private fun ApiServer.signedTx(request: ApiServer.Request): JsonObject {
    val tx = tx(request.param("tx_id"))
    val authorization = request.headers["authorization"].orEmpty()
    val owner = if (authorization.startsWith("KakaoAK ")) {
        val appKey = runCatching { app(authorization.removePrefix("KakaoAK ")) }.getOrNull()
            ?: throw ApiServer.ApiFailure(401, -401, "invalid app key")
        request.headers["target-authorization"]?.removePrefix("KakaoAK ") ?: appKey
    } else {
        user(request)["id"].asLong.toString()
    }
    if (owner != tx["app_key"].asString && owner != tx["user_id"]?.asString) throw ApiServer.ApiFailure(403, -2, "not your transaction")
    if (!tx.has("signed_at")) throw ApiServer.ApiFailure(400, -2, "the transaction is not signed")
    return tx
}

/** Authorizes the login request for [userId] (null: the login failed): signs its cert transaction and redirects with a code. */
private fun ApiServer.authorize(request: ApiServer.Request, userId: Long?): ApiServer.Reply {
    val appKey = app(request.param("client_id"))
    if (request.param("redirect_uri") != "kakao$appKey://oauth") throw ApiServer.AuthFailure(400, "invalid_request", "redirect_uri mismatch")
    // A wrong email or password ends the flow at once with an access_denied redirect, where a real
    // login page lets the user try again.
    if (userId == null) return redirect(request, "error=access_denied&error_description=wrong+email+or+password")
    val tx = request.param("cert_token")?.let { token ->
        cert.getAsJsonArray("transactions").map { it.asJsonObject }.firstOrNull { it["cert_token"]?.asString == token }
    }
    if (request.param("prompt")?.split(",")?.contains("cert") == true) {
        if (tx == null || tx["app_key"].asString != appKey) return redirect(request, "error=invalid_request&error_description=invalid+cert_token")
        sign(tx, userId)
        tx.remove("cert_token")
    }
    val code = UUID.randomUUID().toString()
    cert.getAsJsonObject("codes").add(code, JsonObject().apply {
        addProperty("client_id", appKey)
        addProperty("redirect_uri", request.param("redirect_uri"))
        addProperty("code_challenge", request.param("code_challenge"))
        addProperty("user_id", userId)
        tx?.let { add("tx_id", it["tx_id"]) }
    })
    return redirect(request, "code=$code")
}

private fun redirect(request: ApiServer.Request, query: String) =
    ApiServer.Reply(302, "", "text/plain", mapOf("Location" to "${request.param("redirect_uri")}?$query"))
