/*
 * Checks runtime permissions for the speech library. checkMandatoryPermission and hasPermission
 * only query and log. checkAudioRecordPermission, given an Activity, either shows a toast or opens
 * the system dialog for RECORD_AUDIO. The dialog uses REQUEST_RECORD_AUDIO as its request code,
 * and the Activity's permission-result callback receives that code with the user's answer.
 */
package com.kakao.sdk.newtoneapi.impl.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

public final class PermissionUtils {

    /**
     * Request code for the record-audio dialog; the Activity matches it in its permission-result
     * callback to find this request's answer.
     */
    public static final int REQUEST_RECORD_AUDIO = 1;
    /**
     * check mandatory permission
     */
    public static boolean checkMandatoryPermission(Context context, String permission){
        // A missing permission is only logged here and never requested, so the caller must stop on
        // false.
        if (!hasPermission(context, permission)){
            String message = "[speechRecognizer] Library requires permission "+permission +
                    "\nPlease add a \"uses-permission\" element in the \"AndroidManifest.xml\" />";
            Log.e("SpeechRecognizer", message);
            return false;
        }
        return true;
    }
    /**
     * has permission
     */
    public static boolean hasPermission(Context context, String permission){
        // checkCallingOrSelfPermission also passes when a calling IPC process holds the
        // permission, not only this app.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * check audio record permission, requesting it if needed
     */
    public static boolean checkAudioRecordPermission(final Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.RECORD_AUDIO)) {
                // The rationale branch only shows a toast telling the user to allow the microphone
                // in settings; no request is issued.
                Toast.makeText(activity,
                        "마이크 사용 권한이 없습니다. 설정에서 마이크 사용 권한을 허용으로 바꿔야 음성인식이 가능합니다.",
                        Toast.LENGTH_LONG).show();
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.RECORD_AUDIO}, PermissionUtils.REQUEST_RECORD_AUDIO);
            }

            // False is returned both after the toast and after the dialog is launched, so a grant
            // arrives later through the Activity's callback and the caller has to try again then.
            return false;
        }

        return true;
    }
}
