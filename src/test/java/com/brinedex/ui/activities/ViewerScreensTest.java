/*
 * Robolectric tests that open the three 360 viewer screens and the outbox detail screen the way
 * the app's navigator does, then check what each screen loads or returns. Each test first signs in
 * to the LocalBackend rule, then seeds data, either over HTTP with call or with an ffmpeg clip.
 * Next it has the navigator start the screen from a bare host activity, takes the Intent that was
 * started, and builds the real activity from it. call only works after backend.signIn(), because
 * it reads the access token from the preferences that sign-in fills.
 */
package com.brinedex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.camera10.ActivityNavigator;
import app.injection.ActivityModule;
import app.preference.AuthPreference;

import com.brinedex.data.models.camera360.MediaSetCamera360Model;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.product.Product;
import com.brinedex.testing.LocalBackend;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 360 viewer screens and the outbox detail, each opened with the extras its starter passes. */
@RunWith(RobolectricTestRunner.class)
public class ViewerScreensTest {
    @Rule public final LocalBackend backend = new LocalBackend();

    /** A call to the backend replacement as the signed-in seed user; multipart when file is set. */
    private JsonElement call(String method, String path, String json, byte[] file) throws Exception {
        // The path is given without a leading slash because the URL already ends in "/" after the
        // rule's port.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.server.port() + "/" + path).openConnection();
        c.setRequestMethod(method);
        // The token is read again on every call, so it is always the one the latest signIn stored
        // under "AppPreference".
        c.setRequestProperty("Authorization", "Bearer " + new AuthPreference(
                backend.app.getSharedPreferences("AppPreference", Context.MODE_PRIVATE)).getAccessToken());
        // A GET with neither argument sends no body at all.
        if (json != null || file != null) {
            c.setDoOutput(true);
            // When both json and file are given, the multipart body built below replaces this JSON
            // body.
            byte[] body = json != null ? json.getBytes(StandardCharsets.UTF_8) : null;
            if (file != null) {
                c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XB");
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                // One multipart part named "file" with filename 0.jpg, framed by the XB boundary
                // and CRLF line ends as multipart/form-data requires; the closing "--XB--" line
                // ends the body.
                b.write("--XB\r\nContent-Disposition: form-data; name=\"file\"; filename=\"0.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                b.write(file);
                b.write("\r\n--XB--\r\n".getBytes(StandardCharsets.UTF_8));
                body = b.toByteArray();
            } else {
                c.setRequestProperty("Content-Type", "application/json");
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        // getInputStream throws an IOException for an HTTP error status, so a failed backend call
        // fails the test rather than returning JSON.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream()));
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The activity the host's navigator call starts. */
    private static Intent started(AppCompatActivity host) {
        // Removes the Intent from the host's queue of started activities; each call returns the
        // next one, or null when the queue is empty.
        return shadowOf(host).getNextStartedActivity();
    }

    private AppCompatActivity host() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The empty loop drains any activities started during setup, so the next started() returns
        // the Intent from the navigator call.
        while (shadowOf(host).getNextStartedActivity() != null) { } // sign-in's own screens
        return host;
    }

    @Test
    public void playerLoadsTheFramesOfAnExteriorSet() throws Exception {
        backend.signIn();
        // The exterior set below is linked to this draft through original_mediaset_id, and the
        // player and preview folder are keyed by the draft's id.
        long original = Interior360Test.draftSet(backend).getId();
        JsonObject set = call("POST", "api/v360/v1/mediasets", "{\"product_id\":102,\"v360_exterior_type\":\"AR\",\"original_mediaset_id\":"
                + original + "}", null).getAsJsonObject();
        long entity = set.getAsJsonArray("processing_entities").get(0).getAsJsonObject().get("id").getAsLong();
        byte[] jpg = download("http://127.0.0.1:" + backend.server.port() + "/files/gen/frame-0.jpg");
        // The upload response supplies the media items and exterior type that the player is
        // started with.
        MediaSetModel model = new Gson().fromJson(call("POST", "api/v360/v1/processing_entities/" + entity + "/upload_photo", null, jpg), MediaSetModel.class);

        AppCompatActivity host = host();
        // The app.navigation navigator is written out in full because the imported
        // app.camera10.ActivityNavigator is the wrapper around the host that it takes.
        new app.navigation.ActivityNavigator().startExteriorPlayer360(new ActivityNavigator(host), model.getMediaSetItems(), original, model.getV360ExteriorType());
        // A sticky broadcast stays available, so a receiver for CONNECTIVITY_ACTION that is
        // registered after this line still receives it.
        backend.app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ExteriorPlayer360Activity player = Robolectric.buildActivity(ExteriorPlayer360Activity.class, started(host)).setup().get();
        LocalBackend.await(() -> player.getBinding().webView.getVisibility() == View.GONE);
        // The frame is expected in the preview folder for the draft id and type "AR", under the
        // same name 0.jpg that the upload used.
        File frame = new File(backend.app.appComponent.mediaFileManager().getExteriorPreviewDir(original, "AR"), "0.jpg");
        assertTrue(frame.exists());
    }

    @Test
    public void galleryReturnsTheRecordedClip() throws Exception {
        backend.signIn();
        // Video id 7 matches the id passed to startPhoto360Gallery, so the gallery finds this
        // clip.
        File clip = clip(backend.app.appComponent.mediaFileManager().getExteriorVideoFile(7));

        AppCompatActivity host = host();
        new app.navigation.ActivityNavigator().startPhoto360Gallery(new ActivityNavigator(host), 36, 7, "Exterior walk", 102, 30, null);
        Photo360GalleryActivity gallery = Robolectric.buildActivity(Photo360GalleryActivity.class, started(host)).setup().get();
        // Running the main looper's pending tasks lets layout happen, so the video view has a
        // measured width.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View video = gallery.getBinding().includedLayout.videoView;
        assertTrue(video.getWidth() > 0);
        // For the 320x240 clip the height is width*3/4 with integer division; a width of 480 gives
        // 360.
        assertEquals(video.getWidth() * 3 / 4, video.getLayoutParams().height); // sized from the probed 4:3 clip
        gallery.getBinding().includedLayout.skipButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        MediaSetCamera360Model saved = (MediaSetCamera360Model) shadowOf(gallery).getResultIntent().getSerializableExtra("MEDIASET_KEY");
        assertEquals(clip.getPath(), saved.getPhotoPath());
    }

    /** A 2 s 4:3 clip made by ffmpeg at the given path. */
    static File clip(File clip) throws Exception {
        clip.getParentFile().mkdirs();
        // Renders ffmpeg's testsrc pattern for 2 s at 320x240 and 15 fps; -y overwrites an
        // existing file and the output format follows the file's extension.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=320x240:rate=15",
                "-pix_fmt", "yuv420p", clip.getAbsolutePath()).inheritIO().start();
        // A non-zero exit status fails the test before any screen is opened.
        assertEquals(0, ffmpeg.waitFor());
        return clip;
    }

    @Test
    public void outboxDetailListsTheDeliveredSet() throws Exception {
        backend.signIn();
        MediaSetModel set = new Gson().fromJson(call("GET", "api/piranha/v1/products/mediasets/delivered", null, null)
                .getAsJsonObject().getAsJsonArray("mediasets").get(0), MediaSetModel.class);
        // Takes the third product (index 2) of the list.
        Product product = new Gson().fromJson(call("GET", "api/piranha/v1/products", null, null).getAsJsonArray().get(2), Product.class);

        AppCompatActivity host = host();
        // The navigator comes from the activity component built for this host, not from a new
        // instance as in the other tests.
        backend.app.appComponent.baseActivityComponent(new ActivityModule(host)).navigator()
                .startOutboxMediaSetDetail(new ActivityNavigator(host), set, product);
        OutboxMediaSetDetailActivity detail = Robolectric.buildActivity(OutboxMediaSetDetailActivity.class, started(host)).setup().get();
        RecyclerView list = detail.getBinding().list;
        // The test passes once the list holds more than one item; it has no other assertion.
        LocalBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
    }
}
