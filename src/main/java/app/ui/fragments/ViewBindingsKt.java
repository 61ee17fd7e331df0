/*
 * Injection setters for SettingsFragment. Each of the thirteen methods stores one dependency in
 * one fragment field, with no null check, and replaces any earlier value, so the calls may come in
 * any order.
 */
package app.ui.fragments;

import dialogs.DialogManager;
import app.input.IntentUtils;
import app.logging.LogExporter;
import app.mediaset2.AdvancedFeaturesController;
import app.mediaset2.BaseUrlManager;
import app.mediaset2.LoginManager;
import app.mediaset2.ReportUploader;
import app.mediaset2.SessionManager;
import app.mediaset2.SettingsManager;
import app.navigation.ActivityNavigator;
import app.navigation.IntentNavigator;
import app.settings.SettingsPreference;

public abstract class ViewBindingsKt {
    /**
     * Stores the navigation-package navigator in settingsRepository; the camera-package navigator
     * goes to wrapper through setState.
     */
    public static final void setHeader(SettingsFragment settingsFragment, ActivityNavigator activityNavigator) {
        settingsFragment.settingsRepository = activityNavigator;
    }

    /**
     * Stores the advanced features controller in advancedFeaturesDataManager.
     */
    public static final void setFooter(SettingsFragment settingsFragment, AdvancedFeaturesController advancedFeaturesController) {
        settingsFragment.advancedFeaturesDataManager = advancedFeaturesController;
    }

    /**
     * Stores the session manager in attributesManager.
     */
    public static final void setContent(SettingsFragment settingsFragment, SessionManager sessionManager) {
        settingsFragment.attributesManager = sessionManager;
    }

    /**
     * Stores the login manager in authManager.
     */
    public static final void setAction(SettingsFragment settingsFragment, LoginManager loginManager) {
        settingsFragment.authManager = loginManager;
    }

    /**
     * Stores the report uploader in cloudStorageManager.
     */
    public static final void setSubtitle(SettingsFragment settingsFragment, ReportUploader reportUploader) {
        settingsFragment.cloudStorageManager = reportUploader;
    }

    /**
     * Stores the settings manager in dataManager.
     */
    public static final void setIcon(SettingsFragment settingsFragment, SettingsManager settingsManager) {
        settingsFragment.dataManager = settingsManager;
    }

    /**
     * Stores the dialog manager in dialogHelper.
     */
    public static final void setImage(SettingsFragment settingsFragment, DialogManager dialogManager) {
        settingsFragment.dialogHelper = dialogManager;
    }

    public static final void setLabel(SettingsFragment settingsFragment, IntentUtils intentUtils) {
        settingsFragment.intentUtils = intentUtils;
    }

    public static final void setBadge(SettingsFragment settingsFragment, LogExporter logExporter) {
        settingsFragment.reportManager = logExporter;
    }

    /**
     * Stores the intent navigator in settingsNavigator.
     */
    public static final void setBody(SettingsFragment settingsFragment, IntentNavigator intentNavigator) {
        settingsFragment.settingsNavigator = intentNavigator;
    }

    /**
     * Stores the settings preference in testModeManagerUnused, while setFlags puts the base URL
     * manager in testModeManager.
     */
    public static final void setExtra(SettingsFragment settingsFragment, SettingsPreference settingsPreference) {
        settingsFragment.testModeManagerUnused = settingsPreference;
    }

    public static final void setFlags(SettingsFragment settingsFragment, BaseUrlManager baseUrlManager) {
        settingsFragment.testModeManager = baseUrlManager;
    }

    public static final void setState(SettingsFragment settingsFragment, app.camera10.ActivityNavigator cameraNavigator) {
        settingsFragment.wrapper = cameraNavigator;
    }
}
