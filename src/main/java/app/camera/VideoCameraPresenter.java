/*
 * Drives a guided video capture screen. loadProductData turns the chosen product's guides and
 * specials into side menu entries and selects the first unrecorded one, and each selection redraws
 * the view's preview or camera. Recording, retake and reset flip an entry's hasVideo flag and
 * reselect it, while proceed walks on to the next unrecorded entry. Once entries are recorded,
 * their files are ordered by processing position, probed for duration and resolution, and handed
 * to VideoManager.combineVideos with music, beats, overlays and inserts. Progress returns through
 * a listener that is registered only while a view is attached, and sideMenuItems throws on read
 * until loadProductData has run.
 */
package app.camera;

import dialogs.DialogManager;
import app.input.LoggerUtils;
import app.input.MediaFileManager;
import app.mediaset2.AnalyticsTracker;
import app.navigation.ActivityNavigator;
import app.ffmpeg.MediaProbe;
import app.ffmpeg.TransitionType;
import app.video.CameraVideoManager;
import app.video.VideoDownloadManager;
import app.video.VideoManager;
import app.video.VideoProductManager;
import app.view.contract.VideoCameraPresenterBase;
import app.view.contract.VideoCameraView;

import com.brinedex.data.models.misc.SideMenuModel;
import com.brinedex.data.models.video.BeatModel;
import com.brinedex.data.models.video.EffectModel;
import com.brinedex.data.models.video.GuideVideoModel;
import com.brinedex.data.models.video.MediaSetVideoProductDataModel;
import com.brinedex.data.models.video.SpecialModel;
import com.brinedex.data.models.video.VideoInsertAsset;
import com.brinedex.data.models.video.VideoMusicModel;
import com.brinedex.data.models.video.VideoOverlayAsset;
import com.brinedex.data.models.video.VideoProductModel;
import com.brinedex.data.models.video.VideoSetModel;
import com.brinedex.misc.extensions.StringExtensionsKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import javax.inject.Inject;

public final class VideoCameraPresenter extends VideoCameraPresenterBase {
    private final MediaFileManager fileUtils;
    private final ActivityNavigator activityNavigator;
    private final app.camera10.ActivityNavigator wrapper;
    private final DialogManager dialogHelper;
    private final VideoProductManager videoProductManager;
    private final VideoManager videoManager;
    private final CameraVideoManager cameraVideoManager;
    private final AnalyticsTracker analyticsManager;
    private final LoggerUtils loggerUtils;
    private final VideoDownloadManager videoDownloadManager;

    /**
     * Side menu entries built by loadProductData, guides first and then specials; every method
     * reading it throws UninitializedPropertyAccessException until it is set.
     */
    private List<SideMenuModel> sideMenuItems;
    /**
     * Entry whose preview or camera is shown; selectItem replaces it and moves the selected flags
     * between entries.
     */
    private SideMenuModel selectedItem;

    /**
     * Zero when loadProductData received null data; every video file path and directory is derived
     * from it.
     */
    private long mediaSetId;
    private long productId;
    private Long backdropId;

    private String productName = "";
    private String mediaSetName = "";
    private String musicPath = "";
    /**
     * Holds the formatted duration text that updateSelectedPreview stores and getDefaultDuration
     * returns, not a file path.
     */
    private String outputPath = "";

    /**
     * Special entry duration in seconds from the product; when non-zero, updateSelectedPreview
     * uses it instead of probing the guide file.
     */
    private int specialsDuration;
    /**
     * Mirrors the selected entry's isSpecialGuide flag; isPlaybackAvailable returns it, and when
     * it is false updateSelectedPreview may load a ghost image.
     */
    private boolean specialGuide;
    private boolean documentationSpin;
    /**
     * Only read, when it is passed into ConcatVideoParams.
     */
    private boolean scalingEnabled = true;
    /**
     * Candidate output resolutions parsed from the product dimension strings; being a set, an
     * equal list parsed twice is kept once, and loadProductData only ever adds to it.
     */
    private Set<List<Integer>> dimensions = new LinkedHashSet<>();

    /**
     * Overlay assets sorted by offset and appended by loadProductData, then passed unchanged to
     * concatenation.
     */
    private List<VideoOverlayAsset> overlayAssets = new ArrayList<>();
    /**
     * Insert assets sorted by position and appended by loadProductData, then passed unchanged to
     * concatenation.
     */
    private List<VideoInsertAsset> insertAssets = new ArrayList<>();
    /**
     * Filled from the beat model callback in loadProductData and passed to concatenation.
     */
    private List<Double> beatTimes = new ArrayList<>();
    /**
     * Lower-case extensions that updateSelectedPreview will probe for duration;
     * isNotSupportedFormat compares the last dot segment against these case-sensitively.
     */
    private final Set<String> supportedFormats =
        SetsKt.setOf(new String[]{"mpeg", "avi", "mp4", "mov"});
    private final VideoManager.ProgressListener listener;

    @Inject
    public VideoCameraPresenter(MediaFileManager fileUtils, ActivityNavigator activityNavigator, app.camera10.ActivityNavigator wrapper,
            DialogManager dialogHelper, VideoProductManager videoProductManager, VideoManager videoManager,
            CameraVideoManager cameraVideoManager, AnalyticsTracker analyticsManager, LoggerUtils loggerUtils,
            VideoDownloadManager videoDownloadManager) {
        Intrinsics.checkNotNullParameter(fileUtils, "fileUtils");
        Intrinsics.checkNotNullParameter(activityNavigator, "activityNavigator");
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        Intrinsics.checkNotNullParameter(dialogHelper, "dialogHelper");
        Intrinsics.checkNotNullParameter(videoProductManager, "videoProductManager");
        Intrinsics.checkNotNullParameter(videoManager, "videoManager");
        Intrinsics.checkNotNullParameter(cameraVideoManager, "cameraVideoManager");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        Intrinsics.checkNotNullParameter(loggerUtils, "loggerUtils");
        Intrinsics.checkNotNullParameter(videoDownloadManager, "videoDownloadManager");
        this.fileUtils = fileUtils;
        this.activityNavigator = activityNavigator;
        this.wrapper = wrapper;
        this.dialogHelper = dialogHelper;
        this.videoProductManager = videoProductManager;
        this.videoManager = videoManager;
        this.cameraVideoManager = cameraVideoManager;
        this.analyticsManager = analyticsManager;
        this.loggerUtils = loggerUtils;
        this.videoDownloadManager = videoDownloadManager;
        // At construction selectedItem is still null, so specialGuide starts false; selectItem
        // later sets it from each selected entry.
        SideMenuModel selected = this.selectedItem;
        this.specialGuide = selected != null ? selected.isSpecialGuide() : false;
        // Registered with VideoManager in attachView and removed in detach; each callback
        // null-checks getView before touching the view.
        this.listener = new VideoManager.ProgressListener() {
            @Override
            public void onProgress(int progress) {
                VideoCameraView view = getView();
                if (view != null) {
                    view.updateProgress(progress);
                }
            }

            @Override
            public void onCancel() {
                dialogHelper.dismissProgress();
                dialogHelper.dismissMainDialog();
                VideoCameraView view = getView();
                if (view != null) {
                    view.showCaptureControls();
                }
            }

            @Override
            public void onComplete(String outputPath) {
                Intrinsics.checkNotNullParameter(outputPath, "outputPath");
                dialogHelper.dismissProgress();
                dialogHelper.dismissMainDialog();
                VideoCameraView view = getView();
                if (view != null) {
                    view.onVideoReady(outputPath);
                }
            }

            @Override
            public void onError() {
                dialogHelper.dismissProgress();
                dialogHelper.dismissMainDialog();
                dialogHelper.showError("Something went wrong!", null);
            }
        };
    }

    /**
     * Builds an insertion-ordered map from each recorded file path to its probed duration and
     * transition. Example: pairs (2,"fade") and (0,"cut") yield the key for position 0 first, then
     * the key for position 2. Two pairs with the same position map to the same path, so the later
     * value replaces the earlier one while keeping the first slot.
     */
    private final Map<String, Pair<Double, String>> extractDurationMap(
        List<Pair<Integer, String>> allowedVideos
    ) {
        // Sorting first is what makes the map's key order the playback order, because
        // LinkedHashMap keeps insertion order.
        List<Pair<Integer, String>> pairs = CollectionsKt.sortedWith(
            allowedVideos,
            new PairFirstComparator()
        );


        // Capacity follows Kotlin's associate sizing: mapCapacity of the list size, but never
        // below 16.
        Map<String, Pair<Double, String>> durationMap1 = new LinkedHashMap<String, Pair<Double, String>>(
            RangesKt.coerceAtLeast(
                MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(pairs, 10)),
                16
            )
        );

        for (Pair<Integer, String> p : pairs) {
            // The file is named by the processing position as text; for example, position 3 gives
            // getVideoFilePath(mediaSetId, "3").
            String fileName = fileUtils.getVideoFilePath(mediaSetId, String.valueOf(p.getFirst().intValue()));
            MediaProbe mp = MediaProbe.INSTANCE;
            // Each file is probed with a direct call inside the loop, so the work grows with the
            // number of recorded clips.
            double duration = mp.getDuration2(fileName);
            Pair<String, Pair<Double, String>> pair = TuplesKt.to(
                fileName,
                new Pair<>(duration, p.getSecond())
            );
            durationMap1.put(pair.getFirst(), pair.getSecond());
        }
        return durationMap1;
    }

    /**
     * Chooses the output resolution from the first pair's recording, then passes the duration map,
     * music, overlays, inserts and beats to combineVideos. An empty list makes first throw
     * NoSuchElementException.
     */
    private final void concatenateVideo(List<Pair<Integer, String>> pairs) {
        // The first pair in side menu order, not the lowest processing position, decides which
        // file's resolution is probed.
        Pair<Integer, String> first = CollectionsKt.first(pairs);
        int processingPosition = ((Number) first.getFirst()).intValue();
        String videoFilePath = this.fileUtils.getVideoFilePath(this.mediaSetId, String.valueOf(processingPosition));

        Pair<Integer, Integer> originalSize = MediaProbe.INSTANCE.getVideoResolution(videoFilePath);
        // selectDimension picks from the product dimensions, given the recorded size.
        List<Integer> scalingSize = videoManager.selectDimension(dimensions, originalSize);

        // Scaling is only requested when the chosen resolution differs from the recorded one
        List<Integer> targetSize;
        boolean scaled;
        // Example: a 1920x1080 recording with a chosen [1920,1080] gives scaled false. A chosen
        // [1280,720] gives target [1280,720] and scaled true.
        if (scalingSize.get(0).intValue() == originalSize.getFirst().intValue()
                && scalingSize.get(1).intValue() == originalSize.getSecond().intValue()) {
            targetSize = CollectionsKt.listOf(new Integer[]{originalSize.getFirst(), originalSize.getSecond()});
            scaled = false;
        } else {
            targetSize = scalingSize;
            scaled = true;
        }

        Map<String, Pair<Double, String>> durationMap = extractDurationMap(pairs);

        VideoManager.ConcatVideoParams params = new VideoManager.ConcatVideoParams(
                this.mediaSetId,
                durationMap,
                this.musicPath,
                targetSize,
                scaled,
                this.overlayAssets,
                this.insertAssets,
                this.scalingEnabled,
                this.beatTimes
        );

        LoggerUtils loggerUtils = this.loggerUtils;

        String message = "concatenateVideo originalSize = " + originalSize + " scalingSize = " + scalingSize;
        loggerUtils.debug("VideoCameraPresenter", message);
        VideoManager videoManager = this.videoManager;
        videoManager.combineVideos(params);
    }

    /**
     * Returns the entry's position in sideMenuItems, or -1 when it is absent or null; the boxed
     * result is never null.
     */
    private final Integer indexOfItem(SideMenuModel sideMenuModel) {
        List<SideMenuModel> sideMenuItems1 = this.sideMenuItems;
        if (sideMenuItems1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sideMenuItems");
            sideMenuItems1 = (List<SideMenuModel>) null;
        }
        return CollectionsKt.indexOf(sideMenuItems1, sideMenuModel);
    }

    /**
     * Collects the processing position and transition of each entry that has a recording, in side
     * menu order; unrecorded entries are skipped, so the result can be empty.
     */
    private final List<Pair<Integer, String>> collectVideoPairs() {
        List<Pair<Integer, String>> videoPairs = new ArrayList<>();

        List<SideMenuModel> itemss = this.sideMenuItems;
        if (Intrinsics.areEqual(itemss, null)) {
            Intrinsics.throwUninitializedPropertyAccessException("sideMenuItems");
        }

        for (SideMenuModel item : itemss) {
            if (item.getHasVideo()) {
                videoPairs.add(new Pair<>(Integer.valueOf(item.getProcessingPosition()), item.getTransition()));
            }
        }
        return videoPairs;
    }

    /**
     * Shows progress, then combines every recorded entry; resetCapture calls it only once
     * submission is allowed.
     */
    private final void concatenateAllVideos() {
        VideoCameraView view = getView();
        if (view != null) {
            view.showProgress();
        }
        concatenateVideo(collectVideoPairs());
    }

    /**
     * Reached from proceed once every entry has a recording.
     */
    private final void concatenateOrAdvance() {
        // Documentation spin products keep only one guide and no music or assets. Instead of
        // combining, the recorded file with the lowest processing position is loaded as the
        // special video.
        if (isDocumentationSpin()) {
            List<Pair<Integer, String>> videoPairs = collectVideoPairs();
            Map<String, Pair<Double, String>> map = extractDurationMap(videoPairs);

            VideoManager videoManager = this.videoManager;
            // first throws NoSuchElementException if no entry has a recording.
            videoManager.loadSpecialVideo(this.mediaSetId, CollectionsKt.first(map.keySet()));
        } else {
            VideoCameraView view = getView();
            if (view != null) {
                view.showProgress();
            }
            concatenateVideo(collectVideoPairs());
            // Reselecting the current entry after concatenation starts redraws its preview.
            SideMenuModel selectedItem = this.selectedItem;
            if (selectedItem != null) {
                selectItem(selectedItem);
            }
        }
    }

    /**
     * Receives the formatted duration text from updateSelectedPreview.
     */
    public void setOutputPath(String outputPath) {
        Intrinsics.checkNotNullParameter(outputPath, "<set-?>");
        this.outputPath = outputPath;
    }

    public void setDocumentationSpin(boolean documentationSpin) {
        this.documentationSpin = documentationSpin;
    }

    /**
     * Redraws the view for the selected entry. It computes a duration, a target recording path and
     * a ghost image, then shows either the recorded video or the live camera. selectItem must set
     * specialGuide before calling this, because the ghost image branch reads isPlaybackAvailable.
     */
    private final void updateSelectedPreview(boolean hasVideo) {
        String videoUrl;
        boolean isSpecialItem;
        SideMenuModel sideMenuModel = this.selectedItem;
        // A missing entry or URL becomes an empty string, which later switches duration formatting
        // to the entry's stored duration.
        if (sideMenuModel == null || (videoUrl = sideMenuModel.getVideoUrl()) == null) {
            videoUrl = "";
        }
        SideMenuModel sideMenuModel2 = this.selectedItem;
        if (sideMenuModel2 != null) {
            isSpecialItem = sideMenuModel2.isSpecialGuide();
        } else {
            isSpecialItem = false;
        }
        int durationInSeconds = 0;
        // Only special entries get a duration; guide entries pass 0 to showCamera. Example: with
        // specialsDuration 0, a guide.mp4 probing 4.6 gives 5, while an empty URL or a .webm URL
        // gives 1.
        if (isSpecialItem) {
            int specialsDuration = this.specialsDuration;
            if (specialsDuration != 0) {
                durationInSeconds = specialsDuration;
            } else {
                if (videoUrl.length() == 0 || isNotSupportedFormat(videoUrl)) {
                    durationInSeconds = 1;
                } else {
                    MediaProbe mediaProbe = MediaProbe.INSTANCE;
                    durationInSeconds = MathKt.roundToInt(mediaProbe.getDuration2(videoUrl));
                }
            }
        }
        long mediaSetId = this.mediaSetId;
        MediaFileManager mediaFileManager = this.fileUtils;
        SideMenuModel sideMenuModel3 = this.selectedItem;
        // The recording target is named by the processing position; with no selected entry,
        // String.valueOf yields "null".
        String path = mediaFileManager.getVideoFilePath(mediaSetId, String.valueOf(sideMenuModel3 != null ? Integer.valueOf(sideMenuModel3.getProcessingPosition()) : null));
        File file = new File(videoUrl);
        String durationText;
        // A non-empty URL is formatted from the file and the computed seconds. Otherwise the
        // entry's own duration in milliseconds is formatted, falling back to 1000 when no entry is
        // selected.
        if (videoUrl.length() > 0) {
            durationText = this.videoManager.getFormattedDuration(file, durationInSeconds);
        } else {
            SideMenuModel sideMenuModel4 = this.selectedItem;
            durationText = this.videoManager.formatDuration(sideMenuModel4 != null ? sideMenuModel4.getDuration() : 1000L);
        }

        setOutputPath(durationText);
        // A ghost image is used only when the entry is not a special guide; special guides always
        // get it cleared.
        if (!isPlaybackAvailable()) {
            SideMenuModel selectedSvg = this.selectedItem;

            if (selectedSvg != null) {
                if (selectedSvg.getGhostUrl() != null) {
                    // The start callback shows a loading dialog and the result callback dismisses
                    // it. The ghost image is set only when errorMessage is null, with a null file
                    // path becoming empty.
                    videoDownloadManager.getOrDownloadSvg(
                        new Pair<>(selectedSvg.getId(), selectedSvg.getGhostUrl()),
                        (filePath, errorMessage) -> {
                            dialogHelper.dismissProgress();
                            if (errorMessage == null) {
                                VideoCameraView view = getView();
                                if (view != null) {
                                    view.setGhostImage(filePath != null ? filePath : "");
                                }
                            }
                            return Unit.INSTANCE;
                        },
                        () -> {
                            dialogHelper.showProgress(app.res.StringIds.loading, false, false, null);
                            return Unit.INSTANCE;
                        });
                } else {
                    // An entry without a ghost URL clears any ghost image left from the previous
                    // entry.
                    VideoCameraView view = getView();
                    if (view != null) {
                        view.setGhostImage("");
                    }
                }
            }
        } else {
            VideoCameraView view = getView();
            if (view != null) {
                view.setGhostImage("");
            }
        }

        // A recorded entry clears the ghost and passes the guide URL and its recording path to
        // onVideoTaken. Otherwise the camera opens with the target path, the special flag and the
        // computed seconds.
        if (hasVideo) {
            VideoCameraView view = getView();
            if (view != null) {
                view.setGhostImage("");
            }
            VideoCameraView view2 = getView();
            if (view2 != null) {
                view2.onVideoTaken(videoUrl, path);
            }
        } else {
            VideoCameraView view = getView();
            if (view != null) {
                view.showCamera(videoUrl, path, isSpecialItem, durationInSeconds);
            }
        }
    }

    /**
     * Treats the text after the last dot as the extension. Example: "/a/b.mov" gives "mov" and is
     * supported, while a path with no dot compares its whole text and is unsupported.
     */
    private final boolean isNotSupportedFormat(String path) {
        String suffix = (String) CollectionsKt.last(StringsKt.split(path, new String[]{"."}, false, 0));
        return !this.supportedFormats.contains(suffix);
    }

    /**
     * Selects the first entry with no recording and scrolls to it; when every entry is recorded,
     * or the list is empty, nothing changes.
     */
    private final void selectFirstUnrecorded() {
        List<SideMenuModel> menuItems = this.sideMenuItems;
        SideMenuModel sideMenuModel = null;
        if (Intrinsics.areEqual(menuItems, null)) {
            Intrinsics.throwUninitializedPropertyAccessException("sideMenuItems");
        }
        if (!menuItems.isEmpty()) {
            List<SideMenuModel> itemList = this.sideMenuItems;

            if (itemList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sideMenuItems");
                itemList = (List<SideMenuModel>) null;
            }

            for (SideMenuModel unrecorded : itemList) {
                if (!unrecorded.getHasVideo()) {
                    sideMenuModel = unrecorded;
                    break;
                }
            }

            SideMenuModel item = sideMenuModel;
            if (item != null) {
                VideoCameraView view = getView();
                if (view != null) {
                    List<SideMenuModel> items = this.sideMenuItems;

                    if (items == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sideMenuItems");

                        items = (List<SideMenuModel>) null;
                    }

                    // Scrolls by the entry's list position, which can differ from its index field.
                    view.scrollToPosition(items.indexOf(item));
                }
                selectItem(item);
            }
        }
    }

    @Override
    public void attachView(VideoCameraView videoCameraView) {
        // The base attach runs first, and the listener is registered afterwards so that progress
        // can reach the attached view.
        super.attachView(videoCameraView);

        this.videoManager.setProgressListener(this.listener);
    }

    @Override
    public void detach() {
        // Removing the listener first stops VideoManager callbacks before the base detach runs.
        this.videoManager.removeProgressListener();

        super.detach();
    }

    @Override
    public void cancel() {
        // Clears the media set's "Video" directory through MediaFileManager; the $default bridge
        // with mask 4 leaves the third argument at its Kotlin default.
        MediaFileManager.clearMediaSetDirectory$default(this.fileUtils, this.mediaSetId, "Video", null, 4, null);
    }

    @Override
    public void cancelUpload() {
        VideoManager videoManager = this.videoManager;
        videoManager.cancel();
    }

    @Override
    public void resetCapture() {
        // Combines only once every entry is either recorded or special.
        if (isSubmitAllowed()) {
            concatenateAllVideos();
        }
    }

    @Override
    public String getDefaultDuration() {
        // Returns the duration text stored through setOutputPath, which stays empty until an entry
        // is selected.
        return this.outputPath;
    }

    @Override
    public boolean isSubmitAllowed() {
        List<SideMenuModel> sideMenuModels = this.sideMenuItems;
        SideMenuModel item = null;
        if (sideMenuModels == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sideMenuItems");
        }

        for (SideMenuModel model : sideMenuModels) {
            if (!model.getHasVideo() && !model.isSpecialGuide()) {
                item = model;
                break;
            }
        }
        return item == null;
    }

    @Override
    public boolean isRetakeAllowed() {
        List<SideMenuModel> sideMenuItemList = this.sideMenuItems;

        if (sideMenuItemList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sideMenuItems");
        }

        for (SideMenuModel element : sideMenuItemList) {
            if (!element.getHasVideo()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onSideMenuItemSelected(SideMenuModel item) {
        Intrinsics.checkNotNullParameter(item, "item");
        SideMenuModel selected = this.selectedItem;
        return selected != null && selected.getIndex() == item.getIndex();
    }

    @Override
    public boolean isDocumentationSpin() {
        return this.documentationSpin;
    }

    @Override
    public boolean isPlaybackAvailable() {
        // Returns the special flag of the last entry passed to selectItem.
        return this.specialGuide;
    }

    public void setSpecialGuide(boolean specialGuide) {
        this.specialGuide = specialGuide;
    }

    @Override
    public void selectItem(SideMenuModel sideMenuModel) {
        Intrinsics.checkNotNullParameter(sideMenuModel, "item");

        SideMenuModel sideMenuModel2 = this.selectedItem;
        if (sideMenuModel2 != null) {
            sideMenuModel2.setSelected(false);
        }
        // The -1 check skips the refresh when the previous entry is absent, as on the first
        // selection, when selectedItem is null.
        Integer index = indexOfItem(this.selectedItem);
        if (index != null && index.intValue() != -1) {
            int intValue = index.intValue();
            VideoCameraView videoCameraView = getView();
            if (videoCameraView != null) {
                videoCameraView.notifyItemChanged(intValue);
            }
        }
        this.selectedItem = sideMenuModel;
        if (sideMenuModel != null) {
            sideMenuModel.setSelected(true);
        }
        Integer indexOfSelectedItem = indexOfItem(this.selectedItem);
        if (indexOfSelectedItem != null) {
            int intValue2 = indexOfSelectedItem.intValue();
            VideoCameraView videoCameraView2 = getView();
            if (videoCameraView2 != null) {
                videoCameraView2.notifyItemChanged(intValue2);
            }
        }
        setSpecialGuide(sideMenuModel.isSpecialGuide());
        updateSelectedPreview(sideMenuModel.getHasVideo());
    }

    @Override
    public void onResumed(boolean awaitingConfirmation) {
        // Reports the preview screen name while awaiting confirmation, and the camera screen name
        // otherwise.
        if (awaitingConfirmation) {
            this.analyticsManager.trackScreen("VideoProductPreviewScreenName");
        } else {
            this.analyticsManager.trackScreen("VideoProductCameraScreen");
        }
    }

    @Override
    public void stopRecordingPath(String path, boolean isRecorded) {
        Intrinsics.checkNotNullParameter(path, "takenVideoPath");
        SideMenuModel selected = this.selectedItem;

        if (selected != null) {
            List<SideMenuModel> items = this.sideMenuItems;

            if (items == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sideMenuItems");
                items = (List<SideMenuModel>) null;
            }
            List<SideMenuModel> itemList = this.sideMenuItems;

            if (itemList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sideMenuItems");
                itemList = (List<SideMenuModel>) null;
            }
            // Both the list element found by equality and the selected reference are flagged,
            // which covers the case where they are distinct objects.
            items.get(itemList.indexOf(selected)).setHasVideo(true);
            selected.setHasVideo(true);
        }
        Integer selectedPosition = indexOfItem(this.selectedItem);
        if (selectedPosition != null) {
            int intValue = selectedPosition.intValue();
            VideoCameraView videoCameraView = getView();
            if (videoCameraView != null) {
                videoCameraView.notifyItemChanged(intValue);
            }
        }
        this.dialogHelper.dismissProgress();
        ActivityNavigator activityNavigator = this.activityNavigator;
        app.camera10.ActivityNavigator wrapper = this.wrapper;
        SideMenuModel selectedItem = this.selectedItem;
        String url;
        // A missing entry or guide URL is passed as an empty string.
        if (selectedItem == null || (url = selectedItem.getVideoUrl()) == null) {
            url = "";
        }
        activityNavigator.startVideoCameraConfirmation(
            wrapper,
            url,
            path,
            isRecorded
        );
    }

    @Override
    public void reset(String path) {
        // Deletes the ready video and the preview.jpg in the media set's video directory, then
        // reselects the current entry so its preview is redrawn.
        Intrinsics.checkNotNullParameter(path, "readyVideoPath");

        MediaFileManager mediaFileManager = fileUtils;
        mediaFileManager.deleteFile(path);
        File file = new File(mediaFileManager.getVideoDir(this.mediaSetId), "preview.jpg");
        MediaFileManager mediaFileManager2 = this.fileUtils;
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        mediaFileManager2.deleteFile(absolutePath);
        SideMenuModel selectedItem = this.selectedItem;
        if (selectedItem != null) {
            selectItem(selectedItem);
        }
    }

    @Override
    public void retake() {
        SideMenuModel selected = this.selectedItem;

        if (selected != null) {
            MediaFileManager mediaFileManager = this.fileUtils;
            long mediaSetId = this.mediaSetId;
            mediaFileManager.deleteFile(
                    mediaFileManager.getVideoFilePath(mediaSetId, String.valueOf(selected != null ? Integer.valueOf(selected.getProcessingPosition()) : null)));

            List<SideMenuModel> items = this.sideMenuItems;

            if (items == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sideMenuItems");
                items = (List<SideMenuModel>) null;
            }
            List<SideMenuModel> itemList = this.sideMenuItems;

            if (itemList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sideMenuItems");
                itemList = (List<SideMenuModel>) null;
            }
            items.get(itemList.indexOf(selected)).setHasVideo(false);

            selected.setHasVideo(false);

            selectItem(selected);
        }
    }

    @Override
    public void loadProductData(MediaSetVideoProductDataModel data) {
        this.mediaSetId = data != null ? data.getOriginalMediaSetId() : 0L;
        this.productId = data != null ? data.getProductId() : 0L;
        String productName;
        if (data == null || (productName = data.getProductName()) == null) {
            productName = "";
        }
        this.productName = productName;
        String mediaSetName;
        if (data == null || (mediaSetName = data.getMediaSetName()) == null) {
            mediaSetName = "";
        }
        this.mediaSetName = mediaSetName;
        this.backdropId = data != null ? data.getBackdropId() : null;

        List<String> dimensions = data != null ? data.getProductDimension() : null;
        // Each dimension string is parsed into an integer list and added to the candidate
        // resolution set.
        if (dimensions != null) {
            for (String dimension : dimensions) {
                List<Integer> intList = StringExtensionsKt.parseIntList(dimension);
                this.dimensions.add(intList);
            }
        }

        List<GuideVideoModel> guideModels = new ArrayList<>();
        // Finds the product whose id matches productId; when none matches, the loop throws
        // NoSuchElementException with Kotlin's message for first with a predicate.
        Iterator<VideoProductModel> products = this.videoProductManager.getProducts().iterator();

        VideoProductModel item;
        do {
            if (!products.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            item = products.next();
        } while (item.getId() != this.productId);

        setDocumentationSpin(item.getDocumentationSpin());
        // Music, beats, overlays and inserts are applied only to products that are not
        // documentation spins.
        if (!isDocumentationSpin()) {
            VideoMusicModel music = null;
            List<VideoMusicModel> videoMusicModels = item.getMusics();
            if (videoMusicModels != null) {
                // Only the first music entry is used; when there is none, musicPath keeps its
                // previous value.
                music = CollectionsKt.firstOrNull(videoMusicModels);
            }
            VideoMusicModel musicModel = music;
            if (musicModel != null) {

                String audioUrl = musicModel.getAudioUrl();
                String beatsJsonUrl = musicModel.getBeatsJsonUrl();
                if (beatsJsonUrl != null && beatsJsonUrl.length() != 0) {
                    VideoManager videoManager = this.videoManager;
                    String beatsJson = musicModel.getBeatsJsonUrl();
                    String strTemp = beatsJson != null ? beatsJson : "";
                    // Beat times are appended inside the callback, so beatTimes fills whenever
                    // loadBeat delivers the model.
                    videoManager.loadBeat(strTemp, (BeatModel beatModel) -> {
                        Intrinsics.checkNotNullParameter(beatModel, "model");
                        beatTimes.addAll((Collection) beatModel.getTime());
                        return Unit.INSTANCE;
                    });
                }

                String audioPath;
                if (audioUrl != null && audioUrl.length() != 0) {
                    // The audio URL is mapped to a local file by its parsed name and suffix; an
                    // empty or missing URL leaves musicPath empty.
                    Pair nameSuffix = StringExtensionsKt.parseImageName(audioUrl);
                    MediaFileManager mediaFileManager = this.fileUtils;
                    audioPath = mediaFileManager.getVideosFileWithSuffix(
                            (String) nameSuffix.getFirst(), "", (String) nameSuffix.getSecond()).getAbsolutePath();
                    Intrinsics.checkNotNull(audioPath);
                } else {
                    audioPath = "";
                }
                this.musicPath = audioPath;
            }

            List<VideoOverlayAsset> overlayAssets = item.getVideoOverlayAssets();

            if (overlayAssets != null && !overlayAssets.isEmpty()) {
                List<VideoOverlayAsset> tmp = CollectionsKt.sortedWith(overlayAssets, new OverlayOffsetComparator());
                this.overlayAssets.addAll(tmp);
            }

            List<VideoInsertAsset> insertAssets = item.getVideoInsertAssets();

            if (insertAssets != null && !insertAssets.isEmpty()) {
                List<VideoInsertAsset> tmp = CollectionsKt.sortedWith(insertAssets, new InsertPositionComparator());
                this.insertAssets.addAll(tmp);
            }
        }

        // Documentation spins get no specials; otherwise the product's special count decides how
        // many special entries are appended below.
        int specialCount;
        if (isDocumentationSpin()) {
            specialCount = 0;
        } else {
            specialCount = item.getSpecialCount();
        }
        this.specialsDuration = item.getSpecialsDuration();

        if (isDocumentationSpin()) {
            GuideVideoModel firstGuide = null;
            List<GuideVideoModel> guides = item.getGuides();
            if (guides != null) {
                // Only the first guide is used. first throws if the guides list is empty, while a
                // null list adds nothing.
                firstGuide = CollectionsKt.first(guides);
            }
            if (firstGuide != null) {
                guideModels.add(firstGuide);
            }
        } else {
            List<GuideVideoModel> guides = item.getGuides();
            if (guides == null) {
                guides = new ArrayList<>();
            }
            guideModels.addAll(guides);
        }

        // Sorting by photo position decides the side menu order and therefore each entry's index.
        if (guideModels.size() > 1) {
            CollectionsKt.sortWith(guideModels, new PhotoPositionComparator());
        }

        Collection<SideMenuModel> destination = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(guideModels, 10));

        int index = 0;
        for (GuideVideoModel guideModel : guideModels) {
            int nextIndex = index + 1;
            String fileName = guideModel.getVideoGuideUrl();
            // The model's processing position is shifted down by one and clamped at 0; for
            // example, 3 becomes 2, and 0 or a negative value becomes 0.
            int processingPosition = guideModel.getProcessingPosition() <= 0 ? 0 : guideModel.getProcessingPosition() - 1;

            // A non-empty guide URL is replaced by the local file path built from its parsed name
            // and extension.
            if (fileName != null && fileName.length() != 0) {
                Pair tmp3 = StringExtensionsKt.parseImageName(fileName);
                String fileName0 = (String) tmp3.getFirst();
                String fileExtension = (String) tmp3.getSecond();
                fileName = this.fileUtils.getVideosFileWithSuffix(fileName0, "", fileExtension).getAbsolutePath();
            }
            if (fileName == null) fileName = "";

            long id = guideModel.getId();
            String photoDisplayName = guideModel.getName();
            if (photoDisplayName == null) photoDisplayName = "";

            String sampleUrl = guideModel.getSampleUrl();

            EffectModel effect = guideModel.getEffect();
            String transition;
            // A missing effect or effect name falls back to the hard cut transition.
            if (effect == null || (transition = effect.getName()) == null) {
                transition = TransitionType.HARD_CUT.getValue();
            }

            Integer duration = guideModel.getDuration();
            int durationSeconds;
            // A missing duration becomes 1 second, and the entry stores milliseconds; for example,
            // 4 becomes 4000.
            if (duration != null) {
                durationSeconds = duration;
            } else {
                durationSeconds = 1;
            }

            destination.add(new SideMenuModel(index, false, fileName, processingPosition,
                    id, photoDisplayName, false, false, sampleUrl, transition, durationSeconds * 1000L, 64, null));
            index = nextIndex;
        }

        // A mutable copy is taken so that special entries can be appended to it.
        this.sideMenuItems = CollectionsKt.toMutableList(destination);

        // Each of the specialCount entries is built from the same SpecialModel; a null special
        // adds nothing on that turn.
        for (int specialIndex = 0; specialIndex < specialCount; specialIndex++) {
            SpecialModel special = item.getSpecial();
            if (special != null) {

                String specialVideoGuide = special.getSpecialVideoGuide();
                if (specialVideoGuide != null) {
                    Pair tmp3 = StringExtensionsKt.parseImageName(specialVideoGuide);
                    String specialFileName = (String) tmp3.getFirst();
                    String fileExtension = (String) tmp3.getSecond();
                    specialVideoGuide = this.fileUtils.getVideosFileWithSuffix(specialFileName, "", fileExtension).getAbsolutePath();
                }
                List<SideMenuModel> items = this.sideMenuItems;

                if (items == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sideMenuItems");
                    items = (List<SideMenuModel>) null;
                }
                // Specials continue numbering after the guides. With 3 guides and 2 specials, the
                // specials get index and processing position 3 and 4, without the shift that guide
                // positions receive.
                int itemIndex = guideModels.size() + specialIndex;
                String specialVideoUrl = specialVideoGuide == null ? "" : specialVideoGuide;
                int specialPosition = guideModels.size() + specialIndex;
                long specialId = special.getId();
                String key = special.getName();
                if (key == null) key = "";
                String transition = TransitionType.HARD_CUT.getValue();
                // A zero or negative specialsDuration becomes 1 second, stored in milliseconds.
                int specialsDuration = item.getSpecialsDuration() > 0 ? item.getSpecialsDuration() : 1;

                items.add(new SideMenuModel(itemIndex, false, specialVideoUrl, specialPosition, specialId,
                        key, false, true, null, transition, specialsDuration * 1000L, 256, null));
            }
        }

        VideoCameraView videoCameraView = getView();
        if (videoCameraView != null) {
            List<SideMenuModel> items = this.sideMenuItems;

            if (items == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sideMenuItems");
                items = (List<SideMenuModel>) null;
            }
            videoCameraView.setSideMenuItems(items);
        }

        // This selection drives the first preview or camera view of the session.
        selectFirstUnrecorded();
    }

    @Override
    public void submitVideo(String videoPath) {
        // Builds the VideoSetModel for the final video with preview.jpg as the front image, closes
        // the screen, and hands the model to CameraVideoManager for loading and submission.
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");

        DialogManager dialogManager = this.dialogHelper;
        dialogManager.showProgress(app.res.StringIds.loading, false, false, null);
        VideoManager videoManager = this.videoManager;
        // Temporary files are cleared before the submission model is built.
        videoManager.clearTempFiles();

        String frontFilePath = this.fileUtils.getVideoDir(this.mediaSetId).getAbsolutePath() + "/preview.jpg";

        VideoSetModel videoSetModel = new VideoSetModel(this.mediaSetName,
                this.productId,
                this.mediaSetId,
                0L,
                videoPath,
                "Video",
                frontFilePath,
                Long.valueOf(0L),
                this.backdropId);
        VideoCameraView videoCameraView = getView();
        if (videoCameraView != null) {
            // The view finishes and the dialog closes before submission is launched.
            videoCameraView.finishWithResult();
        }
        this.dialogHelper.dismissProgress();
        this.cameraVideoManager.launchLoadAndSubmitVideo2(videoSetModel);
    }

    @Override
    public void proceed() {
        if (isRetakeAllowed()) {
            concatenateOrAdvance();
        } else {
            SideMenuModel selected = this.selectedItem;
            if (selected != null) {
                List<SideMenuModel> items = this.sideMenuItems;

                if (items == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sideMenuItems");
                    items = (List<SideMenuModel>) null;
                }

                // The next item in order that still needs a recording
                SideMenuModel nextItem = null;
                for (SideMenuModel model : items) {
                    // Matches on the index field, not the list position, and skips the next entry
                    // if it is already recorded.
                    if (model.getIndex() == selected.getIndex() + 1 && !model.getHasVideo()) {
                        nextItem = model;
                        break;
                    }
                }

                if (nextItem == null) {
                    selectFirstUnrecorded();
                    return;
                }

                VideoCameraView view0 = getView();
                if (view0 != null) {
                    List<SideMenuModel> sideMenuItemList = this.sideMenuItems;

                    if (sideMenuItemList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sideMenuItems");
                        sideMenuItemList = (List<SideMenuModel>) null;
                    }
                    view0.scrollToPosition(sideMenuItemList.indexOf(nextItem));
                }
                selectItem(nextItem);
            }
        }
    }
}
