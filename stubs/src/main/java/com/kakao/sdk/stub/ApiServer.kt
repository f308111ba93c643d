package com.kakao.sdk.stub

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.UUID
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * Stand-in for the SDK's servers (the API server, the authorization server and the account pages): one local
 * HTTPS server that keeps its own data, seeded from stub-data.json, and answers the SDK's calls from it.
 *
 * Its certificate is made for localhost by the build (target/stub-server.p12, path in the system property
 * stub.keystore); runs trust it through javax.net.ssl.trustStore. The SDK reaches it through the hosts given to
 * KakaoSdk.init: [host] for each.
 */
class ApiServer private constructor() {
    /** A request: its method, path, query and form parameters, and headers. */
    class Request(val method: String, val path: String, val params: Map<String, String>, val headers: Map<String, String>) {
        fun param(name: String): String? = params[name]
    }

    /** An answer: the status, the body and its type, and headers. */
    class Reply(val status: Int, val bytes: ByteArray, val contentType: String = "application/json", val headers: Map<String, String> = emptyMap()) {
        constructor(status: Int, body: String, contentType: String = "application/json", headers: Map<String, String> = emptyMap()) :
            this(status, body.toByteArray(), contentType, headers)
    }

    /** An error answer of the API server: {"code": .., "msg": ..}. */
    class ApiFailure(val status: Int, val code: Int, val msg: String) : RuntimeException(msg)

    /** An error answer of the authorization server: {"error": .., "error_description": ..}. */
    class AuthFailure(val status: Int, val error: String, val description: String) : RuntimeException(description)

    private val server: HttpsServer = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val routes = HashMap<String, (Request) -> Reply>()

    /** The data, as the seed file has it, changed by the calls since the last [reset]. */
    lateinit var data: JsonObject
        private set

    /** Access tokens issued, to the user id each stands for. */
    val accessTokens = HashMap<String, Long>()

    /** The host and port to give KakaoSdk.init for every server. */
    val host: String
        get() = "localhost:${server.address.port}"

    init {
        val password = "stubserver".toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            File(System.getProperty("stub.keystore", "target/stub-server.p12")).inputStream().use { load(it, password) }
        }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, password) }
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) })
        server.createContext("/") { exchange -> answer(exchange) }
        reset()
        authRoutes()
        talkRoutes()
        linkRoutes()
        userRoutes()
        certRoutes()
        pickerRoutes()
        server.start()
    }

    /** Seeds the data anew from stub-data.json and forgets the tokens issued. */
    @Synchronized
    fun reset() {
        data = seed()
        accessTokens.clear()
    }

    /** Answers [method] on [path] with [handler]; a [path] of * answers the paths no other route has. */
    fun route(method: String, path: String, handler: (Request) -> Reply) {
        routes["$method $path"] = handler
    }

    /** The user whose access token the request carries; else the API server's invalid-token error. */
    fun user(request: Request): JsonObject {
        val token = request.headers["authorization"]?.removePrefix("Bearer ")
        val id = accessTokens[token] ?: throw ApiFailure(401, -401, "this access token does not exist")
        return userById(id)
    }

    /** Issues an access token for the user [userId]. */
    fun issueAccessToken(userId: Long): String = UUID.randomUUID().toString().also { accessTokens[it] = userId }

    private fun answer(exchange: HttpExchange) {
        val reply = try {
            val query = exchange.requestURI.rawQuery
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val form = if (exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) body else null
            val request = Request(
                exchange.requestMethod,
                exchange.requestURI.path,
                decode(query) + decode(form),
                exchange.requestHeaders.mapKeys { it.key.lowercase() }.mapValues { it.value.first() },
            )
            val handler = routes["${request.method} ${request.path}"] ?: routes["${request.method} *"] ?: throw ApiFailure(404, -1, "no such api: ${request.path}")
            synchronized(this) { handler(request) }
        } catch (e: ApiFailure) {
            Reply(e.status, JsonObject().apply { addProperty("code", e.code); addProperty("msg", e.msg) }.toString())
        } catch (e: AuthFailure) {
            Reply(e.status, JsonObject().apply { addProperty("error", e.error); addProperty("error_description", e.description) }.toString())
        }
        val bytes = reply.bytes
        exchange.responseHeaders.add("Content-Type", "${reply.contentType}; charset=utf-8")
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun decode(text: String?): Map<String, String> =
        text?.split("&")?.filter { it.isNotEmpty() }?.associate {
            val (name, value) = (it.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }.orEmpty()

    companion object {
        private var running: ApiServer? = null

        /** Starts the server, or gives the one running, with its data seeded anew. */
        @JvmStatic
        @Synchronized
        fun start(): ApiServer = running?.apply { reset() } ?: ApiServer().also { running = it }

        /** Stops the server. */
        @JvmStatic
        @Synchronized
        fun stop() {
            running?.server?.stop(0)
            running = null
        }
    }
}

/** The data as stub-data.json seeds it. */
internal fun seed(): JsonObject =
    ApiServer::class.java.getResourceAsStream("/stub-data.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
