/*
 * Supplies two complete sets of layout sizes for a friend picker, one for a full-screen layout and
 * one for a popup layout, each packed into a Dimensions value. Each factory takes a default for
 * every title bar, search bar, list item, header, select-all, picked-view and tab value and
 * forwards each parameter unchanged, by name, into the Dimensions constructor. The two top-level
 * values are built once from those defaults when the file's properties are first initialized.
 * LocalDimensions carries one of these sets down the composition tree, so callers read sizes from
 * it rather than from either value directly.
 */
package com.kakao.sdk.friend.composeui.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Popup set built with every default of popupPickerDimensions, so it is generally smaller than the
 * full set, for example a search bar height of 30.dp against 36.dp and a list item squircle of
 * 30.dp against 40.dp.
 */
val PopupDimensions = popupPickerDimensions()

/**
 * Full-screen set built with every default of fullPickerDimensions, and also the fallback that
 * LocalDimensions hands out when nothing is provided above the reader.
 */
val FullDimensions = fullPickerDimensions()

/**
 * Being a static composition local, reads are not tracked one by one: providing a different
 * Dimensions, for example switching from FullDimensions to PopupDimensions, recomposes the whole
 * provided subtree instead of only the readers.
 */
val LocalDimensions = staticCompositionLocalOf<Dimensions> {
    // Runs only when a composable reads LocalDimensions with no provider above it, so the
    // full-screen sizes are what an unwrapped picker gets; by then FullDimensions has already been
    // initialized.
    FullDimensions
}

/**
 * Any argument can be overridden on its own while the rest keep the values shown:
 * fullPickerDimensions(searchBarHeight = 40.dp) returns the full set with only the search bar
 * height changed. Fractional values such as 17.5f.dp and 7.5f.dp are kept as given rather than
 * rounded, so the title bar done button gets 16.dp above and 17.5.dp below. Search bar top padding
 * defaults to 0.dp here, against 6.dp in the popup set.
 */
fun fullPickerDimensions(
    titleBarTextSize: TextUnit = 17.sp,
    titleBarTextPaddingStart: Dp = 12.dp,
    titleBarTextPaddingEnd: Dp = 14.dp,
    titleBarTextPaddingTop: Dp = 15.dp,
    titleBarTextPaddingBottom: Dp = 16.dp,
    titleBarBackButtonPaddingStart: Dp = 16.dp,
    titleBarBackButtonPaddingVertical: Dp = 16.dp,
    titleBarDoneButtonPaddingTop: Dp = 16.dp,
    titleBarDoneButtonPaddingBottom: Dp = 17.5f.dp,

    searchBarHeight: Dp = 36.dp,
    searchBarPaddingTop: Dp = 0.dp,
    searchBarEditTextPaddingTop: Dp = 7.5f.dp,
    searchBarEditTextPaddingBottom: Dp = 8.dp,
    searchBarEditTextPaddingStart: Dp = 16.dp,
    searchBarTextSize: TextUnit = 14.sp,
    searchBarDeleteButtonPadding: Dp = 10.dp,

    sideIndexPaddingVertical: Dp = 20.dp,

    pickedViewPaddingBottom: Dp = 17.dp,

    listItemSquirecleSize: Dp = 40.dp,
    listItemSquireclePaddingVertical: Dp = 8.dp,
    listItemNicknamePaddingStart: Dp = 12.dp,
    listItemNicknamePaddingTop: Dp = 16.5f.dp,
    listItemNicknamePaddingBottom: Dp = 17.5f.dp,
    listItemNicknameTextSize: TextUnit = 15.sp,
    listItemRejectTextPaddingStart: Dp = 12.dp,
    listItemRejectTextPaddingTop: Dp = 28.dp,
    listItemRejectTextPaddingBottom: Dp = 10.dp,
    listItemCheckboxSize: Dp = 20.dp,
    listItemCheckboxPaddingVertical: Dp = 18.dp,

    emptySearchResultTextSize: TextUnit = 15.sp,

    headerPaddingTop: Dp = 13.dp,
    headerPaddingBottom: Dp = 5.dp,

    categoryDividerPaddingTop: Dp = 8.dp,

    selectAllButtonHeight: Dp = 48.dp,
    selectAllButtonCheckImageHeight: Dp = 4.5f.dp,
    selectAllButtonTextSize: Dp = 13.dp,

    pickedViewPaddingHorizontal: Dp = 3.dp,
    pickedViewSquirecleSize: Dp = 40.dp,
    pickedViewSquireclePaddingTop: Dp = 4.dp,
    pickedViewNicknamePaddingTop: Dp = 6.dp,

    tabLayoutHeight: Dp = 44.dp,
    tabLayoutPaddingBottom: Dp = 8.dp,
) = Dimensions(
    titleBarTextSize = titleBarTextSize,
    titleBarTextPaddingStart = titleBarTextPaddingStart,
    titleBarTextPaddingEnd = titleBarTextPaddingEnd,
    titleBarTextPaddingTop = titleBarTextPaddingTop,
    titleBarTextPaddingBottom = titleBarTextPaddingBottom,
    titleBarBackButtonPaddingStart = titleBarBackButtonPaddingStart,
    titleBarBackButtonPaddingVertical = titleBarBackButtonPaddingVertical,
    titleBarDoneButtonPaddingTop = titleBarDoneButtonPaddingTop,
    titleBarDoneButtonPaddingBottom = titleBarDoneButtonPaddingBottom,

    searchBarHeight = searchBarHeight,
    searchBarPaddingTop = searchBarPaddingTop,
    searchBarEditTextPaddingTop = searchBarEditTextPaddingTop,
    searchBarEditTextPaddingBottom = searchBarEditTextPaddingBottom,
    searchBarEditTextPaddingStart = searchBarEditTextPaddingStart,
    searchBarTextSize = searchBarTextSize,
    searchBarDeleteButtonPadding = searchBarDeleteButtonPadding,

    sideIndexPaddingVertical = sideIndexPaddingVertical,

    pickedViewPaddingBottom = pickedViewPaddingBottom,

    listItemSquirecleSize = listItemSquirecleSize,
    listItemSquireclePaddingVertical = listItemSquireclePaddingVertical,
    listItemNicknamePaddingStart = listItemNicknamePaddingStart,
    listItemNicknamePaddingTop = listItemNicknamePaddingTop,
    listItemNicknamePaddingBottom = listItemNicknamePaddingBottom,
    listItemNicknameTextSize = listItemNicknameTextSize,
    listItemRejectTextPaddingStart = listItemRejectTextPaddingStart,
    listItemRejectTextPaddingTop = listItemRejectTextPaddingTop,
    listItemRejectTextPaddingBottom = listItemRejectTextPaddingBottom,
    listItemCheckboxSize = listItemCheckboxSize,
    listItemCheckboxPaddingVertical = listItemCheckboxPaddingVertical,

    emptySearchResultTextSize = emptySearchResultTextSize,

    headerPaddingTop = headerPaddingTop,
    headerPaddingBottom = headerPaddingBottom,

    categoryDividerPaddingTop = categoryDividerPaddingTop,

    selectAllButtonHeight = selectAllButtonHeight,
    selectAllButtonCheckImageHeight = selectAllButtonCheckImageHeight,
    selectAllButtonTextSize = selectAllButtonTextSize,

    pickedViewPaddingHorizontal = pickedViewPaddingHorizontal,
    pickedViewSquirecleSize = pickedViewSquirecleSize,
    pickedViewSquireclePaddingTop = pickedViewSquireclePaddingTop,
    pickedViewNicknamePaddingTop = pickedViewNicknamePaddingTop,

    tabLayoutHeight = tabLayoutHeight,
    tabLayoutPaddingBottom = tabLayoutPaddingBottom,
)

/**
 * Same parameter list and same pass-through into Dimensions as fullPickerDimensions, with tighter
 * defaults: the title bar text gets 7.dp top and 8.5.dp bottom padding instead of 15.dp and 16.dp,
 * and the text shrinks from 17.sp to 15.sp. Not every value is smaller:
 * pickedViewSquireclePaddingTop is 6.5.dp here against 4.dp in the full set, and
 * headerPaddingBottom is 5.dp in both. Adding a field to Dimensions means adding it to both
 * factories, since each passes its parameters by name into the constructor.
 */
fun popupPickerDimensions(
    titleBarTextSize: TextUnit = 15.sp,
    titleBarTextPaddingStart: Dp = 12.dp,
    titleBarTextPaddingEnd: Dp = 12.dp,
    titleBarTextPaddingTop: Dp = 7.dp,
    titleBarTextPaddingBottom: Dp = 8.5f.dp,
    titleBarBackButtonPaddingStart: Dp = 14.dp,
    titleBarBackButtonPaddingVertical: Dp = 7.dp,
    titleBarDoneButtonPaddingTop: Dp = 7.dp,
    titleBarDoneButtonPaddingBottom: Dp = 8.5f.dp,
    searchBarHeight: Dp = 30.dp,
    searchBarPaddingTop: Dp = 6.dp,
    searchBarEditTextPaddingTop: Dp = 5.dp,
    searchBarEditTextPaddingBottom: Dp = 6.dp,
    searchBarEditTextPaddingStart: Dp = 14.dp,
    searchBarTextSize: TextUnit = 13.sp,
    searchBarDeleteButtonPadding: Dp = 7.dp,
    sideIndexPaddingVertical: Dp = 12.dp,
    pickedViewPaddingBottom: Dp = 6.dp,
    listItemSquirecleSize: Dp = 30.dp,
    listItemSquireclePaddingVertical: Dp = 7.dp,
    listItemNicknamePaddingStart: Dp = 8.dp,
    listItemNicknamePaddingTop: Dp = 11.dp,
    listItemNicknamePaddingBottom: Dp = 12.5f.dp,
    listItemNicknameTextSize: TextUnit = 14.sp,
    listItemRejectTextPaddingStart: Dp = 8.dp,
    listItemRejectTextPaddingTop: Dp = 21.dp,
    listItemRejectTextPaddingBottom: Dp = 6.5f.dp,
    listItemCheckboxSize: Dp = 18.dp,
    listItemCheckboxPaddingVertical: Dp = 13.dp,
    emptySearchResultTextSize: TextUnit = 14.sp,
    headerPaddingTop: Dp = 9.dp,
    headerPaddingBottom: Dp = 5.dp,
    categoryDividerPaddingTop: Dp = 6.dp,
    selectAllButtonHeight: Dp = 40.dp,
    selectAllButtonCheckImageHeight: Dp = 4.dp,
    selectAllButtonTextSize: Dp = 12.dp,
    pickedViewPaddingHorizontal: Dp = 1.dp,
    pickedViewSquirecleSize: Dp = 34.dp,
    pickedViewSquireclePaddingTop: Dp = 6.5f.dp,
    pickedViewNicknamePaddingTop: Dp = 5.5f.dp,

    tabLayoutHeight: Dp = 38.dp,
    tabLayoutPaddingBottom: Dp = 4.dp,
) = Dimensions(
    titleBarTextSize = titleBarTextSize,
    titleBarTextPaddingStart = titleBarTextPaddingStart,
    titleBarTextPaddingEnd = titleBarTextPaddingEnd,
    titleBarTextPaddingTop = titleBarTextPaddingTop,
    titleBarTextPaddingBottom = titleBarTextPaddingBottom,
    titleBarBackButtonPaddingStart = titleBarBackButtonPaddingStart,
    titleBarBackButtonPaddingVertical = titleBarBackButtonPaddingVertical,
    titleBarDoneButtonPaddingTop = titleBarDoneButtonPaddingTop,
    titleBarDoneButtonPaddingBottom = titleBarDoneButtonPaddingBottom,

    searchBarHeight = searchBarHeight,
    searchBarPaddingTop = searchBarPaddingTop,
    searchBarEditTextPaddingTop = searchBarEditTextPaddingTop,
    searchBarEditTextPaddingBottom = searchBarEditTextPaddingBottom,
    searchBarEditTextPaddingStart = searchBarEditTextPaddingStart,
    searchBarTextSize = searchBarTextSize,
    searchBarDeleteButtonPadding = searchBarDeleteButtonPadding,

    sideIndexPaddingVertical = sideIndexPaddingVertical,

    pickedViewPaddingBottom = pickedViewPaddingBottom,

    listItemSquirecleSize = listItemSquirecleSize,
    listItemSquireclePaddingVertical = listItemSquireclePaddingVertical,
    listItemNicknamePaddingStart = listItemNicknamePaddingStart,
    listItemNicknamePaddingTop = listItemNicknamePaddingTop,
    listItemNicknamePaddingBottom = listItemNicknamePaddingBottom,
    listItemNicknameTextSize = listItemNicknameTextSize,
    listItemRejectTextPaddingStart = listItemRejectTextPaddingStart,
    listItemRejectTextPaddingTop = listItemRejectTextPaddingTop,
    listItemRejectTextPaddingBottom = listItemRejectTextPaddingBottom,
    listItemCheckboxSize = listItemCheckboxSize,
    listItemCheckboxPaddingVertical = listItemCheckboxPaddingVertical,

    emptySearchResultTextSize = emptySearchResultTextSize,

    headerPaddingTop = headerPaddingTop,
    headerPaddingBottom = headerPaddingBottom,

    categoryDividerPaddingTop = categoryDividerPaddingTop,

    selectAllButtonHeight = selectAllButtonHeight,
    selectAllButtonCheckImageHeight = selectAllButtonCheckImageHeight,
    selectAllButtonTextSize = selectAllButtonTextSize,

    pickedViewPaddingHorizontal = pickedViewPaddingHorizontal,
    pickedViewSquirecleSize = pickedViewSquirecleSize,
    pickedViewSquireclePaddingTop = pickedViewSquireclePaddingTop,
    pickedViewNicknamePaddingTop = pickedViewNicknamePaddingTop,

    tabLayoutHeight = tabLayoutHeight,
    tabLayoutPaddingBottom = tabLayoutPaddingBottom
)
