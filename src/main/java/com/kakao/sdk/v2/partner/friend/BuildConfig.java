package com.kakao.sdk.v2.partner.friend;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.kakao.sdk.v2.partner.friend";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1025;
  public static final String VERSION_NAME = "2.7.0-SNAPSHOT";
}
