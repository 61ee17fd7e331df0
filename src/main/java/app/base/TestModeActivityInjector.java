/*
 * Static setters fill a TestModeActivity's authManager, dialogHelper and testModeManager fields,
 * each overwriting its value.
 */
package app.base;

import app.mediaset2.BaseUrlManager;
import app.mediaset2.LoginManager;

import com.brinedex.ui.activities.TestModeActivity;

import dialogs.DialogManager;

public abstract class TestModeActivityInjector {
    public static void setAuthManager(TestModeActivity testModeActivity, LoginManager loginManager) {
        testModeActivity.authManager = loginManager;
    }

    public static void setDialogHelper(TestModeActivity testModeActivity, DialogManager dialogManager) {
        testModeActivity.dialogHelper = dialogManager;
    }

    /**
     * testModeManager holds a BaseUrlManager, as the field of the same name does in AuthActivity.
     */
    public static void setTestModeManager(TestModeActivity testModeActivity, BaseUrlManager baseUrlManager) {
        testModeActivity.testModeManager = baseUrlManager;
    }
}
