package app.view.contract;

/**
 * Photo confirmation screen: shows the taken image or asks for a retake.
 */
public interface ConfirmationView {
    void retakePhoto();

    void showImage(String path);

    void showRetake();
}
