package com.kakao.sdk.template.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * A message template the SDK defines, sent as its JSON with its "object_type".
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("object_type")
sealed interface DefaultTemplate

/**
 * A text message of up to 200 characters, with the [link] it opens.
 */
@Serializable
@SerialName("text")
data class TextTemplate(
    val text: String,
    val link: Link,
) : DefaultTemplate

/**
 * The web page a message opens.
 */
@Serializable
data class Link(
    @SerialName("web_url") val webUrl: String? = null,
)
