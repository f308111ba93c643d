package com.kakao.sdk.friend.rx;

public final class BuildConfig {
  public static final String VERSION_NAME = "2.21.5";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.kakao.sdk.friend.rx";
}
