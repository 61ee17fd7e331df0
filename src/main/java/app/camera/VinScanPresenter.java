/*
 * Runs a VIN scanning screen: it checks and formats VINs, searches VIN records through an external
 * service, saves captured images, and creates or renames media sets for a scanned VIN, reporting
 * every outcome to the attached view. The search path runs setScanning(true), then
 * fetchVinRecords, then an asynchronous callback that reads the isScanning flag again before it
 * touches the view, so a stop in between turns any late result into a reset of the scan state.
 * Several flags and ids are shared between calls: scanPending suppresses one search,
 * externalServiceDisabled hides the external service, and the media set ids use -1 for unset. The
 * ids and the disabled flag are read when the work runs, so they should be set before attachView,
 * createMediaSetForVin or renameMediaSet. onDestroy cancels the three interactors.
 */
package app.camera;

import app.input.BitmapDecoder;
import app.input.JsonFileIO;
import app.input.MediaFileManager;
import app.interactor.RenameMediaSetInteractor;
import app.interactor.SearchInteractor;
import app.interactor.SubmitMediaSetInteractor;
import app.camera10.VinCodeValidator;
import app.mediaset2.AnalyticsTracker;
import app.mediaset2.MediaSetCreator;
import app.mediaset2.MediaSetStateManager;
import app.mediaset2.SessionManager;
import app.res.StringIds;
import app.svg.export.ActivityStrings;
import app.camera.BasePresenter;
import app.view.contract.VinScanView;
import app.mediaset2.VinValidator;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import com.brinedex.data.models.SessionAttributesModel;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.vin.VinModel;
import com.brinedex.data.models.vin.VinRecordsModel;
import com.brinedex.misc.extensions.ThrowableExtensionsKt;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import javax.inject.Inject;

public final class VinScanPresenter extends BasePresenter<VinScanView> {

    /**
     * Each search sets its query on this interactor; stopping the scan, starting a new search,
     * cancelVinFetch and onDestroy all cancel it.
     */
    private final SearchInteractor fetchVinCodesInteractor;
    private final SessionManager sessionAttributesManager;
    private final SubmitMediaSetInteractor createInteractor;
    private final MediaSetStateManager inboxUploadMediaSetsManager;
    private final ActivityStrings androidResourceProvider;
    private final RenameMediaSetInteractor updateMediaSetInteractor;
    private final AnalyticsTracker analyticsManager;
    private final VinCodeValidator vinScanManager;
    private final MediaSetCreator createNewMediaSetManager;
    private final MediaFileManager fileUtils;
    private final JsonFileIO fileWriterUtils;

    /**
     * -1 means unset: a current id of -1 makes createMediaSetForVin close the screen, a selected
     * id of -1 is passed on as null, and a rename id of -1 makes renameMediaSet do nothing.
     */
    private long currentMediaSetId = -1;
    private long selectedMediaSetId = -1;
    private long renameMediaSetId = -1;

    /**
     * vinCode and imagePath describe the last capture; onImagesCaptured fills them and
     * clearScanResults empties them.
     */
    private String vinCode = "";
    private String imagePath = "";
    /**
     * imageName is never reassigned, so every capture is saved under the name "0" in the results
     * directory.
     */
    private String imageName = "0";
    private boolean isScanning;
    /**
     * When true, hasCompanyExternalService reports false and attachView offers no external input
     * types.
     */
    private boolean externalServiceDisabled;
    /**
     * Set by markScanPending and cleared by the next fetchVinRecords call, which then skips its
     * search.
     */
    private boolean scanPending;
    /**
     * setOf keeps insertion order, so attachView offers the allowed types in this order whatever
     * order the session lists them in.
     */
    private Set supportedInputTypes = SetsKt.setOf(new String[]{"QR", "BARCODE", "LICENSEPLATE", "TEXT"});

    /**
     * Lets the anonymous rename callback reach the tracker through the enclosing instance.
     */
    private final AnalyticsTracker getAnalyticsManager() {
        return this.analyticsManager;
    }

    /**
     * The search callback reads this when the result arrives, not when the search starts.
     */
    private final boolean isScanning() {
        return this.isScanning;
    }

    // The session is only consulted while the external service is not disabled.
    private final boolean hasCompanyExternalService() {
        SessionAttributesModel session = this.externalServiceDisabled ? null : this.sessionAttributesManager.getCachedSession();
        return (session != null ? session.getCompanyExternalService() : null) != null;
    }

    /**
     * Returns false only for a null error, so callers treat false as success; a bad request shows
     * a localized message, and any other error goes to the view as the throwable itself.
     */
    private final boolean handleError(Throwable error) {
        if (error == null) {
            return false;
        } else {
            VinScanView view;
            if (ThrowableExtensionsKt.isBadRequest(error)) {
                view = (VinScanView)this.getView();
                if (view != null) {
                    view.showErrorMessage(this.androidResourceProvider.loadString(StringIds.bad_request_error));
                }
            } else {
                view = (VinScanView)this.getView();
                if (view != null) {
                    view.showError(error);
                }
            }

            return true;
        }
    }

    // Compares the first two characters of the VIN with "WW" and with the given symbols, ignoring case.
    public final boolean matchesFirstSymbol(String vinCode, String... otherSymbols) {
        Intrinsics.checkNotNullParameter(vinCode, "vinCode");
        Intrinsics.checkNotNullParameter(otherSymbols, "otherSymbols");
        // IntRange(0, 1) is inclusive, so two characters are taken, and a VIN shorter than two
        // characters makes substring throw; for "wa123" with otherSymbols "WA" the prefix "wa"
        // matches.
        String firstSymbol = StringsKt.substring(vinCode, new IntRange(0, 1));
        List<Boolean> matches = new ArrayList<>(otherSymbols.length);

        for (String symbol : otherSymbols) {
            matches.add(StringsKt.equals(firstSymbol, symbol, true));
        }

        // Every symbol is compared, and one TRUE is enough; a "WW" prefix is accepted even when
        // otherSymbols is empty.
        return StringsKt.equals(firstSymbol, "WW", true) || matches.contains(Boolean.TRUE);
    }

    private final void logScanEvent(String message) {
        this.analyticsManager.trackEvent("ScanEvents", message);
    }

    /**
     * Records the flag that the search callback checks later.
     */
    public void setScanning(boolean isScanning) {
        this.isScanning = isScanning;
        if (!isScanning) {
            // Stopping cancels any search still in flight, so a stale result cannot fill the list.
            this.fetchVinCodesInteractor.cancel();
        }

        // The view's scan state changes only when a company external service exists: 5 while
        // scanning and 1 otherwise.
        if (this.hasCompanyExternalService()) {
            int state;
            if (isScanning) {
                state = 5;
            } else {
                state = 1;
            }

            VinScanView view = (VinScanView)this.getView();
            if (view != null) {
                view.setScanState(state);
            }

            // The scan buttons are only hidden here; dismissing the input shows them again, so
            // hideScanButtons always receives true.
            if (isScanning) {
                view = (VinScanView)this.getView();
                if (view != null) {
                    view.hideScanButtons(isScanning);
                }
            }
        }

    }

    /**
     * Makes the next fetchVinRecords call skip its search once.
     */
    public void markScanPending() {
        this.scanPending = true;
    }

    /**
     * Both view callbacks are registered on the validator before validate runs, so a result it
     * reports right away still reaches the view.
     */
    public void startVinScan(final String vinCode) {
        Intrinsics.checkNotNullParameter(vinCode, "vinCode");
        final Function2<String, Boolean, Unit> showCallback = new Function2<String, Boolean, Unit>() {
            @Override
            public Unit invoke(String vincode, Boolean isValid) {
                Intrinsics.checkNotNullParameter(vincode, "vincode");
                VinScanView view = (VinScanView)VinScanPresenter.this.getView();
                if (view != null) {
                    view.onVinCodeReceived(vincode, isValid, 100);
                    return Unit.INSTANCE;
                }

                return null;
            }
        };
        // The show callback passes on the VIN the validator gives it, which can differ from the
        // vinCode argument.
        this.vinScanManager.setShowCallback(showCallback);
        // On dismiss, the view falls back to text scanning.
        this.vinScanManager.setDismissCallback((Function0)(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                VinScanView view = (VinScanView)VinScanPresenter.this.getView();
                if (view != null) {
                    view.startTextScan();
                }

                return Unit.INSTANCE;
            }
        }));
        // Unlike the show callback, this one always reports the original vinCode together with the
        // validity result.
        final Function1<Boolean, Unit> callback = new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isValid) {
                VinScanView view = (VinScanView)VinScanPresenter.this.getView();
                if (view != null) {
                    view.onVinCodeReceived(vinCode, isValid, 100);
                }

                return Unit.INSTANCE;
            }
        };
        this.vinScanManager.validate(vinCode, (Function1)callback);
    }

    public void cancelVinFetch() {
        this.fetchVinCodesInteractor.cancel();
    }

    /**
     * Searches only when no scan is pending, an external service exists and the query has at least
     * six characters; "1HGCM" with five characters starts no search.
     */
    public void fetchVinRecords(String vinCode) {
        Intrinsics.checkNotNullParameter(vinCode, "vinCode");
        if (!this.scanPending && this.hasCompanyExternalService() && vinCode.length() >= 6) {
            // Cancels the previous search before changing the query, so two searches never run
            // against this interactor at once.
            this.fetchVinCodesInteractor.cancel();
            this.fetchVinCodesInteractor.setSearchQuery(vinCode);
            VinScanView view = (VinScanView)this.getView();
            if (view != null) {
                view.setScanState(2);
            }

            this.fetchVinCodesInteractor.execute(new Function2<VinRecordsModel, Throwable, Unit>() {
                @Override
                public Unit invoke(VinRecordsModel vinRecordsModel, Throwable t) {
                    VinScanView view;
                    // If scanning stopped meanwhile, the result is dropped and the state goes back
                    // to 1.
                    if (VinScanPresenter.this.isScanning()) {
                        if (vinRecordsModel != null) {
                            view = (VinScanView)VinScanPresenter.this.getView();
                            if (view != null) {
                                view.setScanState(4);
                            }

                            view = (VinScanView)VinScanPresenter.this.getView();
                            if (view != null) {
                                List<VinModel> records = vinRecordsModel.getRecords();
                                // A response without records becomes an empty list, so the view
                                // always gets a list to show.
                                if (records == null) {
                                    records = CollectionsKt.emptyList();
                                }

                                view.showVinList((List)records);
                            }
                        } else if (t != null) {
                            view = (VinScanView)VinScanPresenter.this.getView();
                            if (view != null) {
                                view.setScanState(3);
                            }

                            view = (VinScanView)VinScanPresenter.this.getView();
                            if (view != null) {
                                view.showSearchError(t);
                            }
                        }
                    } else {
                        view = (VinScanView)VinScanPresenter.this.getView();
                        if (view != null) {
                            view.setScanState(1);
                        }
                    }

                    return Unit.INSTANCE;
                }
            });
        } else {
            // Clearing the flag here means markScanPending suppresses exactly one call, whichever
            // branch that call would have taken.
            this.scanPending = false;
        }

    }

    /**
     * Decodes both images, saves only the full-size one as a JPEG, and shows both on the view.
     */
    public void onImagesCaptured(String vinCode, String shortPath, String fullPath) {
        Intrinsics.checkNotNullParameter(vinCode, "vinCode");
        Intrinsics.checkNotNullParameter(shortPath, "shortPath");
        Intrinsics.checkNotNullParameter(fullPath, "fullPath");
        this.vinCode = vinCode;
        BitmapDecoder.BitmapUtilsCompanion decoder = BitmapDecoder.Companion;
        Bitmap shortBitmap = decoder.decodeBitmap(shortPath);
        Bitmap bitmapMax = decoder.decodeBitmap(fullPath);
        // imagePath changes only when the full image decodes, and it becomes "<results
        // dir>/0.jpg".
        if (bitmapMax != null) {
            File file = this.fileUtils.ensureStorageSubdir("/results");
            this.imagePath = file.getAbsolutePath() + "/" + this.imageName + ".jpg";
            this.fileWriterUtils.saveBitmapAsJpeg(bitmapMax, this.imageName, file);
        }

        VinScanView view = (VinScanView)this.getView();
        if (view != null) {
            // Either bitmap may be null here, since a failed decode is passed on as it is.
            view.showControlImage(shortBitmap, bitmapMax);
        }

    }

    /**
     * Uses the conversion manager's check, which differs from the VinValidator.INSTANCE check in
     * createMediaSetForVin.
     */
    public final boolean validateVin(String vinCode) {
        Intrinsics.checkNotNullParameter(vinCode, "vinCode");
        return this.vinScanManager.getVinCodeConversionManager().isValid(vinCode);
    }

    public final String formatVin(String vinCode) {
        Intrinsics.checkNotNullParameter(vinCode, "vinCode");
        SessionAttributesModel session = this.sessionAttributesManager.getCachedSession();
        String regularExpression;
        // Without a session or a pattern, an empty pattern is passed to format.
        if (session == null || (regularExpression = session.getRegularExpression()) == null) {
            regularExpression = "";
        }

        return this.vinScanManager.getVinCodeConversionManager().format(vinCode, regularExpression);
    }

    public final String normalizeVin(String vinCode) {
        Intrinsics.checkNotNullParameter(vinCode, "vinCode");
        return this.vinScanManager.getVinCodeConversionManager().normalize(vinCode);
    }

    /**
     * Deletes the results subdirectory that onImagesCaptured writes into, along with the stored
     * VIN and path.
     */
    public void clearScanResults() {
        this.vinCode = "";
        this.imagePath = "";
        this.fileUtils.clearStorageSubdir("/results");
        VinScanView view = (VinScanView)this.getView();
        if (view != null) {
            view.clearControlImage();
        }

    }

    public final void createMediaSetForVin(final String vinCode, String comment) {
        Intrinsics.checkNotNullParameter(vinCode, "vinCode");
        VinScanView view;
        // Closing the screen does not return; the validation and creation below still run.
        if (this.currentMediaSetId == -1L) {
            view = (VinScanView)this.getView();
            if (view != null) {
                view.closeScreen();
            }
        }

        // The VIN is checked only when an external service exists; an invalid VIN shows an error
        // and creates nothing.
        if (this.hasCompanyExternalService() && !VinValidator.INSTANCE.isValid(vinCode)) {
            view = (VinScanView)this.getView();
            if (view != null) {
                view.showErrorMessage(this.androidResourceProvider.loadString(StringIds.invalid_vin_error));
            }

        } else {
            view = (VinScanView)this.getView();
            if (view != null) {
                view.showLoading();
            }

            // Maps the -1 sentinel to null for the creator.
            Long selectedMediaSetId = this.selectedMediaSetId == -1L ? null : this.selectedMediaSetId;
            this.createNewMediaSetManager.createMediaSet(this.currentMediaSetId, vinCode, selectedMediaSetId, comment, (Function2)(new Function2<MediaSetModel, Throwable, Unit>() {
                @Override
                public Unit invoke(MediaSetModel model, Throwable throwable) {
                    VinScanView view;
                    // An error or a null model hides the loading indicator; a created model opens
                    // the camera with the current id and the new set's id, and the loading
                    // indicator stays up.
                    if (!VinScanPresenter.this.handleError(throwable)) {
                        if (model == null) {
                            view = (VinScanView)VinScanPresenter.this.getView();
                            if (view != null) {
                                view.hideLoading();
                            }

                        } else {
                            view = (VinScanView)VinScanPresenter.this.getView();
                            if (view != null) {
                                view.openCameraScreen(VinScanPresenter.this.getCurrentMediaSetId(), model.getId());
                            }

                        }
                    } else {
                        view = (VinScanView)VinScanPresenter.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    return Unit.INSTANCE;
                }
            }));
        }
    }

    public final void trackCreateMediasetScreen() {
        this.analyticsManager.trackScreen("CreateMediasetScreen");
    }

    /**
     * With vinTypeName "QR", this logs "Open scanner - QR" when onOpen is true and "Success scan -
     * QR" otherwise, under the "ScanEvents" category.
     */
    public void trackScanEvent(String vinTypeName, boolean onOpen) {
        Intrinsics.checkNotNullParameter(vinTypeName, "vinTypeName");
        String message;
        if (onOpen) {
            message = String.format("Open scanner - %s", Arrays.copyOf(new Object[]{vinTypeName}, 1));
            Intrinsics.checkNotNullExpressionValue(message, "format(...)");
        } else {
            message = String.format("Success scan - %s", Arrays.copyOf(new Object[]{vinTypeName}, 1));
            Intrinsics.checkNotNullExpressionValue(message, "format(...)");
        }

        this.logScanEvent(message);
    }

    /**
     * Read by createMediaSetForVin, both for the close check and for the id sent to the creator.
     */
    public final void setCurrentMediaSetId(long currentMediaSetId) {
        this.currentMediaSetId = currentMediaSetId;
    }

    public final void setSelectedMediaSetId(long selectedMediaSetId) {
        this.selectedMediaSetId = selectedMediaSetId;
    }

    /**
     * renameMediaSet does nothing until this is set to something other than -1.
     */
    public final void setRenameMediaSetId(long renameMediaSetId) {
        this.renameMediaSetId = renameMediaSetId;
    }

    /**
     * Read on every hasCompanyExternalService call and in attachView, so it should be set before
     * the view attaches.
     */
    public final void setExternalServiceDisabled(boolean externalServiceDisabled) {
        this.externalServiceDisabled = externalServiceDisabled;
    }

    public final long getCurrentMediaSetId() {
        return this.currentMediaSetId;
    }

    public final SpannableStringBuilder buildHighlightedVin(String vinCode, int color) {
        Intrinsics.checkNotNullParameter(vinCode, "vinCode");
        return this.vinScanManager.getVinCodeConversionManager().highlight(vinCode, color);
    }

    /**
     * Renames the set to the VIN, hides the loading indicator in either outcome, and tracks
     * analytics only on success.
     */
    public final void renameMediaSet(final String vinCode) {
        Intrinsics.checkNotNullParameter(vinCode, "vinCode");
        if (this.renameMediaSetId != -1L) {
            VinScanView view = (VinScanView)this.getView();
            if (view != null) {
                view.showLoading();
            }

            this.updateMediaSetInteractor.setMediaSetId(this.renameMediaSetId);
            this.updateMediaSetInteractor.setMediaSetName(vinCode);
            this.updateMediaSetInteractor.execute((Function2)(new Function2<MediaSetModel, Throwable, Unit>() {
                @Override
                public Unit invoke(MediaSetModel model, Throwable throwable) {
                    VinScanView view = (VinScanView)VinScanPresenter.this.getView();
                    if (view != null) {
                        view.hideLoading();
                    }

                    // The "Rename" event is sent only when the interactor reports no error.
                    if (throwable == null) {
                        VinScanPresenter.this.getAnalyticsManager().trackEvent("MediasetEvents", "Rename");
                    }

                    // On success the view gets the VIN captured when the rename started.
                    if (!VinScanPresenter.this.handleError(throwable)) {
                        view = (VinScanView)VinScanPresenter.this.getView();
                        if (view != null) {
                            view.onRenamed(vinCode);
                        }
                    }

                    return Unit.INSTANCE;
                }
            }));
        }
    }

    /**
     * Puts the view into scan state 1, shows the external service frame when one exists, and
     * offers the input types that both the session and supportedInputTypes allow.
     */
    public void attachView(VinScanView view) {
        super.attachView(view);
        if (view != null) {
            view.setScanState(1);
        }

        if (this.hasCompanyExternalService() && view != null) {
            view.showExternalServiceFrame();
        }

        // The session's input types are read from the cached session even when the service is
        // disabled; Locale.ROOT upper-casing lets "qr" match "QR".
        SessionAttributesModel session = this.sessionAttributesManager.getCachedSession();
        List<String> externalServiceInputTypes;
        List<String> types;
        if (session != null && (externalServiceInputTypes = session.getExternalServiceInputTypes()) != null) {
            // Pre-sizes the list to the source size, or 10 when that size is unknown.
            types = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(externalServiceInputTypes, 10));
            for (String type : externalServiceInputTypes) {
                types.add(type.toUpperCase(Locale.ROOT));
            }
        } else {
            types = CollectionsKt.emptyList();
        }

        if (!this.externalServiceDisabled) {
            // Keeps the order of the supported types, limited to those the session allows.
            Set<String> allowedTypes = new LinkedHashSet<>();
            for (String type : (Set<String>)this.supportedInputTypes) {
                if (types.contains(type)) {
                    allowedTypes.add(type);
                }
            }

            // A session listing ["text", "qr"] gives the view [QR, TEXT].
            if (view != null) {
                view.showExternalServices(allowedTypes);
            }
        }

    }

    @Override
    public void onDestroy() {
        // Stops pending create, search and rename work once the presenter is destroyed.
        super.onDestroy();
        this.createInteractor.cancel();
        this.fetchVinCodesInteractor.cancel();
        this.updateMediaSetInteractor.cancel();
    }

    /**
     * Each dependency is null-checked before it is stored; none of them may be null.
     */
    @Inject
    public VinScanPresenter(SearchInteractor fetchVinCodesInteractor, SessionManager sessionAttributesManager, SubmitMediaSetInteractor createInteractor, MediaSetStateManager inboxUploadMediaSetsManager, ActivityStrings androidResourceProvider, RenameMediaSetInteractor updateMediaSetInteractor, AnalyticsTracker analyticsManager, VinCodeValidator vinScanManager, MediaSetCreator createNewMediaSetManager, MediaFileManager fileUtils, JsonFileIO fileWriterUtils) {
        super();
        Intrinsics.checkNotNullParameter(fetchVinCodesInteractor, "fetchVinCodesInteractor");
        Intrinsics.checkNotNullParameter(sessionAttributesManager, "sessionAttributesManager");
        Intrinsics.checkNotNullParameter(createInteractor, "createInteractor");
        Intrinsics.checkNotNullParameter(inboxUploadMediaSetsManager, "inboxUploadMediaSetsManager");
        Intrinsics.checkNotNullParameter(androidResourceProvider, "androidResourceProvider");
        Intrinsics.checkNotNullParameter(updateMediaSetInteractor, "updateMediaSetIntactor");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        Intrinsics.checkNotNullParameter(vinScanManager, "vinScanManager");
        Intrinsics.checkNotNullParameter(createNewMediaSetManager, "createNewMediaSetManager");
        Intrinsics.checkNotNullParameter(fileUtils, "fileUtils");
        Intrinsics.checkNotNullParameter(fileWriterUtils, "fileWriterUtils");
        this.fetchVinCodesInteractor = fetchVinCodesInteractor;
        this.sessionAttributesManager = sessionAttributesManager;
        this.createInteractor = createInteractor;
        this.inboxUploadMediaSetsManager = inboxUploadMediaSetsManager;
        this.androidResourceProvider = androidResourceProvider;
        this.updateMediaSetInteractor = updateMediaSetInteractor;
        this.analyticsManager = analyticsManager;
        this.vinScanManager = vinScanManager;
        this.createNewMediaSetManager = createNewMediaSetManager;
        this.fileUtils = fileUtils;
        this.fileWriterUtils = fileWriterUtils;
    }
}
