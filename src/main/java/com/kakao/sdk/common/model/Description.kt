package com.kakao.sdk.common.model

/**
 * A readable text for an enum constant or a property, kept for reflection.
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class Description(val value: String)
