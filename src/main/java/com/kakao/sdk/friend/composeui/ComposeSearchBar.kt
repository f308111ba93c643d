/*
 * Wraps the Compose SearchBar in an AbstractComposeView so View-based layouts can host it. The
 * typed text lives in saveable state, and each change is also handed to the onTextChange callback.
 */
package com.kakao.sdk.friend.composeui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.AbstractComposeView
import com.kakao.sdk.friend.composeui.ui.theme.PickerTheme

class ComposeSearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, private val hint: String, private val onTextChange: (String) -> Unit,
): AbstractComposeView(context, attrs, defStyle) {

    @Composable
    override fun Content() {
        PickerTheme {
            // rememberSaveable starts the text empty and keeps it across configuration changes.
            var textValue by rememberSaveable { mutableStateOf("") }

            SearchBar(value = textValue, hint = hint) {
                // Local state is updated before the callback so the field keeps showing the new
                // text.
                textValue = it
                onTextChange(it)
            }
        }
    }
}
