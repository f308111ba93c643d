package com.kakao.sdk.partner.talk.rx;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE_NAME = "com.kakao.sdk.partner.talk.rx";
    public static final int VERSION_CODE = 1011;
    public static final String VERSION_NAME = "2.0.4";
}
