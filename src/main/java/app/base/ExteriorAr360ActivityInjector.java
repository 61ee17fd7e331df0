/*
 * Sets three public fields of an ExteriorAr360Activity from static methods; each write replaces
 * the previous value without checks.
 */
package app.base;

import app.input.LoggerUtils;

import com.brinedex.ui.activities.ExteriorAr360Activity;

import dialogs.DialogManager;
import dialogs.PostponedDialogHelper;

public abstract class ExteriorAr360ActivityInjector {
    public static void setDialogHelper(ExteriorAr360Activity exteriorAr360Activity, DialogManager dialogManager) {
        exteriorAr360Activity.dialogHelper = dialogManager;
    }

    public static void setLoggerUtils(ExteriorAr360Activity exteriorAr360Activity, LoggerUtils loggerUtils) {
        exteriorAr360Activity.loggerUtils = loggerUtils;
    }

    /**
     * DialogManager and PostponedDialogHelper go into separate fields, dialogHelper and
     * postponedDialogHelper, and each is set by its own call.
     */
    public static void setPostponedDialogHelper(ExteriorAr360Activity exteriorAr360Activity, PostponedDialogHelper postponedDialogHelper) {
        exteriorAr360Activity.postponedDialogHelper = postponedDialogHelper;
    }
}
