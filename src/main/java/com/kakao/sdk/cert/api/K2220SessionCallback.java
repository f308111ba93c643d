package com.kakao.sdk.cert.a;

import com.kakao.sdk.auth.model.CertType;
import com.kakao.sdk.cert.model.SessionInfo;
import com.kakao.sdk.common.util.KakaoJson;
import com.kakao.sdk.network.ApiCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class d extends ApiCallback<SessionInfo> {
    public final Function2<SessionInfo, Throwable, Unit> b;
    public final b a;

    public d(b storage, Function2<? super SessionInfo, ? super Throwable, Unit> callback) {
        super(false, 1, null);
        this.a = storage;
        this.b = (Function2<SessionInfo, Throwable, Unit>) callback;
    }

    @Override // com.kakao.sdk.network.ApiCallback
    public void onComplete(SessionInfo sessionInfo, Throwable error) {
        // On failure nothing is written, so any earlier stored session stays, and the callback
        // still gets the error.
        if (sessionInfo != null) {
            b certManager = this.a;
            // Both writes are keyed by K2220 and happen before the callback runs, so the caller
            // sees the new session already stored.
            certManager.e.put(CertType.K2220.getValue(), sessionInfo);
            certManager.c.putString(certManager.c(CertType.K2220), KakaoJson.INSTANCE.toJson(sessionInfo)).commit();
        }
        this.b.invoke(sessionInfo, error);
    }
}
