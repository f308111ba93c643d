/*
 * The contract for the current token: getToken may return null, setToken replaces the token and
 * clear removes it. TokenManager implements it, and TokenManagerProvider holds one.
 */
package com.kakao.sdk.auth;

import androidx.annotation.Nullable;

import com.kakao.sdk.auth.model.OAuthToken;

/**
 * Keeps the current token; Kotlin callers read it as {@code token} or {@code getToken()}.
 */
public interface TokenManageable {
    @Nullable
    OAuthToken getToken();

    void setToken(OAuthToken token);

    void clear();
}
