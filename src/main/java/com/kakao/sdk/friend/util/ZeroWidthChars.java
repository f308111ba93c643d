/*
 * Lists five zero-width Unicode characters in one shared public array.
 */
package com.kakao.sdk.friend.util;

import org.jetbrains.annotations.NotNull;

public final class ZeroWidthChars {

    @NotNull
    public static final char[] zeroWidthChars = {'\u180e', '\u200b', '\u200c', '\u200d', '\u2060'};
}
