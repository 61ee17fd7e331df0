/*
 * Holds a device model name and firmware version as mutable strings, bound to Gson under their
 * Java field names. toString prints the model first, then the firmware version.
 */
package com.brinedex.data.models.camera360;

import com.google.gson.annotations.Expose;

public final class TakeInfoModel {

    @Expose
    private String firmwareVersion;

    @Expose
    private String model;

    public final String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public final String getModel() {
        return this.model;
    }

    public final void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    @Override
    public String toString() {
        return "TakeInfoModel(model=" + this.model + "; firmwareVersion=" + this.firmwareVersion + ')';
    }
}
