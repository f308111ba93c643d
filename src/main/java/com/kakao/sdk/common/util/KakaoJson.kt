/*
 * Gives the SDK two JSON codecs. The first is a kotlinx.serialization Json, which Retrofit and
 * KakaoConverterFactory use for the models. The second is a Gson behind toJson and fromJson, which
 * honours @SerializedName. Dates go through DateSerializer wherever a model marks a Date field as
 * contextual.
 */
package com.kakao.sdk.common.util

import com.google.gson.Gson
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The SDK's JSON: [json] for the models (kotlinx.serialization), and [toJson] / [fromJson] by Gson
 * for plain values and the classes read by their Java type.
 */
object KakaoJson {
    /** Dates on the wire: ISO 8601 in UTC, to the second. */
    object DateSerializer : KSerializer<Date> {
        override val descriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

        /**
         * A new SimpleDateFormat is made on every call, because that class keeps parse state and
         * one shared instance would not suit concurrent calls.
         */
        private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        override fun serialize(encoder: Encoder, value: Date) = encoder.encodeString(format().format(value))

        /**
         * The trailing Z is a literal in the pattern, so text with an offset such as +09:00 in its
         * place throws ParseException.
         */
        override fun deserialize(decoder: Decoder): Date = format().parse(decoder.decodeString())!!
    }

    val json = Json {
        // Unknown keys are skipped. coerceInputValues turns a null or unknown enum value into the
        // property's default where it has one. With explicitNulls false, null properties are left
        // out of output and missing nullable ones decode as null.
        ignoreUnknownKeys = true
        coerceInputValues = true
        explicitNulls = false
        serializersModule = SerializersModule { contextual(Date::class, DateSerializer) }
    }

    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun <T> fromJson(string: String, type: Class<T>): T? = gson.fromJson(string, type)
}
