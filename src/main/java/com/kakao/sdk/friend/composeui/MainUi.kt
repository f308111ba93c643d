/*
 * A Compose search field for the friend picker: a rounded, tinted bar holding a single-line text
 * field that shows a hint while empty and the typed text plus a clear icon otherwise. The caller
 * owns the text: SearchBar only displays the value it is given and reports edits and clears
 * through onTextChange, so the caller must feed each new value back in or typing will not appear.
 * Two previews render the bar under the normal and popup themes.
 */
package com.kakao.sdk.friend.composeui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.kakao.sdk.friend.R
import com.kakao.sdk.friend.composeui.ui.theme.PickerTheme

@Composable
internal fun SearchBar(
    modifier: Modifier = Modifier,
    text: String = "",
    hint: String,
    onTextChange: (typed: String) -> Unit
) {
    // The outer Box always fills the width and ignores the caller's modifier, which is applied to
    // the inner chain instead.
    Box(modifier = Modifier.fillMaxWidth()) {
        // Padding comes before height, so the margins sit outside the bar and the height measures
        // only the bar itself.
        val searchIconModifier = modifier
            .padding(horizontal = dimensionResource(R.dimen.search_bar_margin_horizontal))
            .padding(
                top = PickerTheme.dimensions.searchBarPaddingTop,
                bottom = dimensionResource(R.dimen.search_bar_margin_bottom)
            )
            .height(PickerTheme.dimensions.searchBarHeight)
        // Clipping before background gives the gray fill the 7dp rounded corners; the background
        // also stays inside the padding set above.
        val searchBarModifier = searchIconModifier
            .clip(RoundedCornerShape(7.dp))
            .background(PickerTheme.colors.gray050a)
            .fillMaxWidth()

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = searchBarModifier
        ) {
            BasicTextField(
                value = text,
                onValueChange = onTextChange,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                textStyle = TextStyle(
                    color = PickerTheme.colors.gray900s,
                    fontSize = PickerTheme.dimensions.searchBarTextSize
                ),
                cursorBrush = SolidColor(PickerTheme.colors.yellow550s),
                decorationBox = { innerTextField ->
                    // Only the hint is shown while the text is empty
                    if (text.isEmpty()) {
                        // The hint's start padding equals the Spacer width in the other branch, so
                        // hint and typed text begin at the same x position.
                        BasicText(
                            text = hint,
                            style = TextStyle(
                                color = PickerTheme.colors.gray400s,
                                fontSize = PickerTheme.dimensions.searchBarTextSize
                            ),
                            modifier = Modifier.padding(
                                start = PickerTheme.dimensions.searchBarEditTextPaddingStart
                            )
                        )
                    } else {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Spacer(
                                modifier = Modifier.width(
                                    PickerTheme.dimensions.searchBarEditTextPaddingStart
                                )
                            )
                            // weight(1f) gives the text all width left after the spacer and icon,
                            // keeping the clear icon pinned at the end of the row.
                            Box(modifier = Modifier.weight(1f)) { innerTextField() }
                            // clickable is applied before padding, so the tap area includes the
                            // padding around the icon; indication = null means no ripple on tap.
                            Image(
                                painter = painterResource(id = R.drawable.kakao_sdk_ico_clear),
                                contentDescription = null,
                                modifier = Modifier
                                    .clickable(
                                        indication = null,
                                        interactionSource = MutableInteractionSource()
                                    ) {
                                        // Clearing goes through the same callback with an empty
                                        // string; once the caller passes "" back, the decoration
                                        // switches to the hint branch.
                                        onTextChange("")
                                    }
                                    .padding(PickerTheme.dimensions.searchBarDeleteButtonPadding),
                                colorFilter = ColorFilter.tint(color = PickerTheme.colors.gray200a)
                            )
                        }
                    }
                }
            )
        }
    }
}

/**
 * The text is fixed and the callback ignores edits, so this preview always shows the non-empty
 * branch with the clear icon.
 */
@Composable
fun PreviewSearchBar() {
    PickerTheme {
        SearchBar(
            text = "search keyword",
            hint = "Enter search keyword"
        ) {}
    }
}

@Composable
fun PreviewPopupSearchBar() {
    // Same bar as above, rendered with isPopup = true so its colors and dimensions come from that
    // theme variant.
    PickerTheme(isPopup = true) {
        SearchBar(
            text = "search keyword",
            hint = "Enter search keyword"
        ) {}
    }
}
