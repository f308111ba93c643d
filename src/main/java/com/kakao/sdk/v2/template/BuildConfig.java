package com.kakao.sdk.v2.template;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "2.21.2-SNAPSHOT";
    public static final String LIBRARY_PACKAGE_NAME = "com.kakao.sdk.v2.template";
    public static final boolean DEBUG = false;

    // Fields from build type: release
    public static final String BUILD_TYPE = "release";

}
