/*
 * Pairs a session id with an options object, both fixed at construction. Neither is null-checked,
 * so either may be null.
 */
package com.brinedex.data.models.camera360;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ParametersRequestModel {
    private final OptionsModel options;
    private final String sessionId;

    public ParametersRequestModel(String sessionId, OptionsModel optionsModel) {
        this.sessionId = sessionId;
        this.options = optionsModel;
    }

    public final OptionsModel getOptions() {
        return this.options;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    // Applies the default values for the parameters flagged in the mask.
    public ParametersRequestModel(String sessionId, OptionsModel optionsModel, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 drops the session id to null, while the options argument is passed through
        // unchanged.
        this((defaultsMask & 1) != 0 ? null : sessionId, optionsModel);
    }
}
