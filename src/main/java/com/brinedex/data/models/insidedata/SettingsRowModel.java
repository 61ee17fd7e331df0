/*
 * Settings row that pairs a row kind (ICON or SWITCH) with an optional icon. The id and name go to
 * BaseSettingsRowModel.
 */
package com.brinedex.data.models.insidedata;

import kotlin.jvm.internal.Intrinsics;

public class SettingsRowModel extends BaseSettingsRowModel {
    /**
     * Nullable. SwitchSettingRowModel always passes null here.
     */
    private final Integer icon;
    private final SettingsRowType type;

    /**
     * type and name must be non-null; icon may be null.
     */
    public SettingsRowModel(int i, SettingsRowType type, String name, Integer icon) {
        super(i, name);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        this.type = type;
        this.icon = icon;
    }

    public final Integer getIcon() {
        return this.icon;
    }

    public final SettingsRowType getType() {
        return this.type;
    }
}
