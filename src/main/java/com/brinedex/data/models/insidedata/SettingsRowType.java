/*
 * Lists the two kinds of settings rows; getEntries returns an EnumEntries list built once from
 * values().
 */
package com.brinedex.data.models.insidedata;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SettingsRowType {
    ICON,
    SWITCH;

    private static final EnumEntries<SettingsRowType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SettingsRowType> getEntries() {
        return $ENTRIES;
    }
}
