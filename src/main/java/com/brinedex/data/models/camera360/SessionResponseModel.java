/*
 * Receives a session reply from JSON through Gson. The reply has a name, a state string and a
 * nested results object with the session details. Each field is bound to the JSON key of the same
 * name and stays null when that key is absent.
 */
package com.brinedex.data.models.camera360;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SessionResponseModel {
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("results")
    @Expose
    private SessionResultsModel results;

    @SerializedName("state")
    @Expose
    private String state;

    public final String getName() {
        return this.name;
    }

    public final SessionResultsModel getResults() {
        return this.results;
    }

    public final String getState() {
        return this.state;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setResults(SessionResultsModel sessionResultsModel) {
        this.results = sessionResultsModel;
    }

    public final void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Prints results through SessionResultsModel.toString, or "null" when no results were
        // parsed.
        return "SessionResponseModel(" + ("name = " + this.name + "; ") + ("state = " + this.state + "; ") + ("results = " + this.results + ')');
    }
}
