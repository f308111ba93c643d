/*
 * Sits between the caller and the login. onCreate unpacks the receiver and login intent that
 * intent() packed, then starts the login either for a result or plainly. The answer arrives by
 * onActivityResult from the messenger app or by onNewIntent from the browser redirect. If neither
 * comes, onResume after a pause counts as a cancel. send answers the receiver once, drops it and
 * finishes, so later callbacks find no receiver.
 */
package com.kakao.sdk.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import androidx.core.os.BundleCompat
import com.kakao.sdk.common.model.AuthErrorResponse
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause

/**
 * Opens the login (the messenger app, for a result, or the account page in the browser) and gives the
 * authorization code that comes back to the app's scheme to the caller's receiver.
 */
class AuthCodeHandlerActivity : Activity() {
    /**
     * send sets this to null after the first answer, which keeps a later onResume from sending a
     * second, cancelled answer.
     */
    private var resultReceiver: ResultReceiver? = null
    /**
     * Stays false through the first onResume right after onCreate, so that first resume does not
     * cancel.
     */
    private var paused = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.getBundleExtra(KEY_BUNDLE)
        resultReceiver = bundle?.let { BundleCompat.getParcelable(it, KEY_RESULT_RECEIVER, ResultReceiver::class.java) }
        val loginIntent = bundle?.let { BundleCompat.getParcelable(it, KEY_LOGIN_INTENT, Intent::class.java) }
        // A start without both extras finishes at once, and no one is answered.
        if (resultReceiver == null || loginIntent == null) {
            finish()
            return
        }
        // The code checks containsKey rather than using a default value, so request code 0 still
        // starts for a result.
        if (bundle.containsKey(KEY_REQUEST_CODE)) {
            startActivityForResult(loginIntent, bundle.getInt(KEY_REQUEST_CODE))
        } else {
            startActivity(loginIntent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Android delivers onActivityResult before onResume, so a result found here is sent before
        // onResume's cancel check.
        val redirect = data?.data
        if (resultCode == RESULT_OK && redirect != null) {
            sendRedirect(redirect)
        } else {
            sendException(ClientError(ClientErrorCause.Cancelled))
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    /** Back from the login with neither a result nor a redirect: the user left it. */
    override fun onResume() {
        super.onResume()
        if (paused && resultReceiver != null) sendException(ClientError(ClientErrorCause.Cancelled))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent with no data is ignored; the next onResume then cancels.
        intent.data?.let { sendRedirect(it) }
    }

    /** The code of the redirect, or the authorization server's error it names. */
    private fun sendRedirect(uri: Uri) {
        val code = uri.getQueryParameter("code")
        if (code != null) {
            send(Activity.RESULT_OK, Bundle().apply { putString(KEY_CODE, code) })
            return
        }
        val response = AuthErrorResponse(uri.getQueryParameter("error") ?: "unknown", uri.getQueryParameter("error_description"))
        sendException(RxAuthApiManager.authError(302, response))
    }

    private fun sendException(error: Throwable) = send(Activity.RESULT_CANCELED, Bundle().apply { putSerializable(KEY_EXCEPTION, error) })

    private fun send(resultCode: Int, data: Bundle) {
        resultReceiver?.send(resultCode, data)
        resultReceiver = null
        finish()
    }

    internal companion object {
        const val KEY_BUNDLE = "key.bundle"
        const val KEY_RESULT_RECEIVER = "key.result.receiver"
        const val KEY_LOGIN_INTENT = "key.login.intent"
        const val KEY_REQUEST_CODE = "key.request.code"
        const val KEY_CODE = "key.code"
        const val KEY_EXCEPTION = "key.exception"

        /** Starts [loginIntent] (for a result with [requestCode] where one is given) and answers [receiver]. */
        fun intent(context: Context, loginIntent: Intent, requestCode: Int?, receiver: ResultReceiver) =
            Intent(context, AuthCodeHandlerActivity::class.java).apply {
                putExtra(KEY_BUNDLE, Bundle().apply {
                    putParcelable(KEY_RESULT_RECEIVER, receiver)
                    putParcelable(KEY_LOGIN_INTENT, loginIntent)
                    requestCode?.let { putInt(KEY_REQUEST_CODE, it) }
                })
                // Starting an activity from a context that is not an activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }
}
