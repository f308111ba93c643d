package com.kakao.sdk.v2.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String LIBRARY_PACKAGE_NAME = "com.kakao.sdk.v2.common";

  public static final String VERSION_NAME = "2.21.4.2-SNAPSHOT";

}
