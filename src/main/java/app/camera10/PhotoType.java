package app.camera10;

import K9.EnumEntries;
import K9.EnumEntriesKt;

/**
 * Constant order fixes both the ordinals and the order of entries.
 */
public enum PhotoType {
    REGULAR_PHOTO,
    VIDEO_360,
    AR_360,
    REGULAR_VIDEO;

    /**
     * Built from values(), so entries follow declaration order.
     */
    private static final EnumEntries<PhotoType> entries = EnumEntriesKt.enumEntries(values());
}
