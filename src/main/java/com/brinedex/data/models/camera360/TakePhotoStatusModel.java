/*
 * Mutable holder for a photo status reply: name and state strings plus a result object that Gson
 * fills from the JSON key "results". Callers reach the result through
 * getStatusParametersResultModel. toString reports only that result's file URL, not the whole
 * object.
 */
package com.brinedex.data.models.camera360;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TakePhotoStatusModel {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("state")
    @Expose
    private String state;

    /**
     * Only the annotation ties this field to the JSON key "results". Renaming the Java field
     * leaves the key Gson reads unchanged.
     */
    @Expose
    @SerializedName("results")
    private StatusParametersResultModel statusParametersResultModel;

    public final String getName() {
        return this.name;
    }

    public final String getState() {
        return this.state;
    }

    public final StatusParametersResultModel getStatusParametersResultModel() {
        return this.statusParametersResultModel;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setStatusParametersResultModel(StatusParametersResultModel statusParametersResultModel) {
        this.statusParametersResultModel = statusParametersResultModel;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TakePhotoStatusModel (");
        sb.append("state = " + this.state + "; ");
        sb.append("name = " + this.name + "; ");
        StringBuilder sb2 = new StringBuilder("statusParametersResultModel = ");
        // Prints just the nested file URL. When no result is present, the ternary yields a null
        // String and append writes "null".
        sb2.append(this.statusParametersResultModel == null ? null : this.statusParametersResultModel.getFileUrl());
        sb.append(sb2.toString());
        sb.append(')');
        return sb.toString();
    }
}
