/*
 * Drives a preview of a ring of exterior frames, either an "AR" capture or any other type, chosen
 * by the exteriorType string. Callers first store the media set's ids, name and type with
 * setMediaSetParams. attachView then initializes the ExteriorPreviewManager, and
 * loadExteriorPhotos loads the frame folder and reports the frame count and start frame to the
 * view. loadBitmap serves frames and tracks the current index to choose a window of neighbouring
 * frames. onVideoSaved wraps the video path in an Exterior media set model, runs cleanup and
 * passes the model to the view.
 */
package app.camera;

import android.graphics.Bitmap;

import com.brinedex.data.models.camera360.MediaSetCamera360Model;

import java.io.File;

import app.camera360.ExteriorPreviewManager;
import dialogs.DialogManager;
import app.input.MediaFileManager;
import app.mediaset2.AnalyticsTracker;
import app.view.contract.ExteriorPresenterBase;
import app.view.contract.ExteriorPreviewView;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import javax.inject.Inject;

public final class ExteriorPreviewPresenter extends ExteriorPresenterBase {
    private final MediaFileManager fileUtils;
    private final AnalyticsTracker analyticsManager;
    private final DialogManager dialogHelper;
    private final ExteriorPreviewManager exteriorPreviewManager;
    /**
     * Media set state stored by setMediaSetParams; until then the ids are 0 and the strings empty,
     * and loadExteriorPhotos, cleanup and onVideoSaved use whatever is stored.
     */
    private long mediaSetId;
    private String originalMediaSetName;
    private long productId;
    private String exteriorType;
    /**
     * Index of the frame last requested; getNeighborRange compares each new index with it to tell
     * the scroll direction, then overwrites it.
     */
    private int currentPosition;
    private Long collectionId;

    @Inject
    public ExteriorPreviewPresenter(
            MediaFileManager fileUtils,
            AnalyticsTracker analyticsManager,
            DialogManager dialogHelper,
            ExteriorPreviewManager exteriorPreviewManager
    ) {
        this.originalMediaSetName = "";
        this.exteriorType = "";
        Intrinsics.checkNotNullParameter(fileUtils, "fileUtils");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        Intrinsics.checkNotNullParameter(dialogHelper, "dialogHelper");
        Intrinsics.checkNotNullParameter(exteriorPreviewManager, "exteriorPreviewManager");
        this.fileUtils = fileUtils;
        this.analyticsManager = analyticsManager;
        this.dialogHelper = dialogHelper;
        this.exteriorPreviewManager = exteriorPreviewManager;
    }

    // Picks the range of frames around the new position from the scroll direction,
    // treating a jump between the first and last frame as a wrap-around.
    private final Pair getNeighborRange(int position) {
        // Example with 36 frames: moving from 4 to 5 takes the forward branch, and getNextRange(5)
        // gives (30, 15). Moving from 0 to 35 counts as stepping back past the start, so
        // getPreviousRange(35) gives (10, 25). An unchanged position keeps the (0, 0) default.
        int totalPaths = exteriorPreviewManager.getPaths().size();
        Pair pair = new Pair(0, 0);
        if (position > currentPosition) {
            pair = getNextRange(position);
            if (currentPosition == 0 && position == totalPaths - 1) {
                pair = getPreviousRange(position);
            } else if (currentPosition == 0 && position == 1) {
                pair = getNextRange(position);
            }
        } else if (position < currentPosition) {
            pair = getPreviousRange(position);
            if (position == 0 && currentPosition == totalPaths - 1) {
                pair = getNextRange(position);
            } else if (position == 0 && currentPosition == 1) {
                pair = getPreviousRange(position);
            }
        }
        // Updated on every call, even when the position did not change, so the next call compares
        // against this frame.
        currentPosition = position;
        return pair;
    }

    /**
     * Spans from 10 frames before to 11 after the position, correcting each index by one lap of
     * the frame count; the pair holds the end index first and the start second. With 36 frames and
     * position 5, start -5 becomes 31 and end 16 stays, giving (16, 31).
     */
    private final Pair getPreviousRange(int position) {
        int totalPaths = exteriorPreviewManager.getPaths().size();
        int firstImage = position - 10;
        int lastImage = position + 11;
        if (firstImage < 0) {
            firstImage += totalPaths;
        }
        if (lastImage >= totalPaths) {
            lastImage -= totalPaths;
        }
        return new Pair(lastImage, firstImage);
    }

    /**
     * Mirror of getPreviousRange, spanning 10 frames after and 11 before, also returned as (end,
     * start). With 36 frames and position 5, 15 stays and -6 becomes 30, giving (30, 15).
     */
    private final Pair getNextRange(int position) {
        int totalPaths = exteriorPreviewManager.getPaths().size();
        int firstImage = position + 10;
        int lastImage = position - 11;
        if (firstImage >= totalPaths) {
            firstImage -= totalPaths;
        }
        if (lastImage < 0) {
            lastImage += totalPaths;
        }
        return new Pair(lastImage, firstImage);
    }

    /**
     * Only exteriorType "AR" goes to the "ExteriorAREvents" category; every other value, including
     * the empty default, goes to "ExteriorEvents".
     */
    private final void trackEvent(String message) {
        if (Intrinsics.areEqual(exteriorType, "AR")) {
            analyticsManager.trackEvent("ExteriorAREvents", message);
        } else {
            analyticsManager.trackEvent("ExteriorEvents", message);
        }
    }

    @Override
    public void cleanup() {
        // Deletes one stabilization file per frame index, reading the count from the manager
        // before release is called; with no frames loaded nothing is deleted.
        int totalPaths = exteriorPreviewManager.getPaths().size();
        for (int i = 0; i < totalPaths; i++) {
            fileUtils.deleteArImage(mediaSetId, i + "_stabilization");
        }
        exteriorPreviewManager.release(mediaSetId, "AR", false);
    }

    @Override
    public void onVideoSaved(String videoPath) {
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        // productId is narrowed to int, which keeps only its low 32 bits if it exceeds the int
        // range.
        MediaSetCamera360Model title = new MediaSetCamera360Model(
                originalMediaSetName,
                (int) productId,
                mediaSetId,
                0L,
                videoPath,
                "Exterior",
                0L,
                collectionId
        );
        cleanup();
        ExteriorPreviewView view = (ExteriorPreviewView) getView();
        if (view != null) {
            view.onMediaSetSaved(title);
        }
    }

    @Override
    public Bitmap loadBitmap(String position) {
        Intrinsics.checkNotNullParameter(position, "position");
        // position must be a decimal integer string, or parseInt throws. The same string is also
        // passed to the manager as given, and the window lookup moves currentPosition as a side
        // effect.
        return exteriorPreviewManager.getBitmap(getNeighborRange(Integer.parseInt(position)), position, false);
    }

    @Override
    public void loadExteriorPhotos() {
        dialogHelper.showProgress(app.res.StringIds.loading, false, false, null);
        File exteriorDir = fileUtils.getExteriorDir(mediaSetId, exteriorType);
        exteriorPreviewManager.loadFolder(exteriorDir, exteriorType, () -> {
            int imagesCount = exteriorPreviewManager.getPaths().size();
            // The angle is one frame's share of a full turn. With 72 frames it is 5, so an AR
            // preview starts at round(215 / 5) = 43, and with 36 frames 21.5 rounds to 22. With no
            // frames the float division gives infinity, so the AR start becomes 0.
            float angle = 360.0F / imagesCount;
            // AR captures start at the frame nearest to 215 degrees.
            currentPosition = Intrinsics.areEqual(exteriorType, "AR")
                    ? MathKt.roundToInt(215.0F / angle)
                    : 0;
            dialogHelper.dismissProgress();
            ExteriorPreviewView view = (ExteriorPreviewView) getView();
            if (view != null) {
                view.onImagesLoaded(exteriorPreviewManager.getPaths().size(), currentPosition);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onScreenShown() {
        if (Intrinsics.areEqual(exteriorType, "AR")) {
            analyticsManager.trackScreen("ExteriorARPreviewScreen");
        } else {
            analyticsManager.trackScreen("ExteriorPreviewScreen");
        }
    }

    @Override
    public void onRedoPressed() {
        trackEvent("Redo pressed");
    }

    @Override
    public void setMediaSetParams(
            String originalMediaSetName,
            long productId,
            long mediaSetId,
            String exteriorType,
            Long collectionId
    ) {
        // Call this before loadExteriorPhotos and onVideoSaved, which read the stored ids and
        // type; otherwise they use the 0 and empty defaults.
        Intrinsics.checkNotNullParameter(originalMediaSetName, "originalMediaSetName");
        Intrinsics.checkNotNullParameter(exteriorType, "exteriorType");
        this.originalMediaSetName = originalMediaSetName;
        this.productId = productId;
        this.mediaSetId = mediaSetId;
        this.exteriorType = exteriorType;
        this.collectionId = collectionId;
    }

    @Override
    public void attachView(ExteriorPreviewView view) {
        super.attachView(view);
        // The manager is initialized again each time a view attaches, after the base class has
        // attached it.
        exteriorPreviewManager.initialize();
    }
}
