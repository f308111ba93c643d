package com.kakao.sdk.v2.partner.talk.rx;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1019;
  public static final String VERSION_NAME = "2.4.2-SNAPSHOT";

  /** 이 빌드에 적용된 Android 라이브러리 프로젝트의 패키지 이름입니다. */
  public static final String LIBRARY_PACKAGE_NAME = "com.kakao.sdk.v2.partner.talk.rx";
}
