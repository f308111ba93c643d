/*
 * Hosts the friend picker's Compose UI. The activity initializes LayoutUtils with the application
 * context, then sets MainScreen as its content. MainScreen is a themed, full-screen Surface that
 * has no children. ComposableSearchBar embeds the View-based SearchBar through AndroidView.
 * Greeting draws one text color taken both from the theme and from a resource.
 */
@file:JvmName("FriendPickerActivityKt")

package com.kakao.sdk.friend.composeui

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.kakao.sdk.friend.R
import com.kakao.sdk.friend.composeui.ui.theme.PickerTheme
import com.kakao.sdk.friend.util.LayoutUtils
import com.kakao.sdk.friend.view.SearchBar

internal class FriendPickerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before setContent, so initialization finishes before anything is composed.
        LayoutUtils.initialize(applicationContext, true)

        setContent {
            MainScreen()
        }
    }
}

@Composable
public fun MainScreen(){
    PickerTheme {
        Surface(modifier = Modifier.fillMaxSize()){
        }
    }
}

@Composable
fun ComposableSearchBar(modifier: Modifier = Modifier,
                        searchAction: (Context, String) -> Unit
) {
    // The factory builds the SearchBar once for each created view. The update block is empty, so a
    // searchAction passed on recomposition never reaches a view that already exists.
    AndroidView(
        modifier = modifier,
            factory = { context ->
            SearchBar(context).apply {
                setPlaceholderText(context.getString(R.string.search_bar_hint))
                setSearchAction(searchAction)
                this.editText
            }
        }
        ,update = { view ->
        }
        )
}

@Composable
fun Greeting(name: String) {
    BasicText(text = ("Hello $name!"), style = TextStyle(color = PickerTheme.colors.gray900s))
    BasicText(text = ("Hello $name!"), style = TextStyle(color = colorResource(id = R.color.daynight_gray900s)))
    BasicText(text = ("Hello $name!"), style = TextStyle(color = PickerTheme.colors.gray900s))
}

/**
 * Lets the IDE render MainScreen on a white background without launching the activity.
 */
@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    MainScreen()
}
