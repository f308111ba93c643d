/*
 * Passes a sign-status API result and any error straight to the caller's callback, with none of
 * the caching that the session callbacks do.
 */
package com.kakao.sdk.cert.api;

import com.kakao.sdk.cert.model.SignStatusInfo;
import com.kakao.sdk.network.ApiCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SignStatusCallback extends ApiCallback<SignStatusInfo> {
    public final Function2<? super SignStatusInfo, ? super Throwable, Unit> callback;

    public SignStatusCallback(Function2<? super SignStatusInfo, ? super Throwable, Unit> callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onComplete(SignStatusInfo signStatusInfo, Throwable error) {
        this.callback.invoke(signStatusInfo, error);
    }
}
