package com.kakao.sdk.v2.partner.link;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.kakao.sdk.v2.partner.link";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1031;

  public static final String VERSION_NAME = "2.8.4";

  public static final boolean DEBUG = false;
}
