/*
 * Lists four capture kinds: still photo, regular video and two 360-degree variants.
 */
package app.camera10;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PhotoType {
    REGULAR_PHOTO,
    VIDEO_360,
    AR_360,
    REGULAR_VIDEO;

    private static final EnumEntries<PhotoType> entries = EnumEntriesKt.enumEntries(values());
}
