/*
 * Adapts an API callback for sign-status results to a plain two-argument function, passing the
 * result and error straight through with no caching or checks.
 */
package com.kakao.sdk.cert.callback;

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
    public final void onComplete(SignStatusInfo result, Throwable error) {
        this.callback.invoke(result, error);
    }
}
