/*
 * Saves photos from an AR scene as JPEG files: the ARCore camera image always, and a PixelCopy of
 * the rendered view when a snapshot file is given. takePhoto starts the snapshot first, then
 * postCapture, which runs each attempt on its own new HandlerThread. On that thread
 * captureOnBackground acquires and converts the camera image, and re-posts itself on a fresh
 * thread when ARCore reports a transient failure. Both paths end in saveBitmap followed by
 * onSaved, and each quits its own thread when done. One lazily created instance is shared through
 * Companion.
 */
package app.photo;

import imaging.ImageBitmapConverter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.graphics.Bitmap;
import android.media.Image;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.PixelCopy;

import com.google.ar.core.Frame;
import com.google.ar.core.exceptions.DeadlineExceededException;
import com.google.ar.core.exceptions.NotYetAvailableException;
import com.google.ar.core.exceptions.ResourceExhaustedException;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.Node;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public final class PhotoHelper {
    public static final PhotoHelper.SingletonHolder Companion = new PhotoHelper.SingletonHolder((DefaultConstructorMarker) null);
    /**
     * Volatile so a value set on one thread is visible to others; SingletonHolder.getInstance
     * fills it on first use.
     */
    private static volatile PhotoHelper instance;
    private int retryCount;

    private PhotoHelper() {
    }

    public PhotoHelper(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * The thread must be started before getLooper returns a usable looper. captureOnBackground's
     * finally block quits it, so each thread serves one attempt.
     */
    private final void postCapture(final String photoName, final ArSceneView arSceneView, final Node currentNode, final File simpleImageFile, final Function1 onSaved, final Function3 beforeCapture) {
        Handler posting;
        final PhotoHelper helper;
        final HandlerThread handlerThread = new HandlerThread("BackgroundHandler");
        handlerThread.start();
        helper = this;
        posting = new Handler(handlerThread.getLooper());
        posting.post(new Runnable() {
            @Override
            public final void run() {
                PhotoHelper.captureOnBackground(arSceneView, beforeCapture, currentNode, photoName, helper, simpleImageFile, onSaved, handlerThread);
            }
        });
    }

    // Runs on the background thread; when ARCore has no camera image yet, the capture is posted again on a new thread.
    private static final void captureOnBackground(ArSceneView arSceneView, Function3 beforeCapture, Node currentNode, String photoName, PhotoHelper helper, File simpleImageFile, Function1 onSaved, HandlerThread handlerThread) {
        try {
            Frame arFrame = arSceneView.getArFrame();
            // acquireCameraImage raises the three ARCore exceptions caught below. A null frame or
            // null image is only logged and is not retried.
            Image image = arFrame != null ? arFrame.acquireCameraImage() : null;
            if (image != null) {
                try {
                // Failures in the hook, conversion, save or onSaved are caught by the inner
                // handlers, logged and not retried. onSaved runs only after a successful save.
                if (beforeCapture != null) {
                    beforeCapture.invoke(arSceneView, currentNode, photoName);
                }

                Bitmap bitmap = (new ImageBitmapConverter()).convert(image);

                    // saveBitmap throws IOException undeclared; this lets the catch below compile
                    if (false) {
                        throw (IOException) null;
                    }
                    helper.saveBitmap(bitmap, simpleImageFile);
                    if (onSaved != null) {
                        onSaved.invoke(photoName);
                    }
                } catch (IOException e) {
                    Timber.tag("TakePhotoHelper").e(e, "Failed save image with IOException: ");
                } catch (Exception e) {
                    Timber.tag("TakePhotoHelper").e(e, "Failed save image with Exception: ");
                } finally {
                    // Closing on every path matters because ARCore caps how many camera images may
                    // be held at once, and reports ResourceExhaustedException once the cap is
                    // reached.
                    image.close();
                }
            } else {
                Timber.tag("TakePhotoHelper").d("CameraImage is null");
            }
        } catch (NotYetAvailableException e) {
            // A new attempt is posted on a fresh HandlerThread while the finally block below still
            // quits this one; the next two handlers do the same.
            helper.retryCount++;
            helper.postCapture(photoName, arSceneView, currentNode, simpleImageFile, onSaved, beforeCapture);
            Log.e("TakePhotoHelper", "NotYetAvailableException: ", e);
        } catch (DeadlineExceededException e) {
            helper.retryCount++;
            helper.postCapture(photoName, arSceneView, currentNode, simpleImageFile, onSaved, beforeCapture);
            Log.e("TakePhotoHelper", "DeadlineExceededException: ", e);
        } catch (ResourceExhaustedException e) {
            helper.retryCount++;
            helper.postCapture(photoName, arSceneView, currentNode, simpleImageFile, onSaved, beforeCapture);
            Log.e("TakePhotoHelper", "ResourceExhaustedException : ", e);
        } catch (Exception e) {
            Log.e("TakePhotoHelper", "Exception", e);
            Timber.tag("TakePhotoHelper").e(e, "Exception : ");
        } finally {
            handlerThread.quitSafely();
        }

    }

    private final void captureSnapshot(final String photoName, ArSceneView arSceneView, Node currentNode, final File snapshotImageFile, final Function1 onSaved) {
        final Bitmap bitmap = Bitmap.createBitmap(arSceneView.getWidth(), arSceneView.getHeight(), Bitmap.Config.ARGB_8888);
        final HandlerThread handlerThread = new HandlerThread("PixelCopier");
        // PixelCopy needs API 24. Below that no thread starts, nothing is saved, and no onSaved
        // call comes from this path.
        if (Build.VERSION.SDK_INT >= 24) {
            handlerThread.start();
            final PhotoHelper helper = this;
            // The callback runs on the PixelCopier thread, through a handler bound to its looper.
            PixelCopy.request(arSceneView, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public final void onPixelCopyFinished(int result) {
                    PhotoHelper.onPixelCopied(helper, bitmap, snapshotImageFile, onSaved, photoName, handlerThread, result);
                }
            }, new Handler(handlerThread.getLooper()));
        }

    }

    private static final void onPixelCopied(PhotoHelper helper, Bitmap bitmap, File snapshotImageFile, Function1 onSaved, String photoName, HandlerThread handlerThread, int result) {
        // 0 is PixelCopy.SUCCESS; other codes are only logged and skip onSaved. Every path quits
        // the thread exactly once.
        if (result == 0) {
            try {
                // saveBitmap throws IOException undeclared; this lets the catch below compile
                if (false) {
                    throw (IOException) null;
                }
                helper.saveBitmap(bitmap, snapshotImageFile);
                if (onSaved != null) {
                    onSaved.invoke(photoName);
                }
            } catch (IOException e) {
                Timber.tag("TakePhotoHelper").e(e, "exception in create snapshot: ");
                handlerThread.quitSafely();
                return;
            }
        } else {
            Timber.tag("TakePhotoHelper").d("Failed to copy pixels: " + result);
        }

        handlerThread.quitSafely();
    }

    /**
     * Compresses at JPEG quality 100 into memory, then writes the bytes out. The file is created
     * or truncated when the stream opens, before compression runs.
     */
    public final void saveBitmap(Bitmap bitmap, File imageFile) {
        try {
            FileOutputStream fileStream = new FileOutputStream(imageFile);
            try {
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
                byteStream.writeTo(fileStream);
                fileStream.flush();
            } finally {
                fileStream.close();
            }
            Log.e("TakePhotoHelper", "photo save " + imageFile.getAbsolutePath());
            Timber.tag("TakePhotoHelper").d("photo save " + imageFile.getAbsolutePath());
        } catch (IOException e) {
            Timber.tag("TakePhotoHelper").d(" photo not save " + imageFile.getAbsolutePath());
            // The wrapped exception leaves as a checked IOException that the signature does not
            // declare, which is why callers need the if (false) throw to catch it.
            throw sneakyThrow(new IOException("Failed to save bitmap", e));
        }
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Snapshot and camera capture finish on separate threads in no fixed order. With a snapshot
     * file, onSaved can be called twice with the same name.
     */
    public final void takePhoto(String photoName, ArSceneView arSceneView, Node currentNode, File simpleImageFile, Function1 onSaved, File snapshotFile, Function3 beforeCapture) {
        if (snapshotFile != null) {
            this.captureSnapshot(photoName, arSceneView, currentNode, snapshotFile, onSaved);
        }

        this.postCapture(photoName, arSceneView, currentNode, simpleImageFile, onSaved, beforeCapture);
    }

    // Bits 0x10, 0x20 and 0x40 of the mask replace onSaved, snapshotFile and beforeCapture with null.
    public static void takePhotoDefault$default(PhotoHelper helper, String photoName, ArSceneView arSceneView, Node currentNode, File simpleImageFile, Function1 onSaved, File snapshotFile, Function3 beforeCapture, int mask, Object marker) {
        // For example, mask 48 (0x10 | 0x20) nulls onSaved and snapshotFile but keeps
        // beforeCapture; marker is ignored.
        if ((mask & 16) != 0) {
            onSaved = null;
        }

        if ((mask & 32) != 0) {
            snapshotFile = null;
        }

        if ((mask & 64) != 0) {
            beforeCapture = null;
        }

        helper.takePhoto(photoName, arSceneView, currentNode, simpleImageFile, onSaved, snapshotFile, beforeCapture);
    }

    /**
     * Plain read with no creation; null until SingletonHolder.getInstance or setInstance has run.
     */
    public static final PhotoHelper getInstance() {
        return instance;
    }

    public static final void setInstance(PhotoHelper helper) {
        instance = helper;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is required. The
        // erased cast leaves the original exception untouched, and the return type only lets
        // callers write throw.
        throw (T) thrown;
    }

    public static final class SingletonHolder {
        private SingletonHolder() {
        }

        public SingletonHolder(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Synchronized on the holder, so concurrent first callers create one instance; calling
         * setInstance directly bypasses this lock.
         */
        public final synchronized PhotoHelper getInstance() {
            PhotoHelper helper = PhotoHelper.getInstance();
            if (helper == null) {
                helper = new PhotoHelper((DefaultConstructorMarker) null);
                PhotoHelper.setInstance(helper);
            }

            return helper;
        }
    }
}
