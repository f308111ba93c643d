package com.kakao.sdk.friend.composeui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.kakao.sdk.friend.util.LayoutUtils

internal class FriendPickerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContent, so it completes before any content is composed.
        LayoutUtils.initialize(applicationContext, true)

        setContent {
            MainScreen()
        }
    }
}
