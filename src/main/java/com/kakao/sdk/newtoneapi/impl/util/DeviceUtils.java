/*
 * Reports two device traits for the speech SDK: whether the screen layout counts as tablet-sized,
 * and whether the device model is outside a fixed list of unsupported models.
 */
package com.kakao.sdk.newtoneapi.impl.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

/**
 * 디바이스 관련 util
 *
 */
public class DeviceUtils {

    /**
     * check device is tablet
     */
    public static boolean isTablet(Context context) {
        // Masking keeps only the screen-size bits, so the large size class and any class above it
        // count as a tablet.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * check supported device
     */
    public static boolean isSupportedDevice() {
        String MODEL_NAME_KT_TAB = "enspert_e201";
        String MODEL_NAME_CLIQ = "MB525";

        String [] notSupportedDevices = new String[] {
                MODEL_NAME_KT_TAB,
                MODEL_NAME_CLIQ
        };

        // Matching against Build.MODEL is exact and case-sensitive, so any model not in this list
        // is reported as supported.
        for (String device : notSupportedDevices) {
            if (device.equals(Build.MODEL)) return false;
        }

        return true;
    }

}
