/*
 * The gameplay interaction modes, with a Kotlin EnumEntries list built once from values().
 */
package app.gameplay;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InteractionMode {
    WALK,
    ADD_BALL,
    MOVE,
    ADJUSTMENT,
    FIXED_BALL,
    PHOTO;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
