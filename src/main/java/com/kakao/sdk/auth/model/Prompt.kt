/*
 * Each value is the text that AuthCodeClient comma-joins into the authorize URI's prompt
 * parameter.
 */
package com.kakao.sdk.auth.model

/**
 * What the login page asks of the user; [CERT] signs with the electronic signature on login.
 */
enum class Prompt(val value: String) {
    CERT("cert"),
}
