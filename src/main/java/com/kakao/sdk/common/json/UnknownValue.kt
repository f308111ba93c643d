package com.kakao.sdk.common.json

/**
 * Marks the enum constant that a value no constant names decodes to.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class UnknownValue
