package app.view.contract;

/**
 * 360 exterior AR capture screen.
 */
public interface ExteriorView {
    /** The whole set of photos is taken; the screen switches to recording the full turn. */
    void onRecordingStarted();

    /** The full turn is done; the screen leaves the photo step. */
    void onStepRestarted();

    /** The stabilized video is ready and the preview opens; the screen goes back to the walk step. */
    void onRecordingReset();

    /** The set is handed over for upload and submit. */
    void onMediaSetSubmitted();

    /** Shows the stabilization progress view at 0%. */
    void showProgressView();

    void updateProgress(int progressValue);

    /** Shows the tilt/rotation hint; a null text means the formatted tilt caption. */
    void showLabel(int tilt, String text);

    void hideLabel();
}
