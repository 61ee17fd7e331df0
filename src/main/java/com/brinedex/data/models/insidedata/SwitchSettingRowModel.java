/*
 * Settings row whose type is always SWITCH and whose icon is always null, with a checked flag that
 * can change after construction.
 */
package com.brinedex.data.models.insidedata;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchSettingRowModel extends SettingsRowModel {
    /**
     * The only mutable state of the row, changed in place through setChecked.
     */
    private boolean isChecked;

    public SwitchSettingRowModel(int i, String name, boolean isChecked) {
        super(i, SettingsRowType.SWITCH, name, null);
        Intrinsics.checkNotNullParameter(name, "name");
        this.isChecked = isChecked;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
