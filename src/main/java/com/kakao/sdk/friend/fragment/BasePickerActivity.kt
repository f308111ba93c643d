/*
 * Hosts the picker screen. On creation it checks that the shared ChatSessionManager session holds
 * a picker request, applies a theme and a forced orientation from the session's config, computes
 * the picker's pixel size into DisplayUtils, and adds the first fragment for whichever picker is
 * set. Leaving through finishWithError, or by a back press at the root, sends an error to the
 * session's resultReceiver and clears FriendRepositoryHolder and the session. onDestroy clears the
 * same shared state unless the activity is being recreated for a configuration change.
 */
package com.kakao.sdk.friend.fragment

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.model.KakaoSdkError
import com.kakao.sdk.friend.R
import com.kakao.sdk.friend.session.ChatSessionManager
import com.kakao.sdk.friend.model.PickerOrientation
import com.kakao.sdk.friend.model.ViewAppearance
import com.kakao.sdk.friend.support.FriendRepositoryHolder
import com.kakao.sdk.friend.util.DisplayUtils

internal abstract class BasePickerActivity: AppCompatActivity() {

    /**
     * Session singleton read below for the theme, popup mode, picker config and the choice of
     * first fragment.
     */
    val state = ChatSessionManager.getInstance()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If all four picker slots are empty, no request reached this activity, so the caller is
        // sent IllegalState.
        if(ChatSessionManager.getInstance().friendPicker == null && ChatSessionManager.getInstance().chatPicker == null && ChatSessionManager.getInstance().multiPicker == null &&  ChatSessionManager.getInstance().tabPicker == null) {
            finishWithError(ClientError(reason = ClientErrorCause.IllegalState))
        }

        // config theme
        val pickerConfig = state.pickerConfig
        val isPopup = state.isPopup

        // The theme depends on both appearance and isPopup. With no config, or any other
        // appearance, no theme is set here.
        if(pickerConfig?.appearance == ViewAppearance.LIGHT) {
            if(isPopup)
                setTheme(R.style.DayOnlyPopup)
            else
                setTheme(R.style.DayOnlyFull)
        } else if(pickerConfig?.appearance == ViewAppearance.DARK) {
            if(isPopup)
                setTheme(R.style.NightOnlyPopup)
            else
                setTheme(R.style.NightOnlyFull)
        }

        // force orientation
        try {
            // Any orientation other than PORTRAIT or LANDSCAPE leaves requestedOrientation
            // unchanged. An IllegalStateException from setting it is ignored, so the picker still
            // opens in the current orientation.
            if(pickerConfig?.orientation == PickerOrientation.PORTRAIT)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            else if(pickerConfig?.orientation == PickerOrientation.LANDSCAPE)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } catch (e: IllegalStateException) {/** pass **/}

        val context = applicationContext

        // update screen info
        DisplayUtils.orientation = context.resources.configuration.orientation

        var statusBarHeight = 0
        // The status bar height is looked up by its platform resource name. If the lookup returns
        // 0, the height stays 0 and the full display height is used.
        val resourceId: Int =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        }

        var screenWidth = context.resources.displayMetrics.widthPixels
        var screenHeight =
            context.resources.displayMetrics.heightPixels - statusBarHeight

        // The margin is doubled to cover both sides; for example, a 16px margin reserves 32px.
        var minMarginValue =
            if (DisplayUtils.orientation == Configuration.ORIENTATION_PORTRAIT)
                context.resources.getDimensionPixelSize(R.dimen.popup_min_margin) * 2
            else context.resources.getDimensionPixelSize(R.dimen.popup_min_margin_landscape) * 2

        val availableWidth = screenWidth - minMarginValue
        val availableHeight = screenHeight - minMarginValue

        var maxWidth = context.resources.getDimensionPixelSize(R.dimen.popup_max_width)
        var maxHeight = context.resources.getDimensionPixelSize(R.dimen.popup_max_height)

        // Popup example: with a screen width of 1080, a total margin of 32 and popup_max_width
        // 1200, 1232 > 1080, so the width becomes 1048; with a max width of 400 it stays 400. Full
        // screen uses the whole width and the height below the status bar.
        if(isPopup) {
            if (maxWidth + minMarginValue > screenWidth)
                maxWidth = availableWidth

            if (maxHeight + minMarginValue > screenHeight)
                maxHeight = availableHeight
        } else {
            maxWidth = screenWidth
            maxHeight = screenHeight
        }

        // These values are rewritten on every creation, including after rotation, so the shared
        // size follows the current configuration.
        DisplayUtils.width = maxWidth
        DisplayUtils.height = maxHeight

        // Runs only on first creation, because after recreation the fragment manager restores the
        // existing fragment. tabPicker takes precedence, then friendPicker, then chatPicker;
        // anything else falls back to TabFragment.
        if(savedInstanceState == null) {
            val pickerType: Class<out androidx.fragment.app.Fragment> = when {
                state.tabPicker != null -> TabFragment::class.java
                state.friendPicker != null -> FriendFragment::class.java
                state.chatPicker != null -> ChatFragment::class.java
                else -> TabFragment::class.java
            }

            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, pickerType.newInstance())
                .commit()

        }

        // Back handling goes through the dispatcher from API 33 on.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Only the root screen cancels the picker; with back stack entries this
                    // callback pops the top one.
                    if(supportFragmentManager.backStackEntryCount == 0) {
                        finishWithError(ClientError(reason = ClientErrorCause.Cancelled, msg = "cancelled."))
                    } else {
                        supportFragmentManager.popBackStack()
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // During a configuration change the repository and session must survive for the recreated
        // activity.
        if(!isChangingConfigurations) {
            FriendRepositoryHolder.repository = null
            ChatSessionManager.getInstance().destroy()
            finish()
        }
    }

    @Deprecated("This method was deprecated in API level 33.")
    override fun onBackPressed() {
        // At the root, the caller is sent Cancelled before the default back handling runs.
        if(supportFragmentManager.backStackEntryCount == 0) {
            finishWithError(ClientError(reason = ClientErrorCause.Cancelled, msg = "cancelled."))
        }
        super.onBackPressed()
    }

    /**
     * Sends RESULT_CANCELED with the error under "key.exception", if a receiver is set, then
     * clears the repository and session and finishes.
     */
    fun finishWithError(sdkError: KakaoSdkError) {
        ChatSessionManager.getInstance().resultReceiver?.send(Activity.RESULT_CANCELED, Bundle().apply {
            putSerializable("key.exception", sdkError)
        })
        FriendRepositoryHolder.repository = null
        ChatSessionManager.getInstance().destroy()
        finish()
    }

}
