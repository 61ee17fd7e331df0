/*
 * Runs a media set deletion by passing the id to the interactor's load call and reacting to its
 * result. The stored callback is told first, then the video job and 360 processing state for that
 * id are reset. Only on a null error does an analytics event fire and every registered listener
 * get notified. The callback lives in a field, so a later deleteMediaSet replaces it for any
 * still-pending result. clearCallback silences the callback, but the cleanup and listener steps
 * still run.
 */
package app.mediaset2;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import app.camera360.Camera360Manager;
import app.interactor.GetMediaSetInteractor;
import app.video.CameraVideoManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import javax.inject.Inject;

public final class MediaSetDeleter {
    private final GetMediaSetInteractor interactor;
    private Camera360Manager camera360Manager;
    private CameraVideoManager cameraVideoManager;
    private final AnalyticsTracker analyticsManager;
    /**
     * This field is shared by all pending deletions; only its latest value is read when a result
     * arrives.
     */
    private Function2<? super Void, ? super Throwable, Unit> deleteCallback;
    /**
     * The set keeps insertion order, so listeners are notified in registration order, and a
     * listener added twice is called once per deletion.
     */
    private Set<MediaSetDeleter.OnMediaSetDeletedListener> listeners;

    @Inject
    public MediaSetDeleter(GetMediaSetInteractor interactor, Camera360Manager camera360Manager, CameraVideoManager cameraVideoManager, AnalyticsTracker analyticsManager) {
        this.interactor = interactor;
        this.camera360Manager = camera360Manager;
        this.cameraVideoManager = cameraVideoManager;
        this.analyticsManager = analyticsManager;
        this.listeners = (Set)(new LinkedHashSet());
    }

    public final void addListener(MediaSetDeleter.OnMediaSetDeletedListener listener) {
        this.listeners.add(listener);
    }

    public final void deleteMediaSet(final long mediaSetId, final Function2<? super Void, ? super Throwable, Unit> callback) {
        this.deleteCallback = callback;
        final class DeleteCallback extends Lambda implements Function2 {
            DeleteCallback() {
                super(2);
            }

            public final void onResult(Void result, Throwable error) {
                // The field is read at result time instead of the callback argument, so
                // clearCallback or a newer request changes who is notified.
                Function2 currentCallback = MediaSetDeleter.this.deleteCallback;
                if (currentCallback != null) {
                    currentCallback.invoke(result, error);
                }

                // Cleanup of the video job and 360 state runs whether or not the error is null.
                MediaSetDeleter.this.cameraVideoManager.cancelJob(mediaSetId);
                MediaSetDeleter.this.camera360Manager.resetProcessingState(mediaSetId);
                if (error == null) {
                    MediaSetDeleter.this.analyticsManager.trackEvent("MediasetEvents", "Delete");
                    Iterator<MediaSetDeleter.OnMediaSetDeletedListener> iterator = MediaSetDeleter.this.listeners.iterator();

                    while(iterator.hasNext()) {
                        MediaSetDeleter.OnMediaSetDeletedListener listener = iterator.next();
                        listener.onMediaSetDeleted(mediaSetId);
                    }
                }

            }

            @Override
            public Object invoke(Object p1, Object p2) {
                onResult((Void)p1, (Throwable)p2);
                return Unit.INSTANCE;
            }
        }

        // The id and the result handler are the only inputs; everything after this happens when
        // the interactor invokes DeleteCallback.
        this.interactor.load(mediaSetId, (Function2)(new DeleteCallback()));
    }

    /**
     * This drops only the callback. Pending results still reset the managers and notify listeners.
     */
    public final void clearCallback() {
        this.deleteCallback = (Function2)null;
    }

    public final void removeListener(MediaSetDeleter.OnMediaSetDeletedListener listener) {
        this.listeners.remove(listener);
    }

    public interface OnMediaSetDeletedListener {
        void onMediaSetDeleted(long mediaSetId);
    }
}
