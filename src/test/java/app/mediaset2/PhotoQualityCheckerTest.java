/*
 * Runs PhotoQualityChecker on synthetic 400x300 PNG images to show which background and stripe
 * colours it reports as dark, glare, blur or success, and checks the folder layout
 * MediaFileManager gives a position's photo. The helper check draws the image, writes it to a
 * cached photo path, starts the checker with thresholds 40 and 100, then sleeps and advances the
 * main looper until the callback has filled in a result.
 */
package app.mediaset2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import app.input.MediaFileManager;

import com.brinedex.PiranhaApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rules the photo shoot rests on: the quality check's dark / glare / blur thresholds (with the
 * remote-config defaults 40 and 100) and where MediaFileManager keeps a position's photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoQualityCheckerTest {
    /**
     * Taken from the application's own component, so the paths are the ones the app itself
     * computes.
     */
    private final MediaFileManager files =
        ((PiranhaApplication) RuntimeEnvironment.getApplication()).getAppComponent().getMediaFileManager();

    /**
     * Draws a flat background with optional vertical lines. A gridColor of 0 means no lines, so
     * fully transparent black cannot serve as a line colour.
     */
    private PhotoQualityChecker.QualityResult check(int background, int gridColor) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(background);
        if (gridColor != 0) {
            Paint paint = new Paint();
            paint.setColor(gridColor);
            // Lines at x = 0, 8, …, 392 give 50 sharp edges across the width. Without them the
            // image has no edges at all.
            for (int x = 0; x < 400; x += 8) new Canvas(bitmap).drawLine(x, 0, x, 300, paint);
        }
        // Every call overwrites the same cached file for slot 1.
        File file = new File(files.getCachedPhotoPath(1));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Object[] result = new Object[2];
        // 40 and 100 are the remote-config defaults named in the class comment.
        new PhotoQualityChecker(files).check(40, 100, file.getPath(), (quality, error) -> {
            result[0] = quality;
            result[1] = error;
            return kotlin.Unit.INSTANCE;
        });
        // Polls up to 100 rounds of 20 ms, about 2 s. The sleep gives the checker's background
        // work time, and advancing the main looper lets a callback posted there run. If nothing
        // arrives, the null error passes and the null result fails the caller's assertEquals.
        for (int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertNull(result[1]);
        return (PhotoQualityChecker.QualityResult) result[0];
    }

    @Test
    public void darkGlareAndBlurAreToldApartFromAGoodPhoto() throws Exception {
        // A near-black background with faint lines is dark. White with grey lines is glare. Plain
        // grey with no edges is blur. Grey with white lines has both mid brightness and edges.
        assertEquals(PhotoQualityChecker.QualityResult.DARK, check(Color.rgb(30, 30, 30), Color.rgb(45, 45, 45)));
        assertEquals(PhotoQualityChecker.QualityResult.GLARE, check(Color.WHITE, Color.GRAY));
        assertEquals(PhotoQualityChecker.QualityResult.BLUR, check(Color.GRAY, 0));
        assertEquals(PhotoQualityChecker.QualityResult.SUCCESS, check(Color.GRAY, Color.WHITE));
    }

    @Test
    public void aPositionsPhotoLivesUnderItsProductAndMediaSet() {
        // The three ids become nested folders and file name in the order given, with the extension
        // on the last.
        String path = files.getPathFromParams(new MediaFileManager.PathParams(3, 1022, 1023, "jpg"));
        assertEquals(files.getProductsRoot() + "/3/1022/1023.jpg", path);
    }
}
