/*
 * Handles the reply to a K2220 session request. When a session arrives, it is stored in the
 * manager's in-memory map under the type's value and also written to the manager's app cache under
 * the key from CertManager.sessionKey. The result and error are then passed unchanged to the
 * caller's callback.
 */
package com.kakao.sdk.cert.callback;

import com.kakao.sdk.auth.model.CertType;
import com.kakao.sdk.cert.model.SessionInfo;
import com.kakao.sdk.common.util.KakaoJson;
import com.kakao.sdk.common.util.PersistentKVStore;
import com.kakao.sdk.network.ApiCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.serialization.StringFormat;

public final class K2220SessionCallback extends ApiCallback<SessionInfo> {
    public final CertManager manager;
    public final Function2<? super SessionInfo, ? super Throwable, Unit> callback;

    public K2220SessionCallback(CertManager manager, Function2<? super SessionInfo, ? super Throwable, Unit> callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(SessionInfo sessionInfo, Throwable error) {
        // A null session skips every write, so any session already cached for K2220 stays in
        // place; the callback still runs.
        if (sessionInfo != null) {
            // Keep the session in memory and persist it as JSON
            this.manager.sessionInfos.put(CertType.K2220.getValue(), sessionInfo);
            PersistentKVStore persistentKVStore = this.manager.appCache;
            String key = CertManager.sessionKey(CertType.K2220);
            StringFormat json = KakaoJson.INSTANCE.getJson();
            String sessionJson = json.encodeToString(SessionInfo.Companion.serializer(), sessionInfo);
            persistentKVStore.putString(key, sessionJson).commit();
        }
        // This runs after the cache write, so the caller sees the session already stored.
        this.callback.invoke(sessionInfo, error);
    }
}
