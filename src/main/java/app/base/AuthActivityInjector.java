/*
 * Fills an AuthActivity's public dependency fields with static setters, each writing exactly one
 * field and replacing whatever it held, with no null check. Two navigator types share the simple
 * name ActivityNavigator: the imported one from app.camera10, and the fully qualified
 * app.navigation one, which only setActivityNavigator takes.
 */
package app.base;

import app.input.IntentUtils;
import app.input.KeyboardHelper;

import app.mediaset2.BaseUrlManager;
import app.mediaset2.LoginManager;
import app.mediaset2.ReportUploader;


import com.brinedex.ui.activities.AuthActivity;

import dialogs.DialogManager;

import app.camera10.ActivityNavigator;

public abstract class AuthActivityInjector {
    public static void setActivityNavigator(AuthActivity authActivity, app.navigation.ActivityNavigator screenNavigator) {
        authActivity.activityNavigator = screenNavigator;
    }

    /**
     * activityWrapper and wrapper both take an app.camera10.ActivityNavigator, but they are
     * separate fields, so each needs its own call.
     */
    public static void setActivityWrapper(AuthActivity authActivity, ActivityNavigator activityNavigator) {
        authActivity.activityWrapper = activityNavigator;
    }

    public static void setAuthManager(AuthActivity authActivity, LoginManager loginManager) {
        authActivity.authManager = loginManager;
    }

    public static void setCloudStorageManager(AuthActivity authActivity, ReportUploader reportUploader) {
        authActivity.cloudStorageManager = reportUploader;
    }

    public static void setDialogHelper(AuthActivity authActivity, DialogManager dialogManager) {
        authActivity.dialogHelper = dialogManager;
    }

    public static void setIntentUtils(AuthActivity authActivity, IntentUtils intentUtils) {
        authActivity.intentUtils = intentUtils;
    }

    public static void setKeyboardUtil(AuthActivity authActivity, KeyboardHelper keyboardHelper) {
        authActivity.keyboardUtil = keyboardHelper;
    }

    /**
     * testModeManager holds a BaseUrlManager; as elsewhere here, setter names follow the field,
     * not the argument type.
     */
    public static void setTestModeManager(AuthActivity authActivity, BaseUrlManager baseUrlManager) {
        authActivity.testModeManager = baseUrlManager;
    }

    public static void setWrapper(AuthActivity authActivity, ActivityNavigator activityNavigator) {
        authActivity.wrapper = activityNavigator;
    }
}
