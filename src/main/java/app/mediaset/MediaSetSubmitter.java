/*
 * Takes a media set from a submit request to the server submit call, choosing its backdrop and
 * deciding whether to submit now or wait for uploads. The two entry points, submit and
 * onActivityResult, settle on a backdrop id and pass it to submitOrDelay. That method lets the
 * caller's callback run first, then either submits at once or flags the set so that the state
 * listener submits it once its state becomes 1. Per-set state lives in MediaSetStateManager, keyed
 * by media set id, and the submit interactor is one shared object whose body and id are set just
 * before each execute. Registered SubmitListeners hear of each submit start and each success.
 */
package app.mediaset;

import app.res.StringIds;

import kotlin.Unit;

import app.interactor.UpdateMediaSetInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.error.CodedException;
import app.logging.FileLogger;
import app.mediaset2.AnalyticsTracker;
import app.mediaset2.MediaSetStateManager;
import app.mediaset2.PhotoUploadManager;
import app.mediaset2.ProductListManager;
import app.mediaset2.SessionManager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brinedex.data.models.TrialInfoModel;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.mediaset.MediaSetStateModel;
import com.brinedex.data.models.product.Backdrop;
import com.brinedex.data.models.request.SubmitMediaSetBody;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.base.BaseActivity;

import app.component.BaseActivityComponent;

import dialogs.DialogManager;

import app.provider.CurrentActivityProvider;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Within its injection scope one instance serves all callers, so the listener set, the progress
 * flag and the state listener registration are shared.
 */
@Singleton
public final class MediaSetSubmitter {

    public static final Companion Companion = new Companion(null);

    /**
     * Not final, and it holds the body and media set id of the next request between the setters
     * and execute.
     */
    private UpdateMediaSetInteractor submitMediaSetInteractor;
    private final MediaSetStateManager uploadMediaSetsManager;

    private final ProductListManager productsManager;

    private final PhotoUploadManager uploadPhotoManager;

    private final FileLogger fileLogger;

    private final AnalyticsTracker analyticsManager;

    private final SessionManager sessionAttributesManager;

    private final CurrentActivityProvider currentActivityProvider;

    /**
     * SubmitListeners are notified in insertion order, and one added twice is called once.
     */
    private final Set submitListeners;

    /**
     * Written only by onActivityResult, after it has read a valid media set id.
     */
    private boolean progressComplete;

    private final MediaSetStateManager.MediaSetStateListener mediaSetStateListener;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public interface SubmitListener {

        public static abstract class Defaults {
            public static void onSubmitStarted(SubmitListener submitListener) {
            }
        }

        default void onSubmitStarted() {
            Defaults.onSubmitStarted(this);
        }

        void onSubmitSucceeded(long mediaSetId);
    }

    @Inject
    public MediaSetSubmitter(UpdateMediaSetInteractor submitMediaSetInteractor, MediaSetStateManager uploadMediaSetsManager, ProductListManager productsManager, PhotoUploadManager uploadPhotoManager, FileLogger fileLogger, AnalyticsTracker analyticsManager, SessionManager sessionAttributesManager, CurrentActivityProvider currentActivityProvider) {
        Intrinsics.checkNotNullParameter(submitMediaSetInteractor, "submitMediaSetInteractor");
        Intrinsics.checkNotNullParameter(uploadMediaSetsManager, "uploadMediaSetsManager");
        Intrinsics.checkNotNullParameter(productsManager, "productsManager");
        Intrinsics.checkNotNullParameter(uploadPhotoManager, "uploadPhotoManager");
        Intrinsics.checkNotNullParameter(fileLogger, "fileLogger");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        Intrinsics.checkNotNullParameter(sessionAttributesManager, "sessionAttributesManager");
        Intrinsics.checkNotNullParameter(currentActivityProvider, "currentActivityProvider");
        this.submitMediaSetInteractor = submitMediaSetInteractor;
        this.uploadMediaSetsManager = uploadMediaSetsManager;
        this.productsManager = productsManager;
        this.uploadPhotoManager = uploadPhotoManager;
        this.fileLogger = fileLogger;
        this.analyticsManager = analyticsManager;
        this.sessionAttributesManager = sessionAttributesManager;
        this.currentActivityProvider = currentActivityProvider;
        this.submitListeners = new LinkedHashSet();
        // Submits a media set once its upload finishes if a submit was requested earlier.
        MediaSetStateManager.MediaSetStateListener mediaSetStateListener = new MediaSetStateManager.MediaSetStateListener() {
            @Override // app.mediaset2.MediaSetStateManager.MediaSetStateListener
            public void onStateChanged(MediaSetStateModel mediaSetStateModel) {
                Intrinsics.checkNotNullParameter(mediaSetStateModel, "mediaSetStateModel");
                // Acts only in state 1 and only if delaySubmit set the flag earlier. The
                // isSubmitting check stops repeated notifications from starting a second submit.
                if (mediaSetStateModel.getState() == 1 && mediaSetStateModel.getWillSubmittingAfterUploadComplete()) {
                    if (mediaSetStateModel.isSubmitting()) {
                        return;
                    }
                    // Uses the backdrop stored on the state, so the one recorded before the delay
                    // is the one sent.
                    submitMediaSet(mediaSetStateModel.getMediaSetId(), mediaSetStateModel.getSelectedBackdropId());
                }
            }
        };
        this.mediaSetStateListener = mediaSetStateListener;
        uploadMediaSetsManager.addListener(mediaSetStateListener);
    }

    /**
     * Returns true when backdropId matches the id of a backdrop in the list, or when backdropId is
     * null and the list is empty. Example: ids [5, 7] with 7 gives true, with 9 false; null with
     * [5] gives false, null with [] gives true.
     */
    private final boolean hasValidBackdrop(List list, Long backdropId) {
        if (backdropId != null) {
            Iterable iterable = list;
            // Sized from the input's size when it is a collection, otherwise 10.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(((Backdrop) it.next()).getId());
            }
            if (arrayList.contains(backdropId)) {
                return true;
            }
        }
        return backdropId == null && list.isEmpty();
    }

    /**
     * Does nothing when no state exists for the id, because the selection is stored only on the
     * state model.
     */
    private final void setSelectedBackdrop(long mediaSetId, Long backdropId) {
        MediaSetStateModel mediaSetState = this.uploadMediaSetsManager.getMediaSetState(mediaSetId);
        if (mediaSetState != null) {
            mediaSetState.setSelectedBackdropId(backdropId);
        }
    }

    /**
     * Marks the set so that the state listener submits it later, publishes the change and resumes
     * the set's pending photo uploads.
     */
    private final void delaySubmit(final long mediaSetId) {
        MediaSetStateModel mediaSetState = this.uploadMediaSetsManager.getMediaSetState(mediaSetId);
        if (mediaSetState != null) {
            mediaSetState.setWillSubmittingAfterUploadComplete(true);
        }
        // Runs whether or not a state was found for the id.
        this.uploadMediaSetsManager.notifyMediaSetChanged(mediaSetId);
        this.uploadPhotoManager.resumePendingUploads(this.uploadMediaSetsManager.getMediaSet(mediaSetId));
    }

    /**
     * Shows nothing when there is no current activity, or when it is not a BaseActivity with a
     * component, because then no DialogManager is found.
     */
    private final void showSubmitError(Throwable throwable) {
        DialogManager dialogManager;
        BaseActivity baseActivity;
        BaseActivityComponent baseActivityComponent;
        Context activity = this.currentActivityProvider.getActivity();
        if (activity != null) {
            if (activity instanceof BaseActivity) {
                baseActivity = (BaseActivity) activity;
            } else {
                baseActivity = null;
            }
            if (baseActivity == null || (baseActivityComponent = baseActivity.getBaseActivityComponent()) == null) {
                dialogManager = null;
            } else {
                dialogManager = baseActivityComponent.getDialogManager();
            }
            TrialInfoModel trialInfo = this.sessionAttributesManager.getTrialInfo();
            // When trial info reports 0 available sets, a trial dialog replaces the generic error.
            // Example: a total of 3 sets formats trialSetsMessage with "3".
            if (trialInfo != null && trialInfo.getAvailableSetsCount() == 0) {
                String message = activity.getString(StringIds.trialSetsMessage, String.valueOf(trialInfo.getTotalSetsCount()));
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                String title = activity.getString(StringIds.trialSetsTitle);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String button = activity.getString(StringIds.trialSetsButton);
                Intrinsics.checkNotNullExpressionValue(button, "getString(...)");
                if (dialogManager != null) {
                    dialogManager.showMessageDialog(message, title, button, false, null);
                    return;
                }
                return;
            }
            // Otherwise the throwable itself is shown.
            if (dialogManager != null) {
                dialogManager.showThrowable(throwable);
            }
        }
    }

    /**
     * Returns early while a submit for this id is running; a missing state does not stop the
     * submit.
     */
    private final void submitMediaSet(final long mediaSetId, Long backdropId) {
        MediaSetStateModel mediaSetState = this.uploadMediaSetsManager.getMediaSetState(mediaSetId);
        if (mediaSetState != null && mediaSetState.isSubmitting()) {
            return;
        }
        this.fileLogger.logGeneral("Start submitting mediaset. SubmitHelper.submitMediaSet(mediaSetId=" + mediaSetId + ", backDropId=" + String.valueOf(backdropId == null ? "null" : (Object) backdropId));
        // The body and id are stored on the shared interactor, so both must be set before execute
        // reads them below.
        this.submitMediaSetInteractor.setBody(new SubmitMediaSetBody(backdropId));
        this.submitMediaSetInteractor.setMediaSetId(mediaSetId);
        Iterator it = this.submitListeners.iterator();
        while (it.hasNext()) {
            ((SubmitListener) it.next()).onSubmitStarted();
        }
        // Marks the set as submitting in the state manager before the request runs.
        this.uploadMediaSetsManager.startSubmitting(mediaSetId);
        this.submitMediaSetInteractor.execute(new Function2() {
            public final void handleResult(MediaSetModel mediaSetModel, Throwable e1) {
                // A model with a nonzero id counts as success; a null model or an id of 0 falls
                // through to the error check. On success the set is removed from the state manager
                // and one trial set is used up.
                if ((mediaSetModel != null ? mediaSetModel.getId() : 0L) != 0) {
                    fileLogger.logGeneral("End submitting mediaset. " + mediaSetModel);
                    analyticsManager.trackEvent("MediasetEvents", "Submit");
                    uploadMediaSetsManager.removeMediaSet(mediaSetId);
                    sessionAttributesManager.consumeTrialSet();
                    Iterator it2 = submitListeners.iterator();
                    while (it2.hasNext()) {
                        ((SubmitListener) it2.next()).onSubmitSucceeded(mediaSetId);
                    }
                    return;
                }
                // The failure is passed to onSubmitError for this set; errors other than a 403 are
                // only logged after that.
                if (e1 != null) {
                    fileLogger.logGeneral("End submitting mediaset. " + e1);
                    uploadMediaSetsManager.onSubmitError(mediaSetId, e1);
                    // A 403 means the submit was refused; tell the user why.
                    if ((e1 instanceof CodedException) && ((CodedException) e1).getCode() == 403) {
                        showSubmitError(e1);
                        return;
                    }
                    return;
                }
                // Neither a nonzero id nor an error arrived, so the state is left as it is.
                fileLogger.logGeneral("End submitting mediaset. Nothing to happened");
            }

            @Override // kotlin.jvm.functions.Function2
            public Object invoke(Object obj, Object obj2) {
                handleResult((MediaSetModel) obj, (Throwable) obj2);
                return Unit.INSTANCE;
            }
        });
    }

    // The callback decides when to continue; then the set is submitted now or after its upload completes.
    private final void submitOrDelay(final long mediaSetId, final Long backdropId, Function2 createMediaSet360Callback) {
        // Nothing continues until the callback invokes the supplied Function0; if it never does,
        // the set is neither submitted nor delayed.
        createMediaSet360Callback.invoke(this.uploadMediaSetsManager.getMediaSet(mediaSetId), new Function0() {
            @Override // kotlin.jvm.functions.Function0
            public Object invoke() {
                Log.d("submitOrDelay", " submit click");
                // canSubmit is checked when the continuation runs, not when submitOrDelay was
                // called.
                if (uploadMediaSetsManager.canSubmit(mediaSetId)) {
                    submitMediaSet(mediaSetId, backdropId);
                } else {
                    delaySubmit(mediaSetId);
                }
                return Unit.INSTANCE;
            }
        });
    }

    public final void addListener(SubmitListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.submitListeners.add(listener);
    }

    /**
     * Reflects the last onActivityResult call that found a valid media set id.
     */
    public final boolean isProgressComplete() {
        return this.progressComplete;
    }

    /**
     * Handles only request code 3 with result -1 (Activity.RESULT_OK) and non-null data; any other
     * call returns without effect.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data, Function2 createMediaSet360Callback) {
        long backdropId;
        long mediaSetId;
        Intrinsics.checkNotNullParameter(createMediaSet360Callback, "createMediaSet360Callback");
        if (requestCode != 3) {
            return;
        }
        if (resultCode != -1) {
            return;
        }
        if (data != null) {
            // Without extras, both ids fall back to -1.
            if (data.getExtras() != null) {
                backdropId = data.getExtras().getLong("KEY_RESULT_BACKDROP_ID", -1L);
            } else {
                backdropId = -1;
            }
            if (data.getExtras() != null) {
                mediaSetId = data.getExtras().getLong("KEY_MEDIA_SET_ID", -1L);
            } else {
                mediaSetId = -1;
            }
            // A missing media set id stops here. A missing backdrop id does not, so -1 is stored
            // and submitted as the backdrop id.
            if (mediaSetId == -1) {
                return;
            }
            MediaSetStateModel mediaSetState = this.uploadMediaSetsManager.getMediaSetState(mediaSetId);
            // Example: a progress of 100 makes progressComplete true; a progress of 60, or no
            // state at all (-1), makes it false.
            int progressOfLoading = mediaSetState != null ? mediaSetState.getProgressOfLoading() : -1;
            boolean complete = true;
            if (progressOfLoading == 100) {
                this.progressComplete = true;
            } else {
                complete = false;
            }
            // This assignment sets the final value, whatever the branch above did.
            this.progressComplete = complete;
            setSelectedBackdrop(mediaSetId, Long.valueOf(backdropId));
            submitOrDelay(mediaSetId, Long.valueOf(backdropId), createMediaSet360Callback);
        }
    }

    public final void removeListener(SubmitListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.submitListeners.remove(listener);
    }

    /**
     * The model is registered first so that a state exists for its id. Returns silently if there
     * is still no state or a submit is already running.
     */
    public final void submit(final MediaSetModel mediaSetModel, final Function1 selectBackdropCallback, Function2 createMediaSet360Callback) {
        Intrinsics.checkNotNullParameter(mediaSetModel, "mediaSetModel");
        Intrinsics.checkNotNullParameter(selectBackdropCallback, "selectBackdropCallback");
        Intrinsics.checkNotNullParameter(createMediaSet360Callback, "createMediaSet360Callback");
        this.uploadMediaSetsManager.putMediaSet(mediaSetModel);
        final long id = mediaSetModel.getId();
        MediaSetStateModel mediaSetState = this.uploadMediaSetsManager.getMediaSetState(id);
        if (mediaSetState == null || mediaSetState.isSubmitting()) {
            return;
        }
        // The backdrops available for the set's product decide whether a choice is needed.
        List<Backdrop> backdrops = this.productsManager.findBackdrops(mediaSetModel.getProductId());
        MediaSetStateModel mediaSetState2 = this.uploadMediaSetsManager.getMediaSetState(id);
        // A stored backdrop that is still valid is kept. Otherwise an empty list clears it and a
        // single backdrop is picked automatically, while two or more go to selectBackdropCallback
        // and this call ends without submitting. Example: stored 9 with list [5] selects 5; list
        // [5, 7] asks the caller.
        if (!hasValidBackdrop(backdrops, mediaSetState2 != null ? mediaSetState2.getSelectedBackdropId() : null)) {
            if (backdrops.isEmpty()) {
                setSelectedBackdrop(id, null);
            } else {
                if (backdrops.size() != 1) {
                    selectBackdropCallback.invoke(backdrops);
                    return;
                }
                setSelectedBackdrop(id, Long.valueOf(backdrops.get(0).getId()));
            }
        }
        // The state is read again so that the submit uses the backdrop just stored; if no state is
        // found, null is passed.
        MediaSetStateModel mediaSetState3 = this.uploadMediaSetsManager.getMediaSetState(id);
        submitOrDelay(id, mediaSetState3 != null ? mediaSetState3.getSelectedBackdropId() : null, createMediaSet360Callback);
    }
}
