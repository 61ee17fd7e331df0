/*
 * String parsing helpers that build a file name from an image path and split a string on x into
 * integers.
 */
package com.brinedex.misc.extensions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class StringExtensionsKt {
    public static final Pair<String, String> parseImageName(String str) {
        List<String> segments = str != null ? StringsKt.split(str, new String[]{"/"}, false, 0) : null;
        if (segments == null) {
            segments = CollectionsKt.listOf("");
        }
        // Uses the second-to-last path segment as the parent, or the only segment when there is
        // just one. For "a/b/photo.png?timestamp=42" the parent is "b".
        String parentSegment = segments.get(CollectionsKt.getLastIndex(segments) == 0 ? 0 : CollectionsKt.getLastIndex(segments) - 1);
        List<String> nameAndTimestamp = StringsKt.split(CollectionsKt.last(segments), new String[]{"?timestamp="}, false, 0);
        List<String> nameParts = StringsKt.split(CollectionsKt.first(nameAndTimestamp), new String[]{"."}, false, 0);
        String extension = CollectionsKt.last(nameParts);
        Object baseName = CollectionsKt.first(nameParts);
        Object timestamp = CollectionsKt.last(nameAndTimestamp);
        // Tracing the same example gives ("photo_b_42.png", "png"). The first element joins the
        // base name, parent and timestamp, and the second is the extension alone.
        return new Pair<>(baseName + "_" + parentSegment + "_" + timestamp + "." + extension, extension);
    }

    public static final List<Integer> parseIntList(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // The split on "x" is case-sensitive, so "1920x1080" gives [1920, 1080].
        List<String> parts = StringsKt.split(str, new String[]{"x"}, false, 0);
        ArrayList<Integer> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        Iterator<String> it = parts.iterator();
        while (it.hasNext()) {
            String part = it.next();
            int value = 0;
            try {
                value = Integer.parseInt(part);
            } catch (NumberFormatException unused) {
            }
            // A part that is not a valid int adds 0 rather than being dropped, so "12xab" gives
            // [12, 0] and the list size always matches the number of parts.
            arrayList.add(value);
        }
        return arrayList;
    }
}
