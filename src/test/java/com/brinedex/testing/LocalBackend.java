package com.brinedex.testing;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import app.mediaset2.LoginManager;
import app.settings.BaseUrlSetting;
import app.settings.SettingsPreference;

import backend.BackendServer;

import com.brinedex.PiranhaApplication;
import com.brinedex.data.models.AuthModel;
import com.brinedex.ui.activities.LaunchActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Test rule: the backend replacement on 127.0.0.1 and the app pointed at it through its own
 * backend setting. Robolectric creates PiranhaApplication before a test can store a setting, so
 * after storing BaseUrlSetting.LOCAL the application is started again (onCreate), as after a
 * server switch and restart; its Dagger graph then talks to the replacement. The device is online.
 */
public final class LocalBackend extends ExternalResource {
    public final BackendServer server = new BackendServer();
    public PiranhaApplication app;
    private final int port;

    public LocalBackend() {
        this(0);
    }

    /** port 0 takes a free one. */
    public LocalBackend(int port) {
        this.port = port;
    }

    @Override
    protected void before() throws Throwable {
        server.start(port);
        System.setProperty(BaseUrlSetting.LOCAL_URL_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
        app = (PiranhaApplication) RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        new SettingsPreference(app.getSharedPreferences("AppPreference", Context.MODE_PRIVATE))
            .setBaseUrlSetting(BaseUrlSetting.LOCAL);
        app.onCreate();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Signs the seed user in with a live trial of 50 sets, so the app's trial checks let the test through. */
    public void signIn() throws InterruptedException {
        signIn(50, 50);
    }

    /**
     * Gives the seed user a live trial with these sets, then signs in through the LoginManager that
     * LaunchActivity gets injected. The reply arrives on the main looper (see AndroidVmName), so
     * this idles it while waiting.
     */
    public void signIn(int totalSets, int availableSets) throws InterruptedException {
        server.setTrial(BackendServer.SEED_EMAIL, totalSets, availableSets, false);
        LoginManager manager = Robolectric.buildActivity(LaunchActivity.class).setup().get().authManager;
        CountDownLatch stored = new CountDownLatch(1);
        manager.addAuthListener(response -> stored.countDown());
        manager.login(new AuthModel(BackendServer.SEED_EMAIL, BackendServer.SEED_PASSWORD), (data, error) -> Unit.INSTANCE);
        for (int i = 0; i < 200 && stored.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            stored.await(50, TimeUnit.MILLISECONDS);
        }
        assertTrue("sign-in", stored.getCount() == 0);
    }

    /** Runs the main looper until the condition holds (network replies arrive there), at most ~10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        boolean holds = condition.getAsBoolean();
        for (int i = 0; i < 200 && !holds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            holds = condition.getAsBoolean();
            if (!holds) Thread.sleep(50);
        }
        assertTrue(holds);
    }
}
