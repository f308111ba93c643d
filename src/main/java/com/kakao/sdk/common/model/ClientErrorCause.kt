/*
 * The kinds of failure that happen on the device, each with the text that ClientError uses as its
 * message by default.
 */
package com.kakao.sdk.common.model

enum class ClientErrorCause(val description: String) {
    Cancelled("User cancelled the operation."),
    IllegalState("Illegal state."),
    BadParameter("Bad parameter."),
    NotSupported("Not supported."),
    Unknown("Unknown error."),
}
