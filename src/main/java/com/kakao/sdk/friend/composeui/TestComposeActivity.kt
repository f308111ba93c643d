/*
 * Launchable activity that only composes MainScreen, skipping the LayoutUtils initialization that
 * FriendPickerActivity performs.
 */
package com.kakao.sdk.friend.composeui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

// TestComposeActivity.kt (내부용 테스트 액티비티)
internal class TestComposeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            MainScreen()
        }
    }
}
