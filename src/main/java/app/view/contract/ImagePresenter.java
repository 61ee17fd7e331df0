/*
 * Presenter contract over SelectionView for saving media sets with an id and path, loading a
 * Bitmap by path, and showing an image.
 */
package app.view.contract;

import android.graphics.Bitmap;

import java.util.List;

public abstract class ImagePresenter extends app.camera.BasePresenter<SelectionView> {

    public abstract void saveMediaSets(List mediaSets, long id, String path);

    public abstract Bitmap loadBitmap(String path);

    public abstract void showImage(long id, String path);
}
