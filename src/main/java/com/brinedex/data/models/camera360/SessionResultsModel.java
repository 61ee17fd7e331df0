/*
 * Read-only holder for the session id and timeout that Gson parses from a session reply's results.
 * There are no setters, so values arrive only through deserialization.
 */
package com.brinedex.data.models.camera360;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SessionResultsModel {

    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    @SerializedName("timeout")
    @Expose
    private Integer timeout;

    public final String getSessionId() {
        return this.sessionId;
    }

    /**
     * Boxed Integer, so it is null when the JSON gives no timeout value, which is distinct from 0.
     */
    public final Integer getTimeout() {
        return this.timeout;
    }

    @Override
    public String toString() {
        StringBuilder sbAppend = new StringBuilder("SessionResultsModel (").append("sessionId = " + this.sessionId + "; ").append("timeout = " + this.timeout + ')');
        return sbAppend.toString();
    }
}
