/*
 * Holds one shared instance each of itself, an ItemComparator and a FriendNameComparator, created
 * once when the class initializes.
 */
package com.kakao.sdk.friend.util;

import org.jetbrains.annotations.NotNull;

public final class SingletonHolder {

    @NotNull
    public static final SingletonHolder instance = new SingletonHolder();

    @NotNull
    public static final ItemComparator entryComparator = new ItemComparator();

    @NotNull
    public static final FriendNameComparator nameComparator = new FriendNameComparator();
}
