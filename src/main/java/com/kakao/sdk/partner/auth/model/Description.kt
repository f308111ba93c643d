/*
 * Declares an annotation that attaches a string to properties.
 */
package com.kakao.sdk.partner.auth.model

/**
 * Runtime retention keeps the string readable through reflection.
 */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class Description(val value: String)
