/*
 * Raw BasePresenter, so no view type is fixed; subclasses delete a video by path and record screen
 * and redo events.
 */
package app.view.contract;

import app.camera.BasePresenter;

/**
 * Presenter of the video confirmation screen.
 */
public abstract class VideoCameraConfirmationPresenter extends BasePresenter {

    public abstract void deleteVideoFile(String videoPath);

    public abstract void trackConfirmationScreen();

    public abstract void logRedoPressed();
}
