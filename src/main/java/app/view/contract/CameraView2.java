/*
 * View contract extending CameraViewCallbacks with preview, refresh and image-loaded calls;
 * CameraViewDefaults forwards setPreviewEnabled to CameraViewCallbacks.DefaultImpls.
 */
package app.view.contract;

public interface CameraView2 extends CameraViewCallbacks {

    void hideCameraPreview();

    void showPreview();

    void setRefreshing(boolean refreshing);

    void onImagesLoaded();


    public static abstract class CameraViewDefaults {
        public static void setPreviewEnabled(CameraView2 view, boolean enabled) {
            CameraViewCallbacks.DefaultImpls.setPreviewEnabled(view, enabled);
        }
    }
}
