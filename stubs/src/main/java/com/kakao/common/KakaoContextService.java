package com.kakao.common;

import android.content.Context;

import com.kakao.util.helper.Utility;

import java.util.Locale;

/**
 * Stand-in for the older SDK's context service: reads the phase from the manifest meta-data
 * "com.kakao.sdk.Phase" (alpha, sandbox, beta or production; production when absent or unknown).
 */
public final class KakaoContextService {
    private static final KakaoContextService instance = new KakaoContextService();
    private PhaseInfo phaseInfo = new PhaseInfo(PhaseInfo.Phase.PRODUCTION);

    public static KakaoContextService getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        String phase = Utility.getMetadata(context, "com.kakao.sdk.Phase");
        PhaseInfo.Phase value = PhaseInfo.Phase.PRODUCTION;
        for (PhaseInfo.Phase p : PhaseInfo.Phase.values()) {
            if (p.name().equals(phase == null ? "" : phase.toUpperCase(Locale.US))) {
                value = p;
            }
        }
        phaseInfo = new PhaseInfo(value);
    }

    public PhaseInfo phaseInfo() {
        return phaseInfo;
    }
}
