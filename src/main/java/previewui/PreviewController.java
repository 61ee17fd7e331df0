package previewui;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;

import app.camera6.CameraResolution;
import app.camera6.ScaleType;

/**
 * The view that shows the camera preview: it supplies the preview surface and tap-to-focus
 * points, and lays the preview out for a resolution and scale type.
 */
public interface PreviewController {
    MeteringPointFactory getMeteringPointFactory();

    Preview.SurfaceProvider getSurfaceProvider();

    void setPreviewResolution(CameraResolution resolution);

    void setScaleType(ScaleType scaleType);
}
