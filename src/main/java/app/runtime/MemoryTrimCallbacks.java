/*
 * Relays system memory-pressure callbacks to a camera controller and records network connectivity
 * while that controller is alive. The controller is held through a weak reference, so any callback
 * that finds it gone calls unregister. Unregister detaches from the Context and shuts down the
 * connectivity monitor exactly once. register must be called for trim and configuration callbacks
 * to arrive, while connectivity updates come from the monitor created in the constructor.
 */
package app.runtime;

import app.connectivity.ConnectivityMonitor;
import app.connectivity.ConnectivityMonitorFactory;
import app.connectivity.NullConnectivityMonitor;
import controller.CameraController;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MemoryTrimCallbacks implements ComponentCallbacks2, ConnectivityMonitor.ConnectivityListener {
    public static final Companion Companion = new Companion(null);
    private final ConnectivityMonitor connectivityMonitor;
    /**
     * Volatile so that a value written by onConnectivityChanged is seen by isConnected on other
     * threads.
     */
    private volatile boolean connected;
    private final AtomicBoolean released;
    private final Context context;
    private final WeakReference<CameraController> cameraRef;

    public MemoryTrimCallbacks(CameraController camera, Context context, boolean networkConnectivity) {
        this.context = context;
        this.cameraRef = new WeakReference<>(camera);
        ConnectivityMonitor connectivityMonitor;
        // With tracking off, a NullConnectivityMonitor is used; either way, the initial state
        // comes from the chosen monitor's isConnected.
        if (networkConnectivity) {
            camera.getLogger();
            connectivityMonitor = ConnectivityMonitorFactory.create(context, this, null);
        } else {
            connectivityMonitor = new NullConnectivityMonitor();
        }
        this.connectivityMonitor = connectivityMonitor;
        this.connected = this.connectivityMonitor.isConnected();
        this.released = new AtomicBoolean(false);
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        CameraController cameraController = this.cameraRef.get();
        Unit unit;
        if (cameraController != null) {
            cameraController.getLogger();
            this.connected = connected;
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            unregister();
        }
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final void register() {
        this.context.registerComponentCallbacks(this);
    }

    public final void unregister() {
        // getAndSet makes a second or concurrent call return here, so callbacks are unregistered
        // and the monitor is shut down only once.
        if (this.released.getAndSet(true)) {
            return;
        }
        this.context.unregisterComponentCallbacks(MemoryTrimCallbacks.this);

        this.connectivityMonitor.shutdown();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Configuration changes are otherwise ignored; they serve only to detect a collected
        // controller.
        if (this.cameraRef.get() == null) {
            unregister();
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void onLowMemory() {
        // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE, the highest trim level.
        onTrimMemory(80);
    }

    @Override
    public void onTrimMemory(int level) {
        CameraController cameraController = this.cameraRef.get();
        Unit unit;
        if (cameraController != null) {
            cameraController.getLogger();
            cameraController.onTrimMemory(level);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            unregister();
        }
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
