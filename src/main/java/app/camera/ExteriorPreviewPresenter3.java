/*
 * Records the name and ids of a media set, and when a video has been recorded it wraps them with
 * the video path in a 360 camera model that it hands to the view. Screen views and the redo button
 * are reported to the analytics tracker. setMediaSetInfo must run before onVideoRecorded, or the
 * model gets an empty name, zero ids and a null parent id.
 */
package app.camera;

import com.brinedex.data.models.camera360.MediaSetCamera360Model;

import app.mediaset2.AnalyticsTracker;
import app.view.contract.ExteriorPreviewPresenterBase;
import app.view.contract.ExteriorPreviewView;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class ExteriorPreviewPresenter3 extends ExteriorPreviewPresenterBase {
    private long sourceId;
    private long mediaSetId;
    private Long parentId;
    private final AnalyticsTracker analyticsManager;
    private String mediaSetName;


    @Inject
    public ExteriorPreviewPresenter3(AnalyticsTracker analyticsManager) {
        super();
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        this.analyticsManager = analyticsManager;
        this.mediaSetName = "";
    }


    /**
     * Every event from this presenter is sent under the same "ExteriorEvents" category, with the
     * given action.
     */
    private final void trackEvent(String action) {
        this.analyticsManager.trackEvent("ExteriorEvents", action);
    }

    @Override
    public void onViewShown() {
        this.analyticsManager.trackScreen("ExteriorPreviewScreen");
    }

    @Override
    public void onRedoPressed() {
        this.trackEvent("Redo pressed");
    }

    /**
     * parentId stays nullable, so a set with no original can pass null through to the saved model.
     */
    @Override
    public void setMediaSetInfo(String originalMediaSetName, long mediaSetId, long cameraId, Long originalMediaSetId) {
        Intrinsics.checkNotNullParameter(originalMediaSetName, "originalMediaSetName");
        this.mediaSetName = originalMediaSetName;
        this.mediaSetId = mediaSetId;
        this.sourceId = cameraId;
        this.parentId = originalMediaSetId;
    }

    @Override
    public void onVideoRecorded(String videoPath) {
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        // Combines the stored name and ids with the recorded path. The remaining arguments are
        // fixed values.
        MediaSetCamera360Model model = new MediaSetCamera360Model(this.mediaSetName, (int)this.mediaSetId, this.sourceId, 0L, videoPath, "Exterior", Long.valueOf(0L), this.parentId);
        ExteriorPreviewView view = (ExteriorPreviewView)this.getView();
        if (view != null) {
            view.onMediaSetSaved(model);
        }

    }
}
