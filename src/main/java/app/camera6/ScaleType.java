/*
 * Two scaling choices, CenterCrop and CenterInside; entries holds them as a list in declaration
 * order.
 */
package app.camera6;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScaleType {
    CenterCrop,
    CenterInside;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
