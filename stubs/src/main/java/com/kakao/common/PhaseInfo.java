package com.kakao.common;

/**
 * Stand-in for the older SDK's phase information: the server phase the app runs against.
 */
public final class PhaseInfo {
    public enum Phase {
        ALPHA, SANDBOX, BETA, PRODUCTION
    }

    private final Phase phase;

    PhaseInfo(Phase phase) {
        this.phase = phase;
    }

    public Phase phase() {
        return phase;
    }
}
