/*
 * Runs the guided video flow end to end against the local backend. It builds each activity with
 * Robolectric from the intent the previous one started and reads the results back through the
 * backend's REST endpoints. device grants permissions, simulates a back camera and sends a sticky
 * connectivity broadcast before each test. Recording is simulated: record reads the path the
 * camera screen chose, fills it with a 2 s clip made by an external ffmpeg process, and replays
 * CameraView's listener calls. Other tests cover a failed then retried download, a guide that
 * cannot be written, serializing the video products, and the player's speed button.
 */
package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.CamcorderProfile;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ffmpeg.MediaProbe;
import app.injection.ActivityModule;
import app.preference.AuthPreference;

import com.brinedex.R;
import com.brinedex.data.models.mediaset.MediaSetLoadModel;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.video.VideoProductModel;
import com.brinedex.testing.LocalBackend;
import com.brinedex.ui.activities.VideoCameraActivity;
import com.brinedex.ui.activities.VideoCameraConfirmationActivity;
import com.brinedex.ui.activities.VideoPlayerActivity;
import com.brinedex.ui.activities.VideoProductCameraActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Guided product video (jobs 14-15) against the backend replacement: a media set's Video section
 * (BrandingSelectionPresenter) picks the seed video product (two guide clips, a special, music),
 * its assets download, clips are recorded along the guides and confirmed, joined by ffmpeg, PUT to
 * the upload link and submitted. The device's camera is simulated: a back camera with 1080p video,
 * and, where CameraView would record, a small clip made by ffmpeg at the path the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class GuidedVideoTest {
    @Rule public final LocalBackend backend = new LocalBackend();

    @Before
    public void device() throws Exception {
        backend.signIn();
        // Both permissions are granted up front, so the camera screens never ask for them.
        shadowOf(backend.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera 0 is registered as facing back, the only camera the app can find.
        ShadowCamera.addCameraInfo(0, back);
        // A 1080p profile for camera 0 at 1920x1080 and 30 fps, matching the largest size offered
        // below.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_1080P, ShadowCamcorderProfile.createProfile(
            30, CamcorderProfile.QUALITY_1080P, 2, 2, 10_000_000, 30, 1920, 1080, 3, 128_000, 44_100, 2));
        // The supported video sizes are set through a brief open of the camera, which is released
        // again so the app can open it itself.
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        parameters.set("video-size-values", "1920x1080,1280x720");
        camera.setParameters(parameters);
        camera.release();
        // Connectivity is a sticky broadcast on a device: the download screen hears it on register.
        backend.app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Drains every start the sign-in queued, so later peeks see only starts caused by the
        // test.
        while (shadowOf(backend.app).getNextStartedActivity() != null) {
            // drops the screens the sign-in started
        }
    }

    @Test
    public void productVideoIsRecordedJoinedUploadedAndSubmitted() throws Exception {
        // The first set of the inbox, read straight from the backend as JSON, is the one whose
        // Video section is opened.
        MediaSetModel original = new Gson().fromJson(get("api/piranha/v1/products/mediasets/inbox"), MediaSetLoadModel.class).getMediasets().get(0);
        VideoProductCameraActivity products = openVideoSection(original);
        click(products, "Showroom");
        // Tapping the product starts its downloads. By the time the camera screen is started, the
        // progress text has to read 100%.
        waitFor(() -> shadowOf(products).peekNextStartedActivity() != null);
        assertNotNull("download progress shown", text(products, "100%"));
        // Built from the intent the product screen started, so it carries the chosen product.
        VideoCameraActivity camera = Robolectric.buildActivity(VideoCameraActivity.class, shadowOf(products).getNextStartedActivity()).setup().get();
        idle();
        // One round for each of the two guide clips.
        for (int clip = 0; clip < 2; clip++) {
            Intent confirm = record(camera);
            assertEquals(VideoCameraConfirmationActivity.class.getName(), confirm.getComponent().getClassName());
            VideoCameraConfirmationActivity confirmation = Robolectric.buildActivity(VideoCameraConfirmationActivity.class, confirm).setup().get();
            // Pressing this button confirms the clip. Its result code is then handed to the camera
            // screen by hand, because separately built activities do not deliver results to each
            // other.
            confirmation.findViewById(R.id.custom_video_secondary_button).performClick();
            shadowOf(camera).receiveResult(confirm, shadowOf(confirmation).getResultCode(), null);
            idle();
        }
        // Both guide clips are in; the special is optional: the footer offers to finish.
        camera.findViewById(R.id.exterior_camera_footer).performClick();
        idle();
        // Confirms finishing in the dialog the footer opened.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), camera.getString(app.res.StringIds.yes));
        View submit = camera.findViewById(R.id.exterior_camera_second_button);
        // The button is looked up before the wait. The wait ends once the record button is no
        // longer visible, and only then is submit pressed.
        waitFor(() -> camera.findViewById(R.id.exterior_camera_record_button).getVisibility() != View.VISIBLE);
        submit.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        // The original set gains a collection. That collection's endpoint lists sets, one of which
        // carries the video file after upload.
        waitFor(() -> collectionOf(original) != null);
        JsonObject collection = collectionOf(original);
        String path = "api/piranha/v1/collections/" + collection.get("id").getAsLong();
        // The wait continues until the video set's status is "ordered", meaning it was submitted.
        waitFor(() -> videoSet(path) != null && "ordered".equals(videoSet(path).get("status").getAsString()));
        String videoUrl = videoSet(path).getAsJsonObject("video_file").get("video_url").getAsString();
        // The length is probed from the uploaded file's URL.
        double seconds = MediaProbe.INSTANCE.getDuration2(videoUrl);
        // Two 2 s clips join to about 4 s, so anything between 3.5 and 4.5 s passes.
        assertTrue("joined two 2 s clips: " + seconds, seconds > 3.5 && seconds < 4.5);
    }

    @Test
    public void failedDownloadShowsErrorAndRetries() throws Exception {
        VideoProductCameraActivity products = openVideoSection(new Gson().fromJson(
            get("api/piranha/v1/products/mediasets/inbox"), MediaSetLoadModel.class).getMediasets().get(0));
        // The port is kept so the server comes back on the address the app already uses.
        int port = backend.server.port();
        // With the server stopped before the tap, the download fails and an error dialog must
        // appear.
        backend.server.stop();
        click(products, "Showroom");
        String errorTitle = products.getString(app.res.StringIds.errorTitle);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), errorTitle) != null);
        // The server is back and the device reports its connection: the download starts again.
        backend.server.start(port);
        // A plain broadcast, unlike the sticky one in device, reaches the receiver that is already
        // registered.
        backend.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> shadowOf(products).peekNextStartedActivity() != null);
        assertEquals(VideoCameraActivity.class.getName(), shadowOf(products).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuideThatCannotBeWrittenIsTriedOnlyAFewTimes() throws Exception {
        VideoProductCameraActivity products = openVideoSection(new Gson().fromJson(
            get("api/piranha/v1/products/mediasets/inbox"), MediaSetLoadModel.class).getMediasets().get(0));
        // A folder stands where the walk-around guide is downloaded to, so each write of it fails.
        assertTrue(new File(backend.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "videos/guide-walk-around_downloading.mp4").mkdirs());
        click(products, "Showroom");
        // Waits for at least three failed writes. Then about 2 s of further idling (40 × 50 ms)
        // must log none, showing the attempts stop.
        waitFor(() -> failedGuideWrites() >= 3);
        long failed = failedGuideWrites();
        for (int i = 0; i < 40; i++) {
            idle();
            Thread.sleep(50);
        }
        assertEquals(failed, failedGuideWrites());
    }

    private static long failedGuideWrites() {
        // Counts log lines under the VideoDownloadManager tag that start with notifyError and name
        // the guide's final file.
        return ShadowLog.getLogsForTag("VideoDownloadManager").stream()
            .filter(log -> log.msg.startsWith("notifyError") && log.msg.contains("/guide-walk-around.mp4")).count();
    }

    @Test
    public void aVideoProductWithGuidesAndMusicCanBeSerialized() throws Exception {
        for (VideoProductModel product : new Gson().fromJson(get("api/video/v1/products"), VideoProductModel[].class)) {
            // writeObject throws if any object reached from the product is not serializable, which
            // fails the test. The bytes are thrown away.
            new java.io.ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(product);
        }
    }

    @Test
    public void playerChangesSpeed() throws Exception {
        // A file served by the local backend, so the player is given a reachable URL.
        String url = "http://127.0.0.1:" + backend.server.port() + "/files/gen/delivered.mp4";
        Intent intent = new Intent(backend.app, VideoPlayerActivity.class).putExtra("KEY_VIDEO_URL", url).putExtra("KEY_MEDISET_ID", 1L);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // The VideoView is the first child of the player container.
        android.widget.VideoView video = (android.widget.VideoView) ((ViewGroup) player.findViewById(R.id.videoPlayer)).getChildAt(0);
        waitFor(() -> url.equals(shadowOf(video).getVideoURIString()));
        // Robolectric never prepares media, so the prepared callback is fired by hand with a new
        // MediaPlayer, and that starts playback.
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(video.isPlaying());
        TextView speed = player.findViewById(R.id.videoDetails).findViewById(R.id.photoCardTitle);
        speed.performClick();
        // Each tap steps the speed 1x → 2x → 3x and then back to 1x.
        assertEquals("2x", speed.getText().toString());
        speed.performClick();
        assertEquals("3x", speed.getText().toString());
        speed.performClick();
        assertEquals("1x", speed.getText().toString());
    }

    private VideoProductCameraActivity openVideoSection(MediaSetModel original) throws Exception {
        // A bare host activity gives the presenter a context. The product screen it starts is then
        // built from the started intent.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        app.component.BaseActivityComponent component = backend.app.getAppComponent().baseActivityComponent(new ActivityModule(host));
        component.brandingSelectionPresenter().start(original, component.dialogManager(), false);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        VideoProductCameraActivity products = Robolectric.buildActivity(VideoProductCameraActivity.class,
            shadowOf(host).getNextStartedActivity()).setup().get();
        // The product list has loaded once the Showroom entry is shown.
        waitFor(() -> text(products, "Showroom") != null);
        return products;
    }

    /** Press record; after the countdown the camera records: hand it a 2 s clip and report it taken. */
    private Intent record(VideoCameraActivity camera) throws Exception {
        camera.findViewById(R.id.exterior_camera_record_button).performClick();
        // Four seconds of main-looper time cover the countdown before the screen starts recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The clip path is a private field, read by reflection.
        Field taken = VideoCameraActivity.class.getDeclaredField("takenVideoPath");
        taken.setAccessible(true);
        File clip = new File((String) taken.get(camera));
        // Its folder may not exist yet, so it is created before ffmpeg writes there.
        clip.getParentFile().mkdirs();
        // Makes a 2 s 640x360 test pattern at 30 fps with a sine tone. -shortest ends output with
        // the shorter input, and both are 2 s here. The ffmpeg binary has to be on the PATH.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=640x360:rate=30",
            "-f", "lavfi", "-i", "sine=duration=2", "-shortest", "-pix_fmt", "yuv420p", clip.getAbsolutePath()).inheritIO().start();
        // A non-zero exit fails the test before any listener is told.
        assertEquals(0, ffmpeg.waitFor());
        // Every registered listener hears start, end and taken, in that order.
        for (CameraListener listener : cameraListeners(camera.findViewById(R.id.exterior_camera_camera))) {
            listener.onVideoRecordingStart();
            listener.onVideoRecordingEnd();
            listener.onVideoTaken(takenVideo());
        }
        idle();
        // The intent for the confirmation screen, started once the taken clip is handled.
        return shadowOf(camera).getNextStartedActivity();
    }

    /** The listeners a CameraView reports its recording to. */
    @SuppressWarnings("unchecked")
    public static List<CameraListener> cameraListeners(View cameraView) throws Exception {
        // Reads the private mListeners field, so this depends on the library's field name.
        Field listeners = CameraView.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        return (List<CameraListener>) listeners.get(cameraView);
    }

    /** What CameraView hands its listeners once a recording is taken. */
    public static VideoResult takenVideo() throws Exception {
        // VideoResult has only a non-public constructor that takes a Stub, so both are made by
        // reflection. The stub's fields keep their default values.
        Constructor<VideoResult.Stub> stub = VideoResult.Stub.class.getDeclaredConstructor();
        stub.setAccessible(true);
        Constructor<VideoResult> result = VideoResult.class.getDeclaredConstructor(VideoResult.Stub.class);
        result.setAccessible(true);
        return result.newInstance(stub.newInstance());
    }

    private JsonObject collectionOf(MediaSetModel original) {
        try {
            for (JsonElement set : JsonParser.parseString(get("api/piranha/v1/products/mediasets/inbox")).getAsJsonObject().getAsJsonArray("mediasets")) {
                // Returns the collection of the inbox set with the same id, or null if none
                // matches.
                if (set.getAsJsonObject().get("id").getAsLong() == original.getId()) return set.getAsJsonObject().getAsJsonObject("collection");
            }
            return null;
        } catch (Exception e) {
            // Wraps checked exceptions so this can be called from a BooleanSupplier lambda.
            throw new IllegalStateException(e);
        }
    }

    private JsonObject videoSet(String collectionPath) {
        try {
            for (JsonElement set : JsonParser.parseString(get(collectionPath)).getAsJsonObject().getAsJsonArray("mediasets")) {
                // The first set whose video_file is present and not JSON null, or null if none.
                if (set.getAsJsonObject().has("video_file") && !set.getAsJsonObject().get("video_file").isJsonNull()) return set.getAsJsonObject();
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.server.port() + "/" + path).openConnection();
        // Sends the access token the app stored, so requests run as the signed-in user.
        c.setRequestProperty("Authorization", "Bearer " + new AuthPreference(backend.app.getSharedPreferences("AppPreference", 0)).getAccessToken());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 600 rounds of 50 ms, about 30 s. The condition is checked once more for the
        // assertion, so a late success still passes.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static View text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    private static View text(View view, String text) {
        // Unlike the Settings helper, this also requires isShown, so hidden views with the same
        // text are skipped.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    private static void click(View root, String text) {
        View view = text(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }
}
