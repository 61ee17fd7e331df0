/*
 * Groups stateless actions that leave the current screen. Five open methods start a fixed activity
 * with an explicit Intent through the ActivityNavigator wrapper, using the wrapper's activity as
 * the Intent's context. Two show methods hand their collaborators to DialogManager, and
 * openYoutubeChannel passes a fixed address to IntentUtils. Every collaborator arrives per call
 * and is null-checked first, so one instance can serve any caller.
 */
package app.navigation;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import app.camera10.ActivityNavigator;
import dialogs.DialogManager;
import app.input.IntentUtils;
import app.logging.LogExporter;
import app.mediaset2.ReportUploader;

import com.brinedex.ui.activities.AdvancedFeaturesActivity;
import com.brinedex.ui.activities.AuthActivity;
import com.brinedex.ui.activities.LanguageActivity;
import com.brinedex.ui.activities.ProductDetailsActivity;
import com.brinedex.ui.activities.VacationActivity;

public final class IntentNavigator {

    public final void openAuthScreen(ActivityNavigator wrapper) {
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        // The explicit class fixes the launch target without resolving intent filters.
        wrapper.startActivity(new Intent(wrapper.getActivity(), AuthActivity.class));
    }

    public final void openAdvancedFeatures(ActivityNavigator wrapper) {
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        wrapper.startActivity(new Intent(wrapper.getActivity(), AdvancedFeaturesActivity.class));
    }

    public final void showSupportContacts(Pair<String, String> pair, DialogManager dialogHelper, IntentUtils intentUtils, LogExporter reportManager) {
        // The null-check message names this parameter supportContacts.
        Intrinsics.checkNotNullParameter(pair, "supportContacts");
        Intrinsics.checkNotNullParameter(dialogHelper, "dialogHelper");
        Intrinsics.checkNotNullParameter(intentUtils, "intentUtils");
        Intrinsics.checkNotNullParameter(reportManager, "reportManager");
        // The pair goes to the dialog unchanged, together with intentUtils and reportManager.
        dialogHelper.showContactDialog(pair, intentUtils, reportManager);
    }

    public final void openYoutubeChannel(IntentUtils intentUtils) {
        Intrinsics.checkNotNullParameter(intentUtils, "intentUtils");
        // The channel address is fixed here and opened through IntentUtils.
        intentUtils.openUrl("http://youtube.com/channel/EXAMPLE_CHANNEL_ID");
    }

    public final void openLanguage(ActivityNavigator wrapper) {
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        wrapper.startActivity(new Intent(wrapper.getActivity(), LanguageActivity.class));
    }

    public final void openProductDetails(ActivityNavigator wrapper) {
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        wrapper.startActivity(new Intent(wrapper.getActivity(), ProductDetailsActivity.class));
    }

    public final void showCloudStorage(DialogManager dialogHelper, ReportUploader cloudStorageManager) {
        Intrinsics.checkNotNullParameter(dialogHelper, "dialogHelper");
        Intrinsics.checkNotNullParameter(cloudStorageManager, "cloudStorageManager");
        // Passes null as the dialog's second argument.
        dialogHelper.showCloudSyncConfirm(cloudStorageManager, null);
    }

    public final void openVacation(ActivityNavigator wrapper) {
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        wrapper.startActivity(new Intent(wrapper.getActivity(), VacationActivity.class));
    }

}
