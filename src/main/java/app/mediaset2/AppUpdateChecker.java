/*
 * Compares the installed version with the minimum and latest versions from an AppVersionModel, and
 * shows update dialogs through DialogManager. checkForUpdate starts FetchCurrentUserInteractor
 * with a VersionCheckCallback, whose invoke does the comparison once the result arrives. Below the
 * minimum, it shows a dialog whose one action opens the store. Below the latest, it shows a dialog
 * offering to open the store, skip that version or remind later, unless VersionPreference records
 * that version as skipped or a reminder time that has not yet passed. openStore, skipVersion and
 * remindTomorrow are reached only from those dialog actions.
 */
package app.mediaset2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import dialogs.DialogManager;
import app.flavor.AppEnvironment;
import app.interactor.FetchCurrentUserInteractor;
import app.mediaset3.AppVersionHelper;
import app.preference.VersionPreference;
import app.res.StringIds;
import app.svg.export.Logger;

import com.brinedex.data.models.AppVersionModel;

import java.util.Arrays;
import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;
import javax.inject.Inject;

public final class AppUpdateChecker {
    private final Activity activity;
    private final DialogManager dialogHelper;
    private final FetchCurrentUserInteractor fetchActualAppVersion;
    /**
     * Holds two markers: a skipped version, where 0.0f means none, and a remind time in epoch
     * milliseconds, where -1 means none.
     */
    private final VersionPreference versionPreference;

    @Inject
    public AppUpdateChecker(Activity activity, DialogManager dialogHelper, FetchCurrentUserInteractor fetchActualAppVersion, VersionPreference versionPreference) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(dialogHelper, "dialogHelper");
        Intrinsics.checkNotNullParameter(fetchActualAppVersion, "fetchActualAppVersion");
        Intrinsics.checkNotNullParameter(versionPreference, "versionPreference");
        this.activity = activity;
        this.dialogHelper = dialogHelper;
        this.fetchActualAppVersion = fetchActualAppVersion;
        this.versionPreference = versionPreference;
    }

    public final void checkForUpdate() {
        this.fetchActualAppVersion.execute(new VersionCheckCallback());
    }

    /**
     * Chooses the URL scheme and target store package by isHmsBuild, then fills the app's package
     * name into the %s of the details URL.
     */
    private final void openStore() {
        String format;
        String format2;
        Intent intent = new Intent("android.intent.action.VIEW");
        String packageName = this.activity.getPackageName();
        AppEnvironment appEnvironment = AppEnvironment.INSTANCE;
        if (appEnvironment.isHmsBuild()) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            format = String.format("appmarket://details?id=%s", Arrays.copyOf(new Object[]{packageName}, 1));
        } else {
            StringCompanionObject stringCompanion2 = StringCompanionObject.INSTANCE;
            format = String.format("https://play.google.com/store/apps/details?id=%s", Arrays.copyOf(new Object[]{packageName}, 1));
        }
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        if (appEnvironment.isHmsBuild()) {
            format2 = "com.huawei.appmarket";
        } else {
            format2 = "com.android.vending";
        }
        intent.setData(Uri.parse(format));
        // Setting the package restricts the intent to that one store app, so startActivity throws
        // ActivityNotFoundException when that app is absent.
        intent.setPackage(format2);
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            // No store app installed, let the system pick a handler.
            intent.setPackage(null);
            // A second ActivityNotFoundException here is not caught, and it reaches the dialog
            // action that called openStore.
            this.activity.startActivity(intent);
        }
    }

    /**
     * Stores as remind time the current time moved by 1 in calendar field 5, and resets the
     * skipped version to 0.0f, so only the time can then suppress the dialog.
     */
    private final void remindTomorrow() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(5, 1);
        this.versionPreference.setRemindTime(calendar.getTimeInMillis());
        this.versionPreference.setSkipVersion(0.0f);
    }

    /**
     * Clears the reminder to -1 when storing the skipped version, so only an exact match with that
     * version can then suppress the dialog.
     */
    private final void skipVersion(float version) {
        this.versionPreference.setSkipVersion(version);
        this.versionPreference.setRemindTime(-1L);
    }

    /**
     * Two-argument callback handed to the interactor. The generic invoke casts its arguments to
     * AppVersionModel and Throwable and returns Unit.
     */
    private final class VersionCheckCallback extends Lambda implements Function2 {
        VersionCheckCallback() {
            super(2);
        }

        public final void invoke(AppVersionModel appVersionModel, Throwable error) {
            if (appVersionModel != null) {
                float minimumVersion = AppVersionHelper.getMinimumVersion(appVersionModel);
                float latestVersion = AppVersionHelper.getLatestVersion(appVersionModel);
                // Installed app version.
                float parseFloat = Float.parseFloat("5.2");
                // The minimum check runs first and returns, so a required update never also shows
                // the optional dialog, and it ignores the skip and remind markers. Example: with
                // minimum 5.0 and latest 5.5, this check fails and the latest check below applies.
                if (parseFloat < minimumVersion) {
                    DialogManager dialogManager = AppUpdateChecker.this.dialogHelper;
                    String string = AppUpdateChecker.this.activity.getString(StringIds.E0);
                    String string2 = AppUpdateChecker.this.activity.getString(StringIds.K2);
                    Intrinsics.checkNotNull(string);
                    Intrinsics.checkNotNull(string2);
                    // Empty labels for the other two buttons and null skip and remind actions
                    // leave opening the store as the only action. The flag is false here, while
                    // the optional dialog passes true.
                    dialogManager.showConfirmDialog(string, string2, "", "", false, new Function0() {
                        public final void execute() {
                            AppUpdateChecker.this.openStore();
                        }

                        @Override
                        public Object invoke() {
                            execute();
                            return Unit.INSTANCE;
                        }
                    }, null, null);
                    return;
                }
                if (parseFloat < latestVersion) {
                    long remindTime = AppUpdateChecker.this.versionPreference.getRemindTime();
                    float skipVersion = AppUpdateChecker.this.versionPreference.getSkipVersion();
                    // Returns silently when the skipped version equals the latest version exactly,
                    // or when a reminder is set and still in the future. Example: skip 5.5 with
                    // latest 5.5 returns; skip 5.5 with latest 5.6 and remind -1 shows the dialog,
                    // so a newer release brings the dialog back.
                    if ((skipVersion != 0.0f && skipVersion == latestVersion) || (remindTime != -1 && remindTime > Calendar.getInstance().getTimeInMillis())) {
                        return;
                    }
                    DialogManager dialogManager2 = AppUpdateChecker.this.dialogHelper;
                    String string3 = AppUpdateChecker.this.activity.getString(StringIds.n);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    String string4 = AppUpdateChecker.this.activity.getString(StringIds.K2);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    String string5 = AppUpdateChecker.this.activity.getString(StringIds.v1);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                    String string6 = AppUpdateChecker.this.activity.getString(StringIds.a2);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                    dialogManager2.showConfirmDialog(string3, string4, string5, string6, true, new Function0() {
                        public final void execute() {
                            AppUpdateChecker.this.openStore();
                        }

                        @Override
                        public Object invoke() {
                            execute();
                            return Unit.INSTANCE;
                        }
                    }, new Function0() {
                        public final void execute() {
                            AppUpdateChecker.this.skipVersion(latestVersion);
                        }

                        @Override
                        public Object invoke() {
                            execute();
                            return Unit.INSTANCE;
                        }
                    }, new Function0() {
                        public final void execute() {
                            AppUpdateChecker.this.remindTomorrow();
                        }

                        @Override
                        public Object invoke() {
                            execute();
                            return Unit.INSTANCE;
                        }
                    });
                    return;
                }
                return;
            }
            // Reached only when no model arrived; a null model with a null error ends without any
            // output.
            if (error != null) {
                Logger.errorObject(error);
            }
        }

        @Override
        public Object invoke(Object model, Object error) {
            invoke((AppVersionModel) model, (Throwable) error);
            return Unit.INSTANCE;
        }
    }
}
