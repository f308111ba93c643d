package com.kakao.sdk.partner.talk.rx;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.kakao.sdk.partner.talk.rx";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1010;
  public static final String VERSION_NAME = "2.0.3";
  public static final String LIBRARY_PACKAGE_NAME = "com.kakao.sdk.partner.talk.rx";
}
