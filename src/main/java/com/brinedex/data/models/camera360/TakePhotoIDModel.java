/*
 * Mutable holder for a photo request's id, name and state, each mapped by Gson to the JSON key of
 * the same name. The setters accept null freely.
 */
package com.brinedex.data.models.camera360;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TakePhotoIDModel {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("state")
    @Expose
    private String state;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getState() {
        return this.state;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Fields print in the order id, state, name, and the text ends with "})" after the name.
        // Example: TakePhotoIDModel (id = 7; state = done; name = x}).
        StringBuilder sbAppend = new StringBuilder("TakePhotoIDModel (").append("id = " + this.id + "; ").append("state = " + this.state + "; ").append("name = " + this.name + "})");
        return sbAppend.toString();
    }
}
