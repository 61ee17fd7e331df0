/*
 * Describes a request by a name with optional parameters. The name must be non-null both at
 * construction and through setName, while the parameters may be null and are fixed once built.
 */
package com.brinedex.data.models.camera360;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExecuteRequestModel {
    private String name;
    private final ParametersRequestModel parameters;

    public ExecuteRequestModel(String name, ParametersRequestModel parameters) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.parameters = parameters;
    }

    public final String getName() {
        return this.name;
    }

    public final ParametersRequestModel getParameters() {
        return this.parameters;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    // Applies the default values for the parameters flagged in the mask.
    public ExecuteRequestModel(String name, ParametersRequestModel parametersRequestModel, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 2 is honoured, replacing the parameters with null; a mask of 1 changes nothing
        // because name has no default.
        this(name, (defaultsMask & 2) != 0 ? null : parametersRequestModel);
    }
}
