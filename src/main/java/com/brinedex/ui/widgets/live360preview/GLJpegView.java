package com.brinedex.ui.widgets.live360preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;

import com.brinedex.ui.widgets.photo360.GLPhotoView;

import java.io.EOFException;
import java.io.IOException;

import livestream.LiveStreamModel;

/**
 * Shows the 360 camera's live preview: a reader thread takes JPEG frames from the stream and each
 * decoded frame replaces the shown 360 image. When the stream ends (EOF) onEnd runs on the main
 * thread; release stops the reader and closes the stream.
 */
public class GLJpegView extends GLPhotoView {
    private static final String TAG = "GLJpegView";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Thread reader;
    private LiveStreamModel stream;

    public GLJpegView(Context context) {
        super(context);
    }

    public GLJpegView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts showing the stream; a null stream only stops the current one. */
    public synchronized void displayLiveStream(LiveStreamModel liveStream, Runnable onEnd) {
        release();
        if (liveStream == null) {
            return;
        }
        stream = liveStream;
        reader = new Thread(() -> readFrames(liveStream, onEnd), TAG);
        reader.start();
    }

    private void readFrames(LiveStreamModel liveStream, Runnable onEnd) {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                byte[] frame = liveStream.readFrame();
                Bitmap bitmap = BitmapFactory.decodeByteArray(frame, 0, frame.length);
                if (bitmap != null) {
                    setImage(bitmap);
                }
            }
        } catch (EOFException e) {
            if (!Thread.currentThread().isInterrupted()) {
                mainHandler.post(onEnd);
            }
        } catch (IOException e) {
            // Closing the stream in release ends a blocked read this way.
            Log.d(TAG, "live stream stopped: " + e.getMessage());
        }
    }

    public synchronized void release() {
        if (reader != null) {
            reader.interrupt();
            reader = null;
        }
        if (stream != null) {
            stream.close();
            stream = null;
        }
    }
}
