/*
 * Maps an enum to and from a JSON string by reflection over the enum's constant fields. serialize
 * writes the constant's SerialName value, or its plain name when it has none. deserialize searches
 * the constants for the same text. The class is open so that a serializer for one enum can extend
 * it with that enum's Class.
 */
package com.kakao.sdk.common.json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * An enum by the [SerialName] of its constants; a value no constant names decodes to the constant
 * marked [UnknownValue].
 */
open class GenericEnumSerializer<T : Enum<T>>(private val clazz: Class<T>) : KSerializer<T> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(clazz.name, PrimitiveKind.STRING)

    /**
     * Each enum constant is a public static field with the constant's name, so this finds the
     * field that carries its annotations.
     */
    private fun field(value: T) = clazz.getField(value.name)

    private fun serialName(value: T) = field(value).getAnnotation(SerialName::class.java)?.value ?: value.name

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(serialName(value))

    override fun deserialize(decoder: Decoder): T {
        val name = decoder.decodeString()
        val values = clazz.enumConstants
        // Matching is exact and case-sensitive. With no match, the enum must have a constant
        // marked UnknownValue, whose runtime retention lets isAnnotationPresent see it; otherwise
        // first throws NoSuchElementException.
        return values.firstOrNull { serialName(it) == name }
            ?: values.first { field(it).isAnnotationPresent(UnknownValue::class.java) }
    }
}
