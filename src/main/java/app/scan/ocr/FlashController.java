/*
 * Builds the camera source that feeds the detector and picks its flash mode. toggleFlash checks
 * the camera permission and either requests it or calls applyFlashMode. applyFlashMode builds a
 * new CameraSource with the mapped flash setting; if the detector is not operational, it instead
 * warns about low storage and tells the FlashListener. ensurePlayServices shows the Play services
 * error dialog when needed and, 100 ms later, hands the current CameraSource to the
 * CameraSourceListener. A source therefore has to be built through toggleFlash before
 * ensurePlayServices has anything to deliver.
 */
package app.scan.ocr;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.Detector;

import app.res.StringIds;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brinedex.misc.extensions.ContextExtensionsKt;
import com.brinedex.ui.widgets.FlashView;

import camera.CameraSource;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

public final class FlashController {

    public static final Companion Companion=new Companion(null);

    /**
     * Called when the detector is not operational, in which case no camera source is built.
     */
    public interface FlashListener {
        void onFlashUnavailable();
    }

    public interface CameraSourceListener {
        void onCameraSource(CameraSource cameraSource);
    }

    public static final class Companion {

        private Companion() { }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    } /// Companion

    /**
     * The activity serves permissions, toasts and the camera builder, and the detector is what the
     * built source feeds.
     */
    public FlashController(Activity context,  Detector frameDetector) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(frameDetector, "detector");

        this.activity = context;
        this.detector = frameDetector;

    } /// FlashController

    //MARK: применить режим вспышки

    public static void toggleFlashWithDefaults(FlashController flashController, FlashView.FlashMode flashMode, int mask, Object marker) {
        // Bit 1 of the mask means the mode was left out, so AUTO replaces it; the marker is
        // ignored.
        flashController.toggleFlash((mask&1)!=0 ? FlashView.FlashMode.AUTO:flashMode);
    }

    //применить режим вспышки
    private void applyFlashMode(FlashView.FlashMode mode) {

        String focusMode = "continuous-picture";
        String flashMode = null;

        // A non-operational detector ends the method here and leaves cameraSource as it was.
        if (!this.detector.isOperational()) {

            String stringExtra = "android.intent.action.DEVICE_STORAGE_LOW";
            // With a null receiver this only reads the sticky low-storage broadcast; a non-null
            // result means storage is low, and a long toast is shown.
            if (this.activity.registerReceiver(null, new IntentFilter(stringExtra)) != null) {
                Toast.makeText(this.activity, StringIds.lowStorageError, 1).show();
            }

            FlashListener flashListener = this.flashListener;
            if (flashListener != null) {
                flashListener.onFlashUnavailable();
            }
            return;

        }

        // AUTO maps to "auto" and ON to "torch"; every other mode passes a null flash mode to the
        // builder.
        switch (mode) {
            case AUTO:
                flashMode = "auto";
                break;
            case ON:
                flashMode = "torch";
                break;
            default:
                break;
        }
        // Each call builds a new source with the screen size as the requested preview size, 30 fps
        // and continuous-picture focus, and replaces the previous reference.
        CameraSource w = new CameraSource.Builder(this.activity, this.detector).setFacing(0).setRequestedPreviewSize(ContextExtensionsKt.getScreenWidth(this.activity), ContextExtensionsKt.getScreenHeight(this.activity)).setRequestedFps(30.0f).setFocusMode(focusMode).setFlashMode(flashMode).build();
        this.cameraSource = w;

    } /// applyFlashMode


    //MARK: запросить разрешение камеры

    private void requestCameraPermission() {

        // Permission is requested with request code 2. When a rationale is due, the rationale
        // toast is shown before the request is made.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this.activity, "android.permission.CAMERA")) {
            ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.CAMERA"}, 2);
            return;
        } else{
            Activity activity = this.activity;
            Toast.makeText(activity, activity.getString(StringIds.cameraPermissionRationale), 0).show();
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 2);
        }

    }/// requestCameraPermission

    public final void toggleFlash(FlashView.FlashMode flashLightStatus) {

        Intrinsics.checkNotNullParameter(flashLightStatus, "flashLightStatus");

        // 0 is PackageManager.PERMISSION_GRANTED; any other result leads to a new permission
        // request.
        int checkSelfPermission = ContextCompat.checkSelfPermission(this.activity, "android.permission.CAMERA");

        if (checkSelfPermission == 0) {
            applyFlashMode(flashLightStatus);
        } else {
            requestCameraPermission();
        }

    } ///toggleFlash

    public final void setFlashListener(FlashListener cardListener) {
        this.flashListener = cardListener;
    }

    public final void setSourceListener(CameraSourceListener sourceListener) {
        this.cameraSourceListener = sourceListener;
    }

    //MARK: убедись, что работаешь правильно

    public final void ensurePlayServices() {

        // A nonzero result means Play services is missing or needs action; the dialog uses request
        // code 9001, and the method continues either way.
        int isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.activity);
        if (isAvailable!=0) {
            Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(this.activity, isAvailable, 9001);
            if (errorDialog!=null) errorDialog.show();
        }

        // If no source has been built by an earlier toggleFlash, nothing is delivered.
        CameraSource cs = this.cameraSource;
        if (cs!=null) {
            try {
                // позволяет компилятору принять обработчик IOException
                if (false) {
                    throw (IOException) null;
                }
                // The source handed over is the one current at call time, while the listener is
                // read when the task runs, so a listener set within those 100 ms still receives
                // it.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    CameraSourceListener sourceListener = this.cameraSourceListener;
                    if (sourceListener != null) {
                        sourceListener.onCameraSource(cs);
                    }
                }, 100L);
            } catch (IOException e) {
                cs.release();
                this.cameraSource = null;
                Unit unit = Unit.INSTANCE;
            }
        }

    }// ensurePlayServices

    private final Activity activity;

    /**
     * Latest source built by applyFlashMode; it stays null until then.
     */
    private CameraSource cameraSource;

    private final Detector detector;


    private FlashListener flashListener;
    private CameraSourceListener cameraSourceListener;
} /// FlashController
