/*
 * Drives the exterior video capture from start to finish. It signs in, sets up camera 0 with
 * 4K-capable recording profiles and a rotation vector sensor, and opens the capture screen through
 * the exterior section's backdrop pick. It then replays a full turn of sensor readings and calls
 * the camera's recording callbacks by hand. The clip's byte length is read right after the
 * countdown and carried to the final check, which waits for the backend to list the exterior set
 * as ordered with that size. The gallery screen is run on its own and its result is handed back to
 * the capture screen, which must then finish.
 */
package com.brinedex.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Looper;

import app.video.GuidedVideoTest;

import com.brinedex.R;
import com.brinedex.testing.DeviceCamera;
import com.brinedex.testing.LocalBackend;
import com.brinedex.ui.widgets.ExteriorCameraView;
import com.otaliastudios.cameraview.CameraListener;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Exterior walk-around video: record after the countdown, turn the phone once around the car
 * (rotation vector readings), then the recorded video is shown, saved, uploaded and submitted. Where
 * CameraView would record, the test writes a small ffmpeg clip at the path the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class ExteriorVideoCaptureTest {
    @Rule public final LocalBackend backend = new LocalBackend();

    @Test
    public void walkAroundVideoIsRecordedShownAndSubmitted() throws Exception {
        backend.signIn();
        shadowOf(backend.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DeviceCamera.install();
        // Camera 0 is opened only to set its parameters, and is released again before the activity
        // opens it.
        Camera device = Camera.open(0);
        device.getParameters().set("video-stabilization-supported", "true"); // the phone stabilizes the video itself
        device.getParameters().set("video-size-values", "3840x2160,1920x1080,1280x720");
        // Both qualities get the same profile, so whichever one the app looks up reports 3840x2160
        // at 30 frames per second with H.264 video and AAC audio.
        for (int quality : new int[]{CamcorderProfile.QUALITY_LOW, CamcorderProfile.QUALITY_HIGH}) { // up to 4K
            ShadowCamcorderProfile.addProfile(0, quality, ShadowCamcorderProfile.createProfile(30, quality, MediaRecorder.OutputFormat.MPEG_4,
                    MediaRecorder.VideoEncoder.H264, 40_000_000, 30, 3840, 2160, MediaRecorder.AudioEncoder.AAC, 96_000, 48_000, 2));
        }
        device.release();
        SensorManager sensors = (SensorManager) backend.app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensorShadow = shadowOf(sensors);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        sensorShadow.addSensor(rotation);
        // Every media source reports a length of 20,000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20_000, 0)); // the spoken guidance
        Intent capture = Interior360Test.chooseExteriorBackdrop(backend, "video", "Showroom");
        ExteriorCamera360Activity camera = Robolectric.buildActivity(ExteriorCamera360Activity.class, capture).setup().get();
        LocalBackend.await(((ExteriorCameraView) camera.findViewById(R.id.exteriorCameraView))::isAvailable); // opened on its own thread
        camera.getBinding().iconImage.performClick();
        for (SensorEventListener listener : sensorShadow.getListeners()) { // the system reports the sensor's accuracy first
            listener.onAccuracyChanged(rotation, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        }
        // A heading of 0 sets the starting orientation that the turn is measured from, and it is
        // sent before the countdown runs.
        turn(sensorShadow, rotation, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // countdown, then the camera records

        Field path = ExteriorCamera360Activity.class.getDeclaredField("videoFilePath");
        path.setAccessible(true);
        // The path comes from the private field the activity filled in. ViewerScreensTest.clip
        // writes the clip there, and its length is kept to match the backend's record at the end.
        File clip = ViewerScreensTest.clip(new File((String) path.get(camera)));
        long recorded = clip.length();
        List<CameraListener> cameraListeners = GuidedVideoTest.cameraListeners(camera.findViewById(R.id.exteriorCameraView));
        // Nothing records under Robolectric, so the camera callbacks are called directly in the
        // order start, readings, end, taken.
        for (CameraListener listener : cameraListeners) listener.onVideoRecordingStart();
        // Sends 72 readings in steps of 5 degrees, each followed by 50 ms of main looper time,
        // about 3.6 s in all. The last heading is clamped from 360 to 359.5 so it does not land
        // back on the starting reading for 0.
        for (double degrees = 5; degrees <= 360; degrees += 5) turn(sensorShadow, rotation, Math.min(degrees, 359.5));
        for (CameraListener listener : cameraListeners) {
            listener.onVideoRecordingEnd();
            listener.onVideoTaken(GuidedVideoTest.takenVideo());
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The capture screen starts the gallery for a result instead of finishing on its own.
        ShadowActivity.IntentForResult gallery = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(Photo360GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());

        Photo360GalleryActivity shown = Robolectric.buildActivity(Photo360GalleryActivity.class, gallery.intent).setup().get();
        shown.getBinding().includedLayout.skipButton.performClick();
        LocalBackend.await(shown::isFinishing);
        // Robolectric does not pass results between separately built activities, so the gallery's
        // result code and data are delivered to the capture screen by hand.
        shadowOf(camera).receiveResult(gallery.intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        assertTrue(camera.isFinishing());
        // The backend's record for the exterior set must hold "ordered " followed by the clip's
        // byte length, which ties the submitted upload to the file written at the app's path.
        LocalBackend.await(() -> backend.server.sets("v360_exterior").contains("ordered " + recorded));
    }

    /** One rotation vector reading: the phone held upright, turned by the given heading. */
    private static void turn(ShadowSensorManager sensors, Sensor rotation, double degrees) {
        // The reading is the unit quaternion for a 90 degree tilt about x (phone upright) followed
        // by the heading h about the vertical z axis. With a equal to the square root of one half,
        // this gives x = w = a·cos(h/2) and y = z = a·sin(h/2).
        double half = Math.toRadians(degrees) / 2, a = Math.sqrt(0.5);
        // Example: a heading of 90 gives half = 45 degrees, so c = s = 0.5 and the values are
        // {0.5, 0.5, 0.5, 0.5}. A heading of 0 gives {0.707, 0, 0, 0.707}. The squares of the four
        // values always sum to 1.
        float c = (float) (Math.cos(half) * a), s = (float) (Math.sin(half) * a);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation)
                .setValues(new float[]{c, s, s, c}).setTimestamp(System.nanoTime()).build());
        // The 50 ms of main looper time lets the activity handle each reading before the next one
        // is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
