package app.video2;

import F9.z_2;

import Q9.l_2;

import R9.g_2;
import R9.n;

import android.content.Context;

import com.google.ar.core.Anchor;
import com.google.ar.sceneform.rendering.Y0_2;
import com.google.ar.sceneform.rendering.k_2;
import com.google.ar.sceneform.rendering.n0_2;

import java.lang.ref.WeakReference;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

/**
 * Loads a renderable for an anchor and reports the result to a listener that is held only weakly.
 */
public final class AnchorManager {
    public static final Companion Companion = new Companion(null);

    private WeakReference ownerRef;
    private CompletableFuture pendingFuture;

    public AnchorManager(Listener listener) {
        // Weak reference: the manager never keeps the listener alive, and once the listener is
        // collected every callback is silently dropped.
        ownerRef = new WeakReference(listener);
    }

    public static final void dispatchModel(AnchorManager manager, Anchor anchor,
                                           n0_2 model,Y0_2 renderable,
                                           boolean onRenderableReady) {
        manager.dispatchToOwner(anchor, model, renderable,onRenderableReady);
    }

    /**
     * The flag picks the callback: true sends the renderable and false sends the model. A null
     * listener gets nothing.
     */
    private final void dispatchToOwner(Anchor anchor,
                                       n0_2 model,Y0_2 renderable,
                                       boolean onRenderableReady) {
        Listener listener = (Listener) ownerRef.get();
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

    private static final void invokeCallback(l_2 callback, Object obj) {
        callback.invoke(obj);
    }

    private static final Y0_2 handleLoadFailure(AnchorManager manager, Throwable
                                                                                      throwable) {
        return manager.reportError(throwable);
    }

    /**
     * Returns null so the exceptionally stage completes with null instead of rethrowing.
     */
    private final Y0_2 reportError(Throwable throwable) {
        Listener listener = (Listener) ownerRef.get();
        if (listener != null) {
            listener.onError(throwable);
        }
        return null;
    }

    public final void loadModel(Anchor anchor, Context context, int model) {
        CompletableFuture pendingFuture = Y0_2.A()
                .F(context, model)
                .E(Y0_2.d_2.CENTER)
                .D
                        (
                new k_2(0.6F))
                .D
                       (
                new com.google.ar.sceneform.rendering.l_2(0.6F))
                .f();
        // Kept in a field; each loadModel call replaces the previous future without cancelling it.
        this.pendingFuture =pendingFuture;
        if
        (pendingFuture
             != null) {
            final class RenderableCallback extends n implements l_2 {
                RenderableCallback() {
                    super(1);
                }

                public final void dispatch( Y0_2 renderable) {
                    // The model is passed as null because this path only reports the renderable.
                    dispatchModel(AnchorManager.this, anchor, null, renderable, true);
                }

                @Override
                public Object invoke(Object p0) {
                    dispatch((Y0_2) (p0));
                    return z_2.a;
                }
            }
            l_2 renderableCallback = new RenderableCallback();
            // Success and failure handlers are attached separately to the same future, so only one
            // of them runs for each load.
            pendingFuture.thenAccept((obj) ->
            {
                invokeCallback(renderableCallback, obj);
            });
        }
        CompletableFuture failureTarget = pendingFuture;
        if
        (failureTarget != null) {
            failureTarget.exceptionally
                                        ((Function<Throwable, Y0_2>) (th) -> {
                return
                        handleLoadFailure(this
                                , th
                );
            });
        }
    }

    public interface Listener {
        void onRenderableReady(Anchor anchor, Y0_2 renderable);

        void onError(Throwable throwable);

        void onAnchorLoaded(Anchor anchor,
                                                 n0_2 renderable);

        abstract class ListenerDefaults {
            public static void dispatchAnchorDefaults(Listener fragment,
                                                 Anchor dispatchedAnchor,
                                                 n0_2 obj)
            {
                // Nothing to do by default.
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(g_2 defaultConstructorMarker1) {
            this();
        }
    }
}
