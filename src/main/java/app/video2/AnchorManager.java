/*
 * Builds a view-based renderable for an AR anchor and reports the outcome to a listener. loadModel
 * inflates a layout into a ViewRenderable and keeps the resulting future. On success,
 * RenderableCallback passes the result through dispatchModel to the listener's onRenderableReady.
 * On failure, handleLoadFailure passes the error to onError. The listener is held weakly, so every
 * dispatch looks it up first and drops the event if the listener has been collected.
 */
package app.video2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import com.google.ar.core.Anchor;
import com.google.ar.sceneform.rendering.ViewRenderable;
import com.google.ar.sceneform.rendering.FixedHeightViewSizer;
import com.google.ar.sceneform.rendering.ModelRenderable;

import java.lang.ref.WeakReference;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public final class AnchorManager {
    public static final Companion Companion = new Companion(null);

    /**
     * This is a weak reference, so the manager does not keep the listener alive, and get can
     * return null at any dispatch.
     */
    private WeakReference ownerRef;
    /**
     * Each loadModel call overwrites this field. Earlier futures are not cancelled and still
     * deliver their callbacks.
     */
    private CompletableFuture pendingFuture;

    public AnchorManager(Listener listener) {
        ownerRef = new WeakReference(listener);
    }

    public static final void dispatchModel(AnchorManager manager, Anchor anchor,
                                           ModelRenderable model,ViewRenderable renderable,
                                           boolean onRenderableReady) {
        manager.dispatchToOwner(anchor, model, renderable,onRenderableReady);
    }

    private final void dispatchToOwner(Anchor anchor,
                                       ModelRenderable model,ViewRenderable renderable,
                                       boolean onRenderableReady) {
        Listener listener = (Listener) ownerRef.get();
        // True routes the view renderable to onRenderableReady. False routes the model to
        // onAnchorLoaded, which does nothing unless the listener overrides it.
        if (onRenderableReady) {
            if (listener != null) {
                listener.onRenderableReady(anchor, renderable);
            }
        } else {
            if (listener != null) {
                listener.onAnchorLoaded(anchor, model);
            }
        }
    }

    private static final void invokeCallback(Function1 callback, Object obj) {
        callback.invoke(obj);
    }

    private static final ViewRenderable handleLoadFailure(AnchorManager manager, Throwable
                                                                                      throwable) {
        return manager.reportError(throwable);
    }

    private final ViewRenderable reportError(Throwable throwable) {
        Listener listener = (Listener) ownerRef.get();
        if (listener != null) {
            listener.onError(throwable);
        }
        // The null is the recovery value for exceptionally, so the derived future completes with
        // null instead of the error.
        return null;
    }

    /**
     * The int goes to setView as a layout resource id, resolved with the given context.
     */
    public final void loadModel(Anchor anchor, Context context, int model) {
        CompletableFuture pendingFuture = ViewRenderable.builder()
                .setView(context, model)
                .setVerticalAlignment(ViewRenderable.VerticalAlignment.CENTER)
                .setSizer
                        (
                new FixedHeightViewSizer(0.6F))
                .setSizer
                       (
                new com.google.ar.sceneform.rendering.FixedWidthViewSizer(0.6F))
                .build();
        this.pendingFuture =pendingFuture;
        if
        (pendingFuture
             != null) {
            // Wraps dispatch as a Kotlin Function1, so the success path calls dispatchModel with
            // no model and with the onRenderableReady flag set.
            final class RenderableCallback extends Lambda implements Function1 {
                RenderableCallback() {
                    super(1);
                }

                public final void dispatch( ViewRenderable renderable) {
                    dispatchModel(AnchorManager.this, anchor, null, renderable, true);
                }

                @Override
                public Object invoke(Object p0) {
                    dispatch((ViewRenderable) (p0));
                    return Unit.INSTANCE;
                }
            }
            Function1 renderableCallback = new RenderableCallback();
            // Runs once the renderable is built, and passes it to the callback, which casts it to
            // ViewRenderable.
            pendingFuture.thenAccept((obj) ->
            {
                invokeCallback(renderableCallback, obj);
            });
        }
        CompletableFuture failureTarget = pendingFuture;
        if
        (failureTarget != null) {
            // This handler is attached to the build future, not to the thenAccept stage. Only
            // build failures reach onError; an exception thrown inside the success callback is not
            // reported here.
            failureTarget.exceptionally
                                        ((Function<Throwable, ViewRenderable>) (th) -> {
                return
                        handleLoadFailure(this
                                , th
                );
            });
        }
    }

    public interface Listener {
        void onRenderableReady(Anchor anchor, ViewRenderable renderable);

        void onError(Throwable throwable);

        default void onAnchorLoaded(Anchor anchor,
                                                 ModelRenderable renderable) {}

        abstract class ListenerDefaults {
            /**
             * A static no-op with the same parameters as onAnchorLoaded.
             */
            public static void dispatchAnchorDefaults(Listener fragment,
                                                 Anchor dispatchedAnchor,
                                                 ModelRenderable obj)
            {
                // Nothing to do by default.
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker1) {
            this();
        }
    }
}
