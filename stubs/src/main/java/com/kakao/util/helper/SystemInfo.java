package com.kakao.util.helper;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Stand-in for the older SDK's device information: the KA header sent with each request, built from the device and,
 * once initialized, the app's package.
 */
public final class SystemInfo {
    private static String origin;

    private SystemInfo() {
    }

    public static void initialize(Context context) {
        origin = context.getPackageName();
    }

    /** e.g. "os/android-35 lang/en-US device/Pixel origin/com.example.app". */
    public static String getKAHeader() {
        return "os/android-" + Build.VERSION.SDK_INT + " lang/" + Locale.getDefault().toLanguageTag()
                + " device/" + Build.MODEL.replaceAll("\\s", "_") + (origin == null ? "" : " origin/" + origin);
    }
}
