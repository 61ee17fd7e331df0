package com.brinedex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;

import com.brinedex.R;
import com.brinedex.testing.DeviceCamera;
import com.brinedex.testing.LocalBackend;
import com.example.ar_stabilization.fragment.WritingArFragment;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;

import java.time.Duration;

import app.ui.binding.ShootingLayoutBinding;
import app.ui.fragments.ProductCamera360Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Exterior AR 360: the AR guidance (walk, sphere, move, adjust, fixed, photo) walked around
 * the car with camera poses fed to the ARCore stand-in; one capture per 10 degrees, then stabilization,
 * the preview of the stabilized frames and, once saved, the upload and submit of the exterior 360 set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceCamera.Jpeg.class) // the camera image's NV21-to-JPEG step (YuvImage), which Robolectric lacks
public class ExteriorArCaptureTest {
    @Rule public final LocalBackend backend = new LocalBackend();

    private static final float RADIUS = 4f;

    /** Camera on a circle around the anchor point (0, 0, -4), looking at it. */
    private static void stand(Session session, double degrees) {
        double a = Math.toRadians(degrees);
        session.update().getCamera().setPose(new Pose(
                new float[]{(float) (RADIUS * Math.sin(a)), 0f, (float) (RADIUS * Math.cos(a) - RADIUS)},
                new float[]{0f, (float) Math.sin(a / 2), 0f, (float) Math.cos(a / 2)}));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
    }

    @Test
    public void arWalkAroundIsCapturedPreviewedAndSubmitted() throws Exception {
        backend.signIn();
        walkAroundPreviewAndSubmit();
    }

    /** A tilt limit takes the crop path: every frame is cut to the rect all frames share, then scaled back. */
    @Test
    public void withATiltLimitTheFramesAreCroppedToACommonRect() throws Exception {
        backend.signIn();
        backend.server.setMaximalHorizontalTilt(102, 10);
        walkAroundPreviewAndSubmit();
    }

    @Test
    public void theTutorialIsShownAgainWhenItsScreenIsRecreated() {
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> host =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
        app.mediaset2.AnalyticsTracker tracker = backend.app.appComponent.analyticsManager();
        tracker.setCurrentActivity(host.get());
        app.lanrano.ArTutorialDialogFragment.factory.show(host.get(), tracker, true);
        shadowOf(Looper.getMainLooper()).idle();
        host.recreate(); // a rotation
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment tutorial = (androidx.fragment.app.DialogFragment) host.get().getSupportFragmentManager()
                .findFragmentByTag(app.lanrano.ArTutorialDialogFragment.class.getName());
        assertTrue(tutorial.getDialog().isShowing());
    }

    private void walkAroundPreviewAndSubmit() throws Exception {
        shadowOf(backend.app).grantPermissions(Manifest.permission.CAMERA);
        Intent capture = Interior360Test.chooseExteriorBackdrop(backend, "AR", "Showroom");
        ShadowChoreographer.setPaused(true); // frames (AR scene updates, animators) only as the test advances the clock
        ExteriorAr360Activity ar = Robolectric.buildActivity(ExteriorAr360Activity.class, capture).setup().get();
        ShootingLayoutBinding b = ar.getBinding();
        Bitmap bm = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        shadowOf(Looper.getMainLooper()).idle();
        b.contourBackground.draw(new Canvas(bm)); // the system's first draw of the contour
        b.contentLayout.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        Session session = ((WritingArFragment) ar.getSupportFragmentManager().findFragmentById(R.id.ux_fragment)).getArSceneView().getSession();
        stand(session, 0);
        b.imageBottom.performClick();
        b.imageBottom.performClick();
        double deg = 0;
        while (deg < 330 && !"4.".contentEquals(b.valueText.getText())) stand(session, ++deg);
        b.imageBottom.performClick();
        b.imageBottom.performClick();
        double photoStart = deg;
        java.io.File arDir = new java.io.File(backend.app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "camera360");
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to null, as on a device
        for (int i = 0; i < 720; i++) { // half-degree frames: a shot fires within half a degree below its angle
            stand(session, photoStart + i * 0.5 + 0.2);
            // at a user's pace: the next step comes once every shot so far is processed; shot k fires at
            // step 0 (k = 0) or 20k - 1 (the crop path's own output is N_transformation.jpg)
            long shots = Math.min(36, (i + 1) / 20 + 1);
            for (int wait = 0; wait < 600 && count(arDir, PROCESSED) < shots; wait++) Thread.sleep(50);
            assertTrue("shot " + (shots - 1) + " processed", count(arDir, PROCESSED) >= shots);
        }
        // one camera frame per 10 degrees of the walk-around, each stabilized against frame 0
        java.util.function.BooleanSupplier stabilized = () -> count(arDir, "^\\d+_stabilization\\.jpg$") == 36;
        for (int i = 0; i < 600 && !stabilized.getAsBoolean(); i++) { // stabilization runs in real time on worker threads
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(stabilized.getAsBoolean());
        try (java.util.stream.Stream<java.nio.file.Path> frames = java.nio.file.Files.walk(arDir.toPath())) {
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) frames.filter(f -> f.getFileName().toString().endsWith("_stabilization.jpg"))::iterator) {
                java.awt.image.BufferedImage frame = javax.imageio.ImageIO.read(f.toFile());
                assertEquals(f.toString(), "1920x1080", frame.getWidth() + "x" + frame.getHeight()); // the camera image's size
            }
        }
        // back at the start of the turn, the preview of the stabilized walk-around opens
        org.robolectric.shadows.ShadowActivity.IntentForResult preview = null;
        for (int i = 0; i < 600 && preview == null; i++) {
            stand(session, photoStart + 359.9);
            preview = shadowOf(ar).peekNextStartedActivityForResult();
            if (preview == null) Thread.sleep(50);
        }
        assertTrue(preview != null);
        // the preview scrubs through the stabilized frames; saving it hands the 360 set back for upload
        PhotoAr360PreviewActivity shown = Robolectric.buildActivity(PhotoAr360PreviewActivity.class, preview.intent).setup().get();
        LocalBackend.await(() -> { // frames load on a worker, then show after the 500 ms layout delay
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shown.getBinding().backgroundImage.getDrawable() != null;
        });
        shown.getBinding().secondButton.performClick();
        LocalBackend.await(shown::isFinishing);
        shadowOf(ar).receiveResult(preview.intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        LocalBackend.await(() -> backend.server.sets("v360_exterior").stream().anyMatch(s -> s.startsWith("ordered ") && !s.equals("ordered 0")));
    }

    private static final String PROCESSED = "^\\d+_(stabilization|transformation)\\.jpg$";

    /** How many frames have a file matching pattern (a frame's files share its number before '_'). */
    private static long count(java.io.File dir, String pattern) {
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(dir.toPath())) {
            return files.map(f -> f.getFileName().toString()).filter(n -> n.matches(pattern))
                    .map(n -> n.substring(0, n.indexOf('_'))).distinct().count();
        } catch (java.io.IOException e) {
            return 0;
        }
    }
}
