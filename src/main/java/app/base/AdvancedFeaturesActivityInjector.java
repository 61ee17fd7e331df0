/*
 * Assigns dependencies into an AdvancedFeaturesActivity's fields through static setters, one field
 * per method, so a caller can fill the activity after it exists. The fields sit in another
 * package, so they must be public for these writes to compile, and the setters are independent and
 * may run in any order.
 */
package app.base;

import app.settings.SettingsPreference;

import app.mediaset2.AdvancedFeaturesController;

import app.view.contract.AdvancedFeaturesPresenterBase;

import com.brinedex.ui.activities.AdvancedFeaturesActivity;

import dialogs.DialogManager;

public abstract class AdvancedFeaturesActivityInjector {
    /**
     * The field is named advancedFeaturesDataManager but takes an AdvancedFeaturesController.
     */
    public static void setAdvancedFeaturesDataManager(AdvancedFeaturesActivity advancedFeaturesActivity, AdvancedFeaturesController advancedFeaturesController) {
        advancedFeaturesActivity.advancedFeaturesDataManager = advancedFeaturesController;
    }

    public static void setDialogHelper(AdvancedFeaturesActivity advancedFeaturesActivity, DialogManager dialogManager) {
        advancedFeaturesActivity.dialogManager = dialogManager;
    }

    public static void setPresenter(AdvancedFeaturesActivity advancedFeaturesActivity, AdvancedFeaturesPresenterBase advancedFeaturesPresenter) {
        advancedFeaturesActivity.presenter = advancedFeaturesPresenter;
    }

    public static void setSettingsPreference(AdvancedFeaturesActivity advancedFeaturesActivity, SettingsPreference settingsPreference) {
        advancedFeaturesActivity.settingsPreference = settingsPreference;
    }
}
