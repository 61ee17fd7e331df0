/*
 * Receives the result of one in-memory capture for CameraController.takePicture and forwards it to
 * the binder. On success, it builds a Photo from the focus value FocusCalculator computes from the
 * image and from the image's rotation degrees, then hands it to the captured-photo listener. On
 * failure, it only logs the exception message.
 */
package app.camera.session;

import app.camera5.CameraBinder;

import app.camera.image.FocusCalculator;

import camera.Photo;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

import kotlin.jvm.internal.Intrinsics;

public final class ImageCaptureCallback extends ImageCapture.OnImageCapturedCallback {
    final CameraBinder binder;

    ImageCaptureCallback(CameraBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onCaptureSuccess(ImageProxy image) {
        Intrinsics.checkNotNullParameter(image, "image");
        // The image proxy is passed on unclosed, so FocusCalculator reads it after this call.
        super.onCaptureSuccess(image);
        binder.getLogger().trace();
        
        binder.getCapturedPhotoListener().onPhotoTaken(
                new Photo(FocusCalculator.fromImage(image),
                        image.getImageInfo().getRotationDegrees())
        );
    }

    @Override
    public void onError(ImageCaptureException exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        // No photo reaches the listener on error, so a shutter notification already sent is not
        // followed by onPhotoTaken.
        super.onError(exception);
        binder.getLogger().log("onCaptureError: "+ exception.getMessage());
    }
}
