/*
 * Submits a new media set through the interactor and hands the interactor's result pair back to
 * the caller unchanged. On success it first records an analytics event and registers the new set
 * with the upload state manager; on failure it skips those side effects. A static defaults helper
 * fills in the optional type before delegating to createMediaSet.
 */
package app.mediaset2;

import com.brinedex.data.models.mediaset.MediaSetModel;

import app.interactor.SubmitMediaSetInteractor;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import javax.inject.Inject;

public final class MediaSetCreator {
    private final SubmitMediaSetInteractor interactor;
    private final MediaSetStateManager inboxUploadMediaSetsManager;
    private final AnalyticsTracker analyticsManager;

    @Inject
    public MediaSetCreator(SubmitMediaSetInteractor interactor, MediaSetStateManager inboxUploadMediaSetsManager, AnalyticsTracker analyticsManager) {
        this.interactor = interactor;
        this.inboxUploadMediaSetsManager = inboxUploadMediaSetsManager;
        this.analyticsManager = analyticsManager;
    }

    // Uses a null type when bit 8 of the mask is set
    public static void createMediaSet$default(MediaSetCreator creator, long productId, String vinCode, Long localCoverId, String type, Function2 callback, int mask, Object marker) {
        // Only the type argument depends on the mask; the other arguments pass through as given.
        // For example, mask 8 with type "x" still submits a null type, while mask 0 keeps "x".
        if ((mask & 8) != 0) {
            type = null;
        }

        creator.createMediaSet(productId, vinCode, localCoverId, type, callback);
    }

    public final void createMediaSet(long productId, String vinCode, Long localCoverId, String type, final Function2 callback) {
        // The four values are bundled into one parameter object, so the interactor sees productId,
        // vinCode, localCoverId and type together.
        SubmitMediaSetInteractor.MediaSetParam param = new SubmitMediaSetInteractor.MediaSetParam(productId, vinCode, localCoverId, type);
        this.interactor.submit(param, new Function2<MediaSetModel, Throwable, Unit>() {
            public final void onResult(MediaSetModel mediaSet, Throwable e) {
                // Success needs both a null error and a non-null model. A null model with a null
                // error falls to the else branch and gets no analytics event or state update.
                if (e == null && mediaSet != null) {
                    MediaSetCreator.this.analyticsManager.trackEvent("MediasetEvents", "Create");
                    // The same model instance goes into the manager twice: once wrapped in a
                    // one-element list and once on its own.
                    MediaSetCreator.this.inboxUploadMediaSetsManager.addMediaSets(CollectionsKt.listOf(mediaSet));
                    MediaSetCreator.this.inboxUploadMediaSetsManager.putMediaSet(mediaSet);
                    // The callback runs after the state manager is updated, so a caller that reads
                    // the manager inside it already sees the new set.
                    callback.invoke(mediaSet, e);
                } else {
                    callback.invoke(mediaSet, e);
                }
            }

            @Override
            public Unit invoke(MediaSetModel mediaSet, Throwable e) {
                onResult(mediaSet, e);
                return Unit.INSTANCE;
            }
        });
    }
}
