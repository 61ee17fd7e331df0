/*
 * Turns the advanced-feature flags of the current session into switch rows, and keeps the stored
 * feature switches in line with those flags. createSwitchRows reads the cached session and pairs
 * each allowed feature with its stored on/off value from AdvancedFeaturesPreference.
 * getAdvancedFeatures and hasAnyFeatureEnabled read the session through getSessionAttributes
 * instead. saveAdvancedFeatures works the other way: it switches stored features off when a model
 * forbids them. Every flag is a nullable Boolean compared with Intrinsics.areEqual, so null counts
 * as neither true nor false.
 */
package app.mediaset2;

import android.app.Activity;

import app.preference.AdvancedFeaturesPreference;
import app.res.StringIds;
import app.svg.export.Logger;

import com.brinedex.data.models.AdvancedFeaturesModel;
import com.brinedex.data.models.AdvancedFeaturesModelKt;
import com.brinedex.data.models.SessionAttributesModel;
import com.brinedex.data.models.insidedata.SwitchSettingRowModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

/**
 * Holds no feature state of its own beyond the three injected collaborators; all on/off values
 * live in the preference, and all allowed flags live in the session manager.
 */
public final class AdvancedFeaturesController {

    public static final Companion Companion = new Companion(null);

    /**
     * Used both for string lookups and as the extra argument that zoomCanBeActivated needs.
     */
    private final Activity activity;
    private final AdvancedFeaturesPreference featuresPreference;
    private final SessionManager sessionManager;

    @Inject
    public AdvancedFeaturesController(Activity context, AdvancedFeaturesPreference featuresPreference, SessionManager sessionAttributesManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(featuresPreference, "featuresPreference");
        Intrinsics.checkNotNullParameter(sessionAttributesManager, "sessionAttributesManager");
        this.activity = context;
        this.featuresPreference = featuresPreference;
        this.sessionManager = sessionAttributesManager;
    }

    /**
     * Builds the switch rows for the advanced features available in the cached session.
     */
    public final List createSwitchRows() {

        SessionAttributesModel model = sessionManager.getCachedSession();
        AdvancedFeaturesModel advancedMobileFeaturesModel = model != null ? model.getAdvancedMobileFeaturesModel() : null;
        Logger.debugf(String.valueOf(advancedMobileFeaturesModel));

        List list = new ArrayList();
        // A missing session, or a session without a features model, yields an empty list rather
        // than null.
        if (advancedMobileFeaturesModel != null) {
            // Zoom is the only row gated by zoomCanBeActivated, which also takes the activity;
            // every other row needs its flag to be exactly true.
            if (AdvancedFeaturesModelKt.zoomCanBeActivated(advancedMobileFeaturesModel, activity)) {
                String zoom = activity.getString(StringIds.Z2);
                Intrinsics.checkNotNullExpressionValue(zoom, "getString(...)");
                boolean isZoomItemActivated = featuresPreference.isZoomEnabled();
                // Rows are appended in a fixed order with ids 1 to 5, and a feature whose flag is
                // null or false gets no row, so the ids can have gaps. Example: only flash and
                // tilt allowed gives a list with ids 2 and 4.
                list.add(new SwitchSettingRowModel(1, zoom, isZoomItemActivated));
            }


            if (Intrinsics.areEqual(advancedMobileFeaturesModel.getFlash(), true)) {
                String flash = activity.getString(StringIds.C0);
                Intrinsics.checkNotNullExpressionValue(flash, "getString(...)");
                boolean isFlashItemActivated = featuresPreference.isFlashEnabled();
                list.add(new SwitchSettingRowModel(2, flash, isFlashItemActivated));
            }
            if (Intrinsics.areEqual(advancedMobileFeaturesModel.getExposure(), true)) {
                String exposure = activity.getString(StringIds.l0);
                Intrinsics.checkNotNullExpressionValue(exposure, "getString(...)");
                boolean isExposureItemActivated = featuresPreference.isExposureEnabled();
                list.add(new SwitchSettingRowModel(3, exposure, isExposureItemActivated));
            }
            if (Intrinsics.areEqual(advancedMobileFeaturesModel.getDisplayTiltAngle(), true)) {
                String tiltAngle = activity.getString(StringIds.X);
                Intrinsics.checkNotNullExpressionValue(tiltAngle, "getString(...)");
                boolean isTiltDisplayed = featuresPreference.isDisplayTiltAngleEnabled();
                list.add(new SwitchSettingRowModel(4, tiltAngle, isTiltDisplayed));
            }
            if (Intrinsics.areEqual(advancedMobileFeaturesModel.getDeactivateAngleValidation(), true)) {
                String angleValidation = activity.getString(StringIds.H);
                Intrinsics.checkNotNullExpressionValue(angleValidation, "getString(...)");
                boolean isDeactivate = featuresPreference.isDeactivateAngleValidationEnabled();
                list.add(new SwitchSettingRowModel(5, angleValidation, isDeactivate));
            }
        }

        return list;
    }

    /**
     * Reads from getSessionAttributes, not from getCachedSession as createSwitchRows does, and
     * returns null when there is no session or no model.
     */
    public final AdvancedFeaturesModel getAdvancedFeatures() {
        AdvancedFeaturesModel advancedMobileFeaturesModel;
     SessionAttributesModel model = this.sessionManager.getSessionAttributes();
     advancedMobileFeaturesModel =  model !=null ?  model.getAdvancedMobileFeaturesModel(): null;
     return advancedMobileFeaturesModel;
    }

    /**
     * Checks zoom, flash, exposure, display tilt angle and deactivate angle validation in that
     * order, and returns true at the first flag that is exactly true. A null model, or flags that
     * are all null or false, gives false. Example: zoom null and flash true passes the zoom check
     * and returns true at flash. Zoom is tested by its raw flag here, not by zoomCanBeActivated.
     * Each check calls getAdvancedFeatures again, so each check reads the session anew.
     */
    public final boolean hasAnyFeatureEnabled() {
        AdvancedFeaturesModel features = getAdvancedFeatures();
        // second is true when the feature is not on, and its negation triggers the early return.
        Boolean second = features != null ? !Intrinsics.areEqual(features.getZoom(), true) : true;
        if (!second) {
            return true;
        }
        features = getAdvancedFeatures();
        second = features != null ? !Intrinsics.areEqual(features.getFlash(), true) : true;
        if (!second) {
            return true;
        }
        features = getAdvancedFeatures();
        second = features != null ? !Intrinsics.areEqual(features.getExposure(), true) : true;
        if (!second) {
            return true;
        }
        features = getAdvancedFeatures();
        second = features != null ? !Intrinsics.areEqual(features.getDisplayTiltAngle(), true) : true;
        if (!second) {
            return true;
        }
        features = getAdvancedFeatures();
        second = features != null ? !Intrinsics.areEqual(features.getDeactivateAngleValidation(), true) : true;
        if (!second) {
            return true;
        }
        return false;
    }

    /**
     * Turns off the stored advanced features that the given model does not allow
     * and stores its wide angle flag.
     *
     * @param features  AdvancedFeaturesModel
     * @see AdvancedFeaturesModel
     */
    public final void saveAdvancedFeatures(AdvancedFeaturesModel features) {
        // A null model changes nothing and logs nothing.
        if (features != null) {
            if (!AdvancedFeaturesModelKt.zoomCanBeActivated(features, activity)) {
                featuresPreference.setZoomEnabled(false);
            }

            // Only an explicit false clears a stored switch. Null leaves the user's choice
            // untouched, and true never turns a switch on, so saving can only narrow what is
            // enabled.
            if (Intrinsics.areEqual(features.getFlash(), false)) {
                featuresPreference.setFlashEnabled(false);
            }
            if (Intrinsics.areEqual(features.getExposure(), false)) {
                featuresPreference.setExposureEnabled(false);
            }
            Boolean wideAngle = features.getWideAngle();
            // Wide angle is copied outright rather than only cleared: true stores true, and null
            // or false stores false.
            featuresPreference.setWideAngleEnabled(wideAngle != null ? wideAngle : false);
            if (Intrinsics.areEqual(features.getDisplayTiltAngle(), false)) {
                featuresPreference.setDisplayTiltAngleEnabled(false);
            }
            if (Intrinsics.areEqual(features.getDeactivateAngleValidation(), false)) {
                featuresPreference.setDeactivateAngleValidationEnabled(false);
            }

            Logger.debugf("Access to advanced features has been successfully updated!");
            // Reads every stored switch back after the writes, so the log shows the resulting
            // state rather than the model's flags.
            Logger.debugf("Current advanced feature's keys in preferences: \nzoom: " + featuresPreference.isZoomEnabled() + ", \nflash: " + featuresPreference.isFlashEnabled() + ", \nexposure: " + featuresPreference.isExposureEnabled() + ", \nwide angle: " + featuresPreference.isWideAngleEnabled() + ", \ndisplay tilt angle: " + featuresPreference.isDisplayTiltAngleEnabled() + ", \ndeactivate angle validation: " + featuresPreference.isDeactivateAngleValidationEnabled() + " \n");
        }
    }

    /**
     * Has no members. The public constructor taking a DefaultConstructorMarker only forwards to
     * the private one, and the static field above creates the single instance by passing null.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }
}
