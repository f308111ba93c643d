package com.kakao.sdk.stub

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Stand-in for the API server's template validation for messages sent through the messenger app: a custom template from the
 * data's "templates" with its arguments filled in, a default template as the app gives it, or a scrap of a page.
 */
internal fun ApiServer.linkRoutes() {
    route("GET", "/v2/api/kakaolink/talk/template/validate") { request ->
        targetApp(request)
        validated(request, request.param("template_id")?.toLongOrNull(), JsonObject())
    }

    route("GET", "/v2/api/kakaolink/talk/template/default") { request ->
        targetApp(request)
        val template = request.param("template_object")?.let { JsonParser.parseString(it).asJsonObject }
        if (template?.get("object_type") == null) throw ApiServer.ApiFailure(400, -2, "template_object is not a template")
        ApiServer.Reply(200, JsonObject().apply { add("template_msg", template) }.toString())
    }

    route("GET", "/v2/api/kakaolink/talk/template/scrap") { request ->
        targetApp(request)
        val url = request.param("request_url")
        if (url?.startsWith("http") != true) throw ApiServer.ApiFailure(400, -2, "request_url is not a URL")
        val scrap = JsonObject().apply {
            // No page is fetched: the title is just the URL's host, where real scraping reads the
            // page itself.
            addProperty("title", url.substringAfter("://").substringBefore("/"))
            add("link", JsonObject().apply { addProperty("web_url", url) })
        }
        val templateId = request.param("template_id")?.toLongOrNull()
        if (templateId == null) ApiServer.Reply(200, JsonObject().apply { add("template_msg", scrap) }.toString())
        else validated(request, templateId, scrap)
    }
}

/** Checks the calling app (its key as KakaoAK authorization) and the target app. */
private fun ApiServer.targetApp(request: ApiServer.Request) {
    val caller = request.headers["authorization"]?.removePrefix("KakaoAK ")
    if (data.getAsJsonArray("apps").none { it.asJsonObject["app_key"].asString == caller }) {
        throw ApiServer.ApiFailure(401, -401, "invalid app key: $caller")
    }
    val key = request.param("target_app_key")
    if (data.getAsJsonArray("apps").none { it.asJsonObject["app_key"].asString == key }) {
        throw ApiServer.ApiFailure(400, -2, "unknown target_app_key: $key")
    }
}

/**
 * The custom template [templateId] over [base], its "${name}" arguments filled from template_args; an argument it
 * names and the request lacks goes into argument_msg, one it doesn't name into warning_msg.
 */
private fun ApiServer.validated(request: ApiServer.Request, templateId: Long?, base: JsonObject): ApiServer.Reply {
    val template = data.getAsJsonArray("templates").map { it.asJsonObject }.firstOrNull { it["id"].asLong == templateId }
        ?: throw ApiServer.ApiFailure(400, -2, "template not found: $templateId")
    val args = request.param("template_args")?.let { JsonParser.parseString(it).asJsonObject }?.entrySet()
        ?.associate { it.key to it.value.asString }.orEmpty()
    val names = template.getAsJsonArray("args").map { it.asString }
    var title = template["title"].asString
    // Arguments are filled into the title alone, so template_msg holds only that title over base,
    // where the real validation returns the whole filled-in template.
    args.forEach { (name, value) -> title = title.replace("\${$name}", value) }
    val answer = JsonObject().apply {
        addProperty("template_id", templateId)
        add("template_msg", base.deepCopy().apply { addProperty("title", title) })
        request.param("template_args")?.let { add("template_args", JsonParser.parseString(it)) }
        val missing = names - args.keys
        if (missing.isNotEmpty()) add("argument_msg", JsonObject().apply { missing.forEach { addProperty(it, "argument is missing") } })
        val unused = args.keys - names.toSet()
        if (unused.isNotEmpty()) add("warning_msg", JsonObject().apply { unused.forEach { addProperty(it, "argument is not in the template") } })
    }
    return ApiServer.Reply(200, answer.toString())
}
