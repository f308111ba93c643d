/*
 * Tells Retrofit how to turn a parameter that is not a String into text, using the kotlinx
 * serializer for its type. Returning null hands the type on to the next factory, or to Retrofit's
 * own toString conversion.
 */
package com.kakao.sdk.network

import com.kakao.sdk.common.util.KakaoJson
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Query, path and form values as the models serialize them: an enum by its serial name, a map, list or model as
 * its JSON text, a plain value as itself.
 */
internal object KakaoConverterFactory : Converter.Factory() {
    override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, String>? {
        if (type == String::class.java) return null
        // A type with no serializer makes the lookup throw; that yields null here instead of
        // failing Retrofit's setup.
        val serializer = runCatching { KakaoJson.json.serializersModule.serializer(type) }.getOrNull() ?: return null
        return Converter<Any, String> { value ->
            val element = KakaoJson.json.encodeToJsonElement(serializer, value)
            // A string primitive gives its content without quotes, and anything else gives its
            // JSON text. For example, a list [1, 2] gives [1,2], and an enum with SerialName "x"
            // gives x.
            if (element is JsonPrimitive && element.isString) element.content else element.toString()
        }
    }
}
