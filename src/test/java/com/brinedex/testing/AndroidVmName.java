package com.brinedex.testing;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric plugin (META-INF/services) that runs before each test's application is created:
 * the JVM reports itself as "Dalvik", as a device does, so libraries that choose their platform by
 * java.vm.name behave as on Android. Retrofit then delivers enqueued callbacks on the main looper
 * (the app's presenters and AuthActivity touch views in them), not on OkHttp's threads.
 */
public final class AndroidVmName implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        System.setProperty("java.vm.name", "Dalvik");
    }
}
