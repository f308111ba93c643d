package com.kakao.sdk.link.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The API server's answer to a template validation: the template message to send, and what it says of the
 * template's arguments.
 */
@Serializable
data class ValidationResult(
    @SerialName("template_id") val templateId: Long? = null,
    @SerialName("template_args") val templateArgs: Map<String, String>? = null,
    @SerialName("template_msg") val templateMsg: JsonObject,
    @SerialName("warning_msg") val warningMsg: Map<String, String>? = null,
    @SerialName("argument_msg") val argumentMsg: Map<String, String>? = null,
)
