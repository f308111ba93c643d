package com.kakao.sdk.v2.partner.auth;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.kakao.sdk.v2.partner.auth";
  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "2.20.1";
}
