package com.kakao.sdk;

/**
 * Resource IDs of the SDK.
 */
public final class R {
	/** String resource IDs */
	public static final class string {
		/** Alert text about the application key */
		public static int com_kakao_alert_appKey = 0x7f020000;

		/** Alert text about installing KakaoTalk */
		public static int com_kakao_alert_install_kakaotalk = 0x7f020001;
	}

	/** Attribute resource IDs */
	public static final class attr {
	}
}
