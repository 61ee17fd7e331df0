/*
 * Settings row that adds company name, app version and build code to the row fields of
 * BaseSettingsRowModel, passing i and userEmail to its constructor. All values are fixed at
 * construction.
 */
package com.brinedex.data.models.insidedata;

import kotlin.jvm.internal.Intrinsics;

public final class SettingUserInfoRowModel extends BaseSettingsRowModel {
    private final String appVersion;
    private final String buildCode;
    private final String companyName;

    /**
     * All four strings must be non-null. userEmail fills the base class's second constructor
     * argument rather than a field of this class.
     */
    public SettingUserInfoRowModel(int i, String userEmail, String companyName, String appVersion, String buildCode) {
        super(i, userEmail);
        Intrinsics.checkNotNullParameter(userEmail, "userEmail");
        Intrinsics.checkNotNullParameter(companyName, "companyName");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(buildCode, "buildCode");
        this.companyName = companyName;
        this.appVersion = appVersion;
        this.buildCode = buildCode;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final String getBuildCode() {
        return this.buildCode;
    }

    public final String getCompanyName() {
        return this.companyName;
    }
}
