/*
 * Tests the interior 360 photo flow and supplies helpers that other capture tests use to reach the
 * 360 screens. A local OSC camera server runs for each test. connect() passes its address to the
 * select-camera screen through the shadow NSD manager's discovery and resolve listeners, so the
 * preview screen reaches it over HTTP. startFromSection drives the app's 360 coordinator from a
 * bare host activity and returns the first screen it starts, and chooseExteriorBackdrop builds on
 * it for exterior capture types. The tests check the backend's record of the interior set, that no
 * saved-state or camera-info file stays open, and that a refused picture shows a dialog.
 */
package com.brinedex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.preference.AuthPreference;
import app.video.GuidedVideoTest;
import app.injection.ActivityModule;


import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.testing.LocalBackend;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNsdManager;

import dialogs.DialogManager;

import osc.OscCameraServer;

/**
 * Interior 360: product pick, camera found over NSD (client mode) at the OSC stand-in,
 * live preview, picture, confirmation, then create / upload / submit of the 360 set.
 */
@RunWith(RobolectricTestRunner.class)
public class Interior360Test {
    @Rule public final LocalBackend backend = new LocalBackend();
    /**
     * cameraErrorIsShown reassigns this field, so stopCamera stops whichever server the field
     * holds last.
     */
    private OscCameraServer camera = new OscCameraServer("RICOH THETA V", "THETAYL00000001", "00000001");

    @After
    public void stopCamera() {
        camera.stop();
    }

    /** The seed user's draft media set, read from the backend as the app's model. */
    static MediaSetModel draftSet(LocalBackend backend) throws Exception {
        // Asks for page 1 with a limit of 10, authorized with the access token that sign-in stored
        // in the "AppPreference" preferences.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.server.port()
                + "/api/piranha/v1/products/mediasets/inbox?page=1&limit=10").openConnection();
        String token = new AuthPreference(backend.app.getSharedPreferences("AppPreference", Context.MODE_PRIVATE)).getAccessToken();
        c.setRequestProperty("Authorization", "Bearer " + token);
        JsonObject list = JsonParser.parseReader(new InputStreamReader(c.getInputStream())).getAsJsonObject();
        // Only the first entry of "mediasets" is returned. An empty array makes get(0) throw
        // rather than return null.
        return new Gson().fromJson(list.getAsJsonArray("mediasets").get(0), MediaSetModel.class);
    }

    /** Starts SelectCameraActivity's client mode and lets NSD find the camera stand-in. */
    private PreviewCameraActivity connect(Intent select) throws Exception {
        assertEquals(SelectCameraActivity.class.getName(), select.getComponent().getClassName());
        SelectCameraActivity selectCamera = Robolectric.buildActivity(SelectCameraActivity.class, select).setup().get();
        // The action button puts the screen into client mode, which must register a discovery
        // listener for "_osc._tcp." before the get(0) below. Otherwise that lookup throws.
        selectCamera.getBinding().actionButton.performClick();
        ShadowNsdManager nsd = Shadow.extract(backend.app.getSystemService(NsdManager.class));
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName("THETAYL00000001");
        found.setServiceType("_osc._tcp.");
        // Discovery reports only the service name and type. The address comes from the separate
        // resolve step.
        nsd.getDiscoveryListeners("_osc._tcp.").get(0).onServiceFound(found);
        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName("THETAYL00000001");
        // The resolved host is the loopback address and the port is the one the camera server
        // listens on, so the preview screen's requests reach it.
        resolved.setHost(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}));
        resolved.setPort(camera.port());
        nsd.getResolveListeners(found).get(0).onServiceResolved(resolved);
        Intent preview = shadowOf(selectCamera).getNextStartedActivity();
        assertEquals(PreviewCameraActivity.class.getName(), preview.getComponent().getClassName());
        return Robolectric.buildActivity(PreviewCameraActivity.class, preview).setup().get();
    }

    /** What the 360 section of the draft set (Camera360CustomView.bindSubmitClick) does on a tap. */
    static Intent startFromSection(LocalBackend backend, String type, String exteriorType) throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The empty loop pops every queued start, so the wait below sees only the coordinator's
        // start.
        while (shadowOf(host).getNextStartedActivity() != null) { } // sign-in's own screens
        // The coordinator comes from the application's Dagger component, with an activity module
        // bound to the host, and is given the draft set read from the backend.
        backend.app.appComponent.baseActivityComponent(new ActivityModule(host)).product360Coordinator()
                .start(new DialogManager(host), type, draftSet(backend), false, exteriorType, null);
        // Peeking leaves the intent queued, so the next line can take it.
        LocalBackend.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The Exterior section's product list for this capture type, a backdrop tapped: the capture screen it starts. */
    static Intent chooseExteriorBackdrop(LocalBackend backend, String exteriorType, String backdrop) throws Exception {
        ProductCamera360Activity products = Robolectric.buildActivity(ProductCamera360Activity.class,
                startFromSection(backend, "Exterior", exteriorType)).setup().get();
        // Drains the for-result starts the product screen makes when it opens, so only the
        // backdrop tap's start is left to wait for.
        while (shadowOf(products).getNextStartedActivityForResult() != null) { } // the section choice's start
        // The backdrop label may appear only after opening, so the test waits for it before
        // tapping.
        LocalBackend.await(() -> GuidedVideoTest.text(products, backdrop) != null);
        GuidedVideoTest.click(products, backdrop);
        LocalBackend.await(() -> shadowOf(products).peekNextStartedActivityForResult() != null);
        return shadowOf(products).getNextStartedActivityForResult().intent;
    }

    @Test
    public void interiorPhotoIsTakenConfirmedAndSubmitted() throws Exception {
        backend.signIn();
        // start(0) is followed later by port(), which supplies the port that the resolve step
        // reports.
        camera.start(0);
        camera.setCaptureMillis(100);
        PreviewCameraActivity preview = connect(startFromSection(backend, "Interior", null));
        preview.getBinding().playButton.performClick();
        LocalBackend.await(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(preview).getNextStartedActivity();
        assertEquals(Photo360Activity.class.getName(), confirm.getComponent().getClassName());

        Photo360Activity photo = Robolectric.buildActivity(Photo360Activity.class, confirm).setup().get();
        photo.getBinding().actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Waits for an entry that starts with "ordered " and does not end in " 0", meaning one
        // with a nonzero trailing value.
        LocalBackend.await(() -> backend.server.sets("v360_interior").stream().anyMatch(s -> s.startsWith("ordered ") && !s.endsWith(" 0")));
        assertTrue(photo.isFinishing());
        // The saved upload state and camera type read on the way are closed again.
        try (Stream<Path> descriptors = Files.list(Paths.get("/proc/self/fd"))) {
            // /proc/self/fd lists this process's open descriptors on Linux. Each entry is a
            // symbolic link to the opened file.
            assertFalse(descriptors.map(Interior360Test::target).anyMatch(file -> file.contains("/interior/savedState") || file.contains("/interior/cameraInfo")));
        }
    }

    private static String target(Path descriptor) {
        try {
            return Files.readSymbolicLink(descriptor).toString();
        } catch (IOException e) {
            // A descriptor that closes between listing and reading, or cannot be read, maps to an
            // empty string, which matches neither path.
            return "";
        }
    }

    /** How many dialogs DialogManager has shown (its message dialogs are androidx AlertDialogs). */
    private static long alertDialogs() {
        // Counting only AlertDialogs keeps other dialog types shown during the flow out of the
        // comparison.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count();
    }

    /** An older camera that needs a session refuses the picture: the error reaches the user. */
    @Test
    public void cameraErrorIsShown() throws Exception {
        backend.signIn();
        // Only the model name differs from the default server, and the test relies on this model
        // refusing the picture.
        camera = new OscCameraServer("OSC Stand-in SC", "THETAYL00000001", "00000001");
        camera.start(0);
        PreviewCameraActivity preview = connect(startFromSection(backend, "Interior", null));
        // The count is taken before the tap because dialogs from earlier steps stay in the shown
        // list.
        long before = alertDialogs();
        preview.getBinding().playButton.performClick();
        LocalBackend.await(() -> alertDialogs() > before);
        // A refused picture must not open the confirmation screen.
        assertNull(shadowOf(preview).peekNextStartedActivity());
    }
}
