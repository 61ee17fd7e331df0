/*
 * Wraps a single integer client version, set once in the constructor and only read afterwards.
 */
package com.brinedex.data.models.camera360;

public final class OptionsModel {
    private final int clientVersion;

    public OptionsModel(int clientVersion) {
        this.clientVersion = clientVersion;
    }

    public final int getClientVersion() {
        return this.clientVersion;
    }
}
