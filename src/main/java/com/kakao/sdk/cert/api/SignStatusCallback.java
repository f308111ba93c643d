package com.kakao.sdk.cert.a;

import com.kakao.sdk.cert.model.SignStatusInfo;
import com.kakao.sdk.network.ApiCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Passes the status and error through unchanged, with no storing, unlike the session callbacks.
 */
public final class c extends ApiCallback<SignStatusInfo> {
    public final Function2<SignStatusInfo, Throwable, Unit> a;

    public c(Function2<? super SignStatusInfo, ? super Throwable, Unit> callback) {
        super(false, 1, null);
        this.a = (Function2<SignStatusInfo, Throwable, Unit>) callback;
    }

    @Override // com.kakao.sdk.network.ApiCallback
    public void onComplete(SignStatusInfo signStatusInfo, Throwable error) {
        this.a.invoke(signStatusInfo, error);
    }
}
