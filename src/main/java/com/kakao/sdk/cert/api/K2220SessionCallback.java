/*
 * Completes a K2220 session request. A returned SessionInfo is kept in the manager's in-memory map
 * under the type's value, and saved as JSON in the app cache under the manager's storage key. The
 * caller's callback then gets the result.
 */
package com.kakao.sdk.cert.api;

import com.kakao.sdk.auth.model.CertType;
import com.kakao.sdk.cert.model.SessionInfo;
import com.kakao.sdk.common.util.KakaoJson;
import com.kakao.sdk.network.ApiCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class K2220SessionCallback extends ApiCallback<SessionInfo> {
    public final Function2<? super SessionInfo, ? super Throwable, Unit> callback;
    public final CertManager manager;

    public K2220SessionCallback(CertManager manager, Function2<? super SessionInfo, ? super Throwable, Unit> callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onComplete(SessionInfo sessionInfo, Throwable error) {
        if (sessionInfo != null) {
            CertManager certManager = this.manager;
            certManager.getSessionInfos().put(CertType.K2220.getValue(), sessionInfo);
            certManager.getAppCache().putString(certManager.storageKey(CertType.K2220), KakaoJson.INSTANCE.toJson(sessionInfo)).commit();
        }
        // Runs on success and on failure, after any caching, and passes both values through
        // unchanged.
        this.callback.invoke(sessionInfo, error);
    }
}
