/*
 * Compares items by their names, so it can be passed straight to sorting APIs. compare unwraps
 * each item and delegates to compareNames.
 */
package com.kakao.sdk.friend.util;

import java.util.Comparator;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public final class FriendNameComparator implements Comparator {

    // Blank names sort last; otherwise by character category, then by first character, then by full name.
    public final int compareNames(@Nullable String leftName, @Nullable String rightName) {
        // A null name is treated the same as an all-whitespace one, so two such names compare
        // equal.
        boolean leftBlank = leftName == null || StringsKt.isBlank(leftName);
        boolean rightBlank = rightName == null || StringsKt.isBlank(rightName);
        if (leftBlank && rightBlank) {
            return 0;
        }
        if (leftBlank) {
            return 1;
        }
        if (rightBlank) {
            return -1;
        }
        char leftChar = CharClassifier.firstChar(leftName);
        char rightChar = CharClassifier.firstChar(rightName);
        CharClassifier classifier = CharClassifier.INSTANCE;
        // The category difference is returned as it is, so only its sign matters to callers. A
        // lower category sorts earlier.
        int diff = classifier.categoryOf(leftChar) - classifier.categoryOf(rightChar);
        if (diff == 0) {
            diff = leftChar - rightChar;
            if (diff == 0) {
                return leftName.compareTo(rightName);
            }
        }
        return diff;
    }

    @Override
    public int compare(Object left, Object right) {
        // These are raw casts: an argument that is not a SortableItem throws ClassCastException. A
        // null item is compared like a blank name.
        SortableItem leftItem = (SortableItem) left;
        SortableItem rightItem = (SortableItem) right;
        return compareNames(leftItem == null ? null : leftItem.getName(), rightItem == null ? null : rightItem.getName());
    }
}
