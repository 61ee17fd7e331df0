/*
 * Holds the user name, password and camera address as an immutable Serializable value. The
 * constructor rejects a null argument, so each getter returns a non-null string.
 */
package com.brinedex.data.models.camera360;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ApiServiceParamsModel implements Serializable {
    private final String ipCamera360;
    private final String password;
    private final String userName;

    /**
     * Each check throws before any field is assigned, so a null argument never yields a partly
     * built object.
     */
    public ApiServiceParamsModel(String userName, String password, String ipCamera360) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(ipCamera360, "ipCamera360");
        this.userName = userName;
        this.password = password;
        this.ipCamera360 = ipCamera360;
    }

    public final String getIpCamera360() {
        return this.ipCamera360;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getUserName() {
        return this.userName;
    }
}
