package com.kakao.sdk.friend.util;

import java.util.Comparator;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public final class FriendNameComparator implements Comparator {

    // Blank names sort last; otherwise by character category, then by first character, then by full name.
    public final int compareNames(@Nullable String str, @Nullable String str2) {
        boolean leftBlank = str == null || StringsKt.isBlank(str);
        boolean rightBlank = str2 == null || StringsKt.isBlank(str2);
        if (leftBlank && rightBlank) {
            return 0;
        }
        if (leftBlank) {
            return 1;
        }
        if (rightBlank) {
            return -1;
        }
        char leftChar = CharClassifier.firstChar(str);
        char rightChar = CharClassifier.firstChar(str2);
        CharClassifier classifier = CharClassifier.INSTANCE;
        // Category decides first; for example, categories 1 and 3 give -2, so the left name sorts
        // earlier whatever its letters.
        int diff = classifier.categoryOf(leftChar) - classifier.categoryOf(rightChar);
        if (diff == 0) {
            diff = leftChar - rightChar;
            if (diff == 0) {
                // Same category and same first character: ordering falls back to String.compareTo,
                // which is case-sensitive.
                return str.compareTo(str2);
            }
        }
        return diff;
    }

    @Override
    public int compare(Object o, Object o1) {
        SortableItem sortableItem = (SortableItem) o;
        SortableItem sortableItem2 = (SortableItem) o1;
        // A null item is treated like a blank name and sorts last.
        return compareNames(sortableItem == null ? null : sortableItem.getName(), sortableItem2 == null ? null : sortableItem2.getName());
    }
}
