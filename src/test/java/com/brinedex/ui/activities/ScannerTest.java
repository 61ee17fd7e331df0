package com.brinedex.ui.activities;

import static com.brinedex.ui.activities.NewMediaSetTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.res.ResourceIds;

import com.brinedex.testing.DeviceCamera;
import com.brinedex.testing.LocalBackend;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Scanning: each scanner opened from VinTypeActivity's scan buttons reads camera frames of
 * an image (text through tesseract, codes through ZXing) and its result comes back into
 * VinTypeActivity's name field.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {DeviceCamera.class, DeviceCamera.Jpeg.class})
public class ScannerTest {
    @Rule
    public final LocalBackend backend = new LocalBackend();

    /** What the last scanner handed back. */
    private Intent answer;

    /** Taps the scan button, shows the scanner's camera the image until it answers, returns the field. */
    private String scan(int scanButton, Class<? extends Activity> scannerClass, int autoScan, Bitmap image) throws Exception {
        backend.signIn();
        // Frames only when the clock reaches them: the scan pulse (never-ending on a device) ends and
        // restarts itself under Robolectric, which would keep idleFor() drawing frames for ever.
        ShadowChoreographer.setPaused(true);
        DeviceCamera.install();
        Intent intent = new Intent(backend.app, VinTypeActivity.class).putExtra("productId", 1L);
        VinTypeActivity screen = Robolectric.buildActivity(VinTypeActivity.class, intent).setup().visible().get();
        screen.findViewById(scanButton).performClick();
        Intent[] launch = new Intent[1];
        await("scanner started", () -> {
            Intent next = shadowOf(screen).getNextStartedActivity();
            return next != null && (launch[0] = next).getComponent().getClassName().equals(scannerClass.getName());
        });
        Activity scanner = Robolectric.buildActivity(scannerClass, launch[0]).setup().visible().get();
        DeviceCamera.surfacesReady(scanner);
        await("camera previewing", DeviceCamera::previewing);
        if (autoScan != View.NO_ID) {
            ((CompoundButton) scanner.findViewById(autoScan)).setChecked(true);
        }
        for (int i = 0; i < 150 && !scanner.isFinishing(); i++) {
            DeviceCamera.show(image);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        await("scanner answered", scanner::isFinishing);
        answer = shadowOf(scanner).getResultIntent();
        shadowOf(screen).receiveResult(launch[0], shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return ((EditText) screen.findViewById(ResourceIds.searchefidd)).getText().toString();
    }

    /** Dark text on white, centred, as the camera would see a label. */
    private static Bitmap label(String text) {
        Bitmap image = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(40);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, 320, 254, paint);
        return image;
    }

    @Test
    public void vinTextIsReadIntoTheField() throws Exception {
        assertEquals("WVWZZZ1KZ8W123456",
            scan(ResourceIds.roomPing, VinScanActivity.class, ResourceIds.autoFocus, label("WVWZZZ1KZ8W123456")));
        // the label as the scanner saw it, kept beside the code
        assertTrue(new File(answer.getStringExtra("KEY_SHORT_IMAGE_PATH")).isFile());
    }

    @Test
    public void plateIsReadIntoTheField() throws Exception {
        assertEquals("BAC1234",
            scan(ResourceIds.roomAvatarTop, PlateScanActivity.class, ResourceIds.cameraFlashToggle, label("BAC 1234")));
    }

    @Test
    public void qrCodeWithVehicleKeysGivesItsVin() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("vehicleId=77&vin=WSTANDXN0VXN00004", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap qr = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        qr.eraseColor(Color.WHITE);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (matrix.get(x, y)) {
                    qr.setPixel(170 + x, 90 + y, Color.BLACK);
                }
            }
        }
        assertEquals("WSTANDXN0VXN00004", scan(ResourceIds.roomAvatarBottom, BarCodeScanActivity.class, View.NO_ID, qr));
    }
}
