/*
 * Static setters write a navigator, a SettingsManager and a DialogManager into a
 * LanguageActivity's public fields; here ActivityNavigator is imported from app.navigation, not
 * app.camera10.
 */
package app.base;

import app.mediaset2.SettingsManager;

import app.navigation.ActivityNavigator;

import com.brinedex.ui.activities.LanguageActivity;

import dialogs.DialogManager;

public abstract class LanguageActivityInjector {
    public static void setActivityNavigator(LanguageActivity languageActivity, ActivityNavigator screenNavigator) {
        languageActivity.activityNavigator = screenNavigator;
    }

    /**
     * dataManager holds a SettingsManager.
     */
    public static void setDataManager(LanguageActivity languageActivity, SettingsManager settingsManager) {
        languageActivity.dataManager = settingsManager;
    }

    public static void setDialogHelper(LanguageActivity languageActivity, DialogManager dialogManager) {
        languageActivity.dialogHelper = dialogManager;
    }
}
