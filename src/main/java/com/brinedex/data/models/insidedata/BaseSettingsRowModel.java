package com.brinedex.data.models.insidedata;

/**
 * One row of a settings list: its id, which the screens switch on, and its title.
 */
public abstract class BaseSettingsRowModel {
    private final int id;
    private final String name;

    public BaseSettingsRowModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }
}
