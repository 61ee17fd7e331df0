/*
 * Keeps every tracked media set and a matching state object keyed by set id, and recomputes upload
 * progress, loading state and whether the set can be submitted. Upload events from
 * PhotoUploadManager and the public commands both end in notifyMediaSetChanged. That method
 * recalculates through updateProgressAndState and then hands the state to each registered
 * listener. It does nothing unless an id is present in both maps, so a set must first go through
 * addMediaSets. Both maps and the listener set keep insertion order.
 */
package app.mediaset2;

import android.os.Bundle;

import app.mediaset3.MediaSetItemChecks;
import app.mediaset3.UploadChecks;
import app.svg.export.Logger;
import com.brinedex.data.models.mediaset.MediaSetItemModel;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.mediaset.MediaSetStateModel;
import com.brinedex.data.models.request.UploadPhotoParamsModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class MediaSetStateManager {
    public static final Companion Companion = new Companion(null);
    private final PhotoUploadManager uploadPhotoManager;
    /**
     * Set id (boxed Long) to MediaSetModel. updateProgressAndState reads item lists from this map.
     */
    private Map mediaSets;
    /**
     * Set id to the mutable state object that listeners receive directly.
     */
    private Map mediaSetStates;
    private Set listeners;
    /**
     * Receives upload events from the upload manager, registered in the constructor, and routes
     * each one into a recompute and notification for the affected set.
     */
    private PhotoUploadManager.UploadListener uploadListener = new PhotoUploadManager.UploadListener() {
        @Override
        public void onUploadStarted(UploadPhotoParamsModel params) {
            Intrinsics.checkNotNullParameter(params, "params");
            // The flag is set here only if a state exists. notifyMediaSetChanged then recomputes
            // it from canSubmit when the set is also tracked.
            updatePossibleSubmit(params, canSubmit(params.getMediaSetId()));
            notifyMediaSetChanged(params.getMediaSetId());
        }

        @Override
        public void onUploadSuccess(UploadPhotoParamsModel params, MediaSetItemModel mediaSetItem) {
            Intrinsics.checkNotNullParameter(params, "params");
            MediaSetModel mediaSet = (MediaSetModel) mediaSets.get(params.getMediaSetId());
            if (mediaSet == null) {
                return;
            }
            if (mediaSet.getMediaSetItems() == null) {
                return;
            }
            // Linear search for the position of the item whose id matches the upload's item id,
            // yielding -1 if there is none.
            Iterator it = mediaSet.getMediaSetItems().iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                }
                MediaSetItemModel item = (MediaSetItemModel) it.next();
                if (params.getMediaSetItemId() == item.getId()) {
                    break;
                }
                i++;
            }
            // An unknown item or a null returned item leaves the set untouched, and no
            // notification is sent.
            if (i == -1 || mediaSetItem == null) {
                return;
            }
            Logger.debugf("med" + mediaSet);
            // Replaces the item in place, so later progress calculations see the updated item.
            mediaSet.getMediaSetItems().set(i, mediaSetItem);
            notifyMediaSetChanged(params.getMediaSetId());
        }

        @Override
        public void onUploadProgress(UploadPhotoParamsModel params) {
            Intrinsics.checkNotNullParameter(params, "params");
            notifyMediaSetChanged(params.getMediaSetId());
        }

        @Override
        public void onUploadFailed(UploadPhotoParamsModel params, Throwable throwable) {
            Intrinsics.checkNotNullParameter(params, "params");
            updatePossibleSubmit(params, false);
            notifyMediaSetChanged(params.getMediaSetId());
        }

        // Silently ignores sets that have no state.
        private final void updatePossibleSubmit(UploadPhotoParamsModel params, boolean canSubmit) {
            MediaSetStateModel state = (MediaSetStateModel) mediaSetStates.get(params.getMediaSetId());
            if (state == null) {
                return;
            }
            state.setPossibleSubmit(canSubmit);
        }
    };

    @Inject
    public MediaSetStateManager(PhotoUploadManager uploadPhotoManager) {
        Intrinsics.checkNotNullParameter(uploadPhotoManager, "uploadPhotoManager");
        this.uploadPhotoManager = uploadPhotoManager;
        this.uploadPhotoManager.addListener(this.uploadListener);
        // Lets the upload manager ask for a recompute by set id. Function1 delivers the id as a
        // boxed Number, which invoke unwraps.
        this.uploadPhotoManager.setMediaSetChangeCallback(new Function1() {
            public final void refreshMediaSet(long mediaSetId) {
                notifyMediaSetChanged(mediaSetId);
            }

            @Override
            public Object invoke(Object obj) {
                refreshMediaSet(((Number) obj).longValue());
                return Unit.INSTANCE;
            }
        });
        this.mediaSets = new LinkedHashMap();
        this.mediaSetStates = new LinkedHashMap();
        this.listeners = new LinkedHashSet();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Listeners get the shared state object itself, not a copy, after every recompute.
     */
    public interface MediaSetStateListener {
        void onStateChanged(MediaSetStateModel mediaSetStateModel);
    }

    public final void addListener(MediaSetStateListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.add(listener);
    }

    /**
     * Replaces only the stored model. No state is created and no recompute or notification
     * happens.
     */
    public final void putMediaSet(MediaSetModel item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.mediaSets.put(Long.valueOf(item.getId()), item);
    }

    /**
     * True when the last computed state is 0, which updateProgressAndState assigns when an unfinished
     * item is not pending or is being uploaded. False for an unknown id.
     */
    public final boolean isUploading(long mediaSetId) {
        MediaSetStateModel state = (MediaSetStateModel) this.mediaSetStates.get(Long.valueOf(mediaSetId));
        if (state == null) {
            return false;
        }
        return state.getState() == 0;
    }

    /**
     * Both submit flags are cleared, and the notification then recomputes possibleSubmit from
     * canSubmit if the set is tracked.
     */
    public final void cancelUpload(long mediaSetId, long tempId) {
        this.uploadPhotoManager.cancelUpload(tempId);
        MediaSetStateModel state = getMediaSetState(mediaSetId);
        if (state != null) {
            state.setPossibleSubmit(false);
        }
        if (state != null) {
            state.setWillSubmittingAfterUploadComplete(false);
        }
        notifyMediaSetChanged(mediaSetId);
    }

    /**
     * Listeners stay registered and uploads are not cancelled. Only the two maps are emptied.
     */
    public final void clear() {
        this.mediaSets.clear();
        this.mediaSetStates.clear();
    }

    /**
     * The zero progress is overwritten by the recompute in notifyMediaSetChanged whenever the set
     * is still tracked.
     */
    public final void resetUpload(long mediaSetId, long mediaSetItemId) {
        this.uploadPhotoManager.pauseUpload(mediaSetItemId);
        MediaSetStateModel state = getMediaSetState(mediaSetId);
        if (state != null) {
            state.setProgressOfLoading(0);
        }
        if (state != null) {
            state.setPossibleSubmit(false);
        }
        if (state != null) {
            state.setWillSubmittingAfterUploadComplete(false);
        }
        notifyMediaSetChanged(mediaSetId);
    }

    /**
     * Clears submitting and both submit flags so the set leaves the submitting phase. Unknown ids
     * are ignored without notifying.
     */
    public final void onSubmitError(long mediaSetId, Throwable throwable) {
        MediaSetStateModel state = (MediaSetStateModel) this.mediaSetStates.get(Long.valueOf(mediaSetId));
        if (state == null) {
            return;
        }
        state.setSubmitting(false);
        state.setPossibleSubmit(false);
        state.setWillSubmittingAfterUploadComplete(false);
        notifyMediaSetChanged(mediaSetId);
    }

    /**
     * Removes each upload whose uploading state is 3 when its item has no original photo.
     */
    private void cancelFailedUploads(MediaSetModel mediaSet) {
        List<MediaSetItemModel> mediaSetItems = mediaSet.getMediaSetItems();
        if (mediaSetItems != null) {
            for (MediaSetItemModel mediaSetItem : mediaSetItems) {
                UploadPhotoParamsModel uploadPhotoParams = this.uploadPhotoManager.getUpload(mediaSetItem.getId());
                if (uploadPhotoParams != null && 3 == uploadPhotoParams.getUploadingState() && mediaSetItem.getOriginalPhoto() == null) {
                    this.uploadPhotoManager.removeUpload(mediaSetItem.getId());
                }
            }
        }
    }

    /**
     * Failed uploads are pruned on every call. A set whose id already has a state keeps its stored
     * model and state, so refreshing a known set's model needs putMediaSet.
     */
    public final void addMediaSets(List items) {
        Intrinsics.checkNotNullParameter(items, "items");
        for (MediaSetModel item : (List<MediaSetModel>) items) {
            long mediaSetId = item.getId();
            cancelFailedUploads(item);
            if (!this.mediaSetStates.containsKey(Long.valueOf(mediaSetId))) {
                addMediaSetState(item);
            }
        }
    }

    /**
     * Registers the model and a new state, then computes the initial progress without notifying
     * any listener.
     */
    private final void addMediaSetState(MediaSetModel mediaSet) {
        long mediaSetId = mediaSet.getId();
        MediaSetStateModel state = new MediaSetStateModel(mediaSetId, null, 0, false, false, false, 0);
        state.setSelectedBackdropId(mediaSet.getBackdropId());
        this.mediaSetStates.put(Long.valueOf(mediaSetId), state);
        this.mediaSets.put(Long.valueOf(mediaSetId), mediaSet);
        updateProgressAndState(mediaSet, state);
    }

    /**
     * Progress is 100 minus the share of remaining upload percent over photosTotal * 100.
     * photosTotal starts with the non-pending items and adds pending items that are uploading, or
     * that are done but not uploading. Unfinished items contribute 100 - progress when they are
     * not pending or are uploading.
     */
    private final void updateProgressAndState(MediaSetModel mediaSet, MediaSetStateModel state) {
        if (mediaSet.getMediaSetItems() == null) {
            return;
        }
        List mediaSetItems = mediaSet.getMediaSetItems();
        List nonPendingMediaSetItems = new ArrayList();
        Iterator it = mediaSetItems.iterator();
        while (true) {
            boolean isNotPending = true;
            if (!it.hasNext()) {
                break;
            }
            Object element = it.next();
            MediaSetItemModel item = (MediaSetItemModel) element;
            if (MediaSetItemChecks.isPhotoPending(item)) {
                isNotPending = false;
            }
            if (isNotPending) {
                nonPendingMediaSetItems.add(element);
            }
        }
        int photosTotal = nonPendingMediaSetItems.size();
        int loadingElapsedForAllPhotos = 0;
        // Stays 1 unless an unfinished photo is being uploaded or is not pending
        int loadingState = 1;
        for (MediaSetItemModel mediaSetItem : mediaSet.getMediaSetItems()) {
            boolean isPending = MediaSetItemChecks.isPhotoPending(mediaSetItem);
            UploadPhotoParamsModel uploadPhotoParams = this.uploadPhotoManager.getUpload(mediaSetItem.getId());
            boolean isUploading = UploadChecks.isUploading(uploadPhotoParams);
            if (isUploading && isPending) {
                photosTotal++;
            }
            if (MediaSetItemChecks.isPhotoDone(mediaSetItem)) {
                if (isPending && !isUploading) {
                    photosTotal++;
                }
            } else {
                if (!isPending || isUploading) {
                    loadingState = 0;
                }
                int progressPercent = uploadPhotoParams != null ? uploadPhotoParams.getProgress() : 0;
                if (!isPending || isUploading) {
                    loadingElapsedForAllPhotos += 100 - progressPercent;
                }
            }
        }
        // Worked example: A is done and not pending; B is unfinished and not pending with progress
        // 40; C is unfinished, pending and uploading with progress 60. That gives photosTotal 3
        // and a remaining total of 60 + 40 = 100. Then 100 / 300 = 0.333, truncated to 33, so
        // progress is 67 and the state is 0.
        int totalPercent = photosTotal * 100;
        // When nothing is counted, this is 0 / 0 in float, giving NaN. NaN casts to 0, so the
        // progress becomes 100.
        float percentOfLoadingAllPhoto = (float) loadingElapsedForAllPhotos / totalPercent;
        int percentOfLoadingOthersPhoto = (int) (percentOfLoadingAllPhoto * 100);
        state.setProgressOfLoading(100 - percentOfLoadingOthersPhoto);
        state.setState(loadingState);
        // possibleSubmit is recomputed on every pass, which overrides any value set before a
        // notification.
        state.setPossibleSubmit(canSubmit(mediaSet.getId()));
    }

    /**
     * Never returns null: an unknown id yields a new empty model that is not stored.
     */
    public final MediaSetModel getMediaSet(long mediaSetId) {
        MediaSetModel mediaSetModel = (MediaSetModel) this.mediaSets.get(Long.valueOf(mediaSetId));
        if (mediaSetModel == null) {
            mediaSetModel = new MediaSetModel();
        }
        return mediaSetModel;
    }

    /**
     * A copy of the tracked media sets, in the order they were added.
     */
    public final List<MediaSetModel> getMediaSets() {
        return new ArrayList<>((java.util.Collection<MediaSetModel>) this.mediaSets.values());
    }

    public final MediaSetStateModel getMediaSetState(long mediaSetId) {
        return (MediaSetStateModel) this.mediaSetStates.get(Long.valueOf(mediaSetId));
    }

    /**
     * For an unknown id, the map lookup yields null and that null is passed to the upload manager.
     */
    public final boolean canSubmit(long mediaSetId) {
        MediaSetModel mediaSetModel = (MediaSetModel) this.mediaSets.get(Long.valueOf(mediaSetId));
        return this.uploadPhotoManager.isMediaSetUploaded(mediaSetModel);
    }

    public final void removeListener(MediaSetStateListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }

    /**
     * addMediaSets keeps an existing state and model for a known id, so putMediaSet afterwards
     * ensures the restored model is the one stored.
     */
    public final void restoreState(Bundle savedInstanceState) {
        MediaSetModel mediaSet;
        if (savedInstanceState == null) {
            return;
        }
        Serializable serializable = savedInstanceState.getSerializable("KEY_PROCESSING_MEDIA_SET");
        if (serializable instanceof MediaSetModel) {
            mediaSet = (MediaSetModel) serializable;
        } else {
            mediaSet = null;
        }
        if (mediaSet == null) {
            return;
        }
        addMediaSets(CollectionsKt.listOf(mediaSet));
        putMediaSet(mediaSet);
    }

    /**
     * Uses the same bundle key that restoreState reads.
     */
    public final void saveState(Bundle outState, MediaSetModel mediaSetModel) {
        Intrinsics.checkNotNullParameter(mediaSetModel, "mediaSetModel");
        if (outState == null) {
            return;
        }
        outState.putSerializable("KEY_PROCESSING_MEDIA_SET", mediaSetModel);
    }

    /**
     * The notification is attempted even when no state exists, but it returns early in that case.
     */
    public final void startSubmitting(long mediaSetId) {
        MediaSetStateModel mediaSetStateModel = (MediaSetStateModel) this.mediaSetStates.get(Long.valueOf(mediaSetId));
        if (mediaSetStateModel != null) {
            mediaSetStateModel.setSubmitting(true);
        }
        notifyMediaSetChanged(mediaSetId);
    }

    /**
     * Runs on the caller's thread. Listeners must not add or remove listeners during
     * onStateChanged, because the set is iterated directly.
     */
    public final void notifyMediaSetChanged(long mediaSetId) {
        MediaSetModel mediaSet = (MediaSetModel) this.mediaSets.get(Long.valueOf(mediaSetId));
        if (mediaSet == null) {
            return;
        }
        MediaSetStateModel state = (MediaSetStateModel) this.mediaSetStates.get(Long.valueOf(mediaSetId));
        if (state == null) {
            return;
        }
        updateProgressAndState(mediaSet, state);
        for (MediaSetStateListener listener : (Set<MediaSetStateListener>) this.listeners) {
            listener.onStateChanged(state);
        }
    }

    /**
     * Uploads are cancelled even for an unknown id. A tracked set gets one last notification
     * before both maps drop it.
     */
    public final void removeMediaSet(long mediaSetId) {
        this.uploadPhotoManager.cancelForMediaSet(mediaSetId);
        MediaSetStateModel state = (MediaSetStateModel) this.mediaSetStates.get(Long.valueOf(mediaSetId));
        if (state == null) {
            return;
        }
        notifyMediaSetChanged(mediaSetId);
        this.mediaSetStates.remove(Long.valueOf(mediaSetId));
        this.mediaSets.remove(Long.valueOf(mediaSetId));
    }
}
