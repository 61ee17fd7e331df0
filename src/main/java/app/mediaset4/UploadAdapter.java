/*
 * Keeps a list of image upload models in step with upload events from a PhotoUploadManager. Its
 * uploadListener drops events whose media set id differs from mediaSetId, finds the target model
 * by item id, changes its progress, path, uploading and cartridge flags in place, and for start
 * and failure events redraws the row given by rowOfItem. Subclasses supply onAttach, onDetach and
 * releaseViewHolder. onAttach runs when the adapter is attached to a RecyclerView, onDetach runs
 * on detaching or through detach(), and releaseViewHolder runs after each recycled holder.
 */
package app.mediaset4;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BaseListAdapter;
import app.mediaset2.PhotoUploadManager;

import com.brinedex.data.models.mediaset.MediaSetItemLoadImagesModel;
import com.brinedex.data.models.mediaset.MediaSetItemModel;
import com.brinedex.data.models.request.UploadPhotoParamsModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class UploadAdapter extends BaseListAdapter {

    /**
     * Only events carrying this id reach the items; setMediaSetId changes it.
     */
    private long mediaSetId;

    private final PhotoUploadManager.UploadListener uploadListener =
            new PhotoUploadManager.UploadListener() {
                @Override
                public void onUploadStarted(UploadPhotoParamsModel params) {
                    Intrinsics.checkNotNullParameter(params, "params");
                    // updateItem first marks the model as uploading with the new path and
                    // progress, then the repeat button is hidden before the row is redrawn.
                    if (matchesMediaSet(UploadAdapter.this, params.getMediaSetId())) {
                        updateItem(params, true);
                        int index = indexOfItem(UploadAdapter.this, params.getMediaSetItemId());
                        if (index == -1) return;
                        MediaSetItemLoadImagesModel item = (MediaSetItemLoadImagesModel) getItems().get(index);
                        item.setShowRepeatButton(false);
                        // Rows are found through rowOfItem, so item 0 is row 2 where two fixed
                        // rows come first.
                        UploadAdapter.this.notifyItemChanged(rowOfItem(index));
                    }
                }

                @Override
                public void onUploadProgress(UploadPhotoParamsModel params) {
                    Intrinsics.checkNotNullParameter(params, "params");
                    if (matchesMediaSet(UploadAdapter.this, params.getMediaSetId())) {
                        // An upload that has not started yet only refreshes the model from params.
                        if (params.isUploadingNotStarted()) {
                            updateItem(params, true);
                            return;
                        }

                        int index = indexOfItem(UploadAdapter.this, params.getMediaSetItemId());
                        if (index == -1) return;
                        MediaSetItemLoadImagesModel item = (MediaSetItemLoadImagesModel) getItems().get(index);
                        // Only the model changes for progress events; no row change is notified
                        // here.
                        item.setProgress(params.getProgress());
                    }
                }

                @Override
                public void onUploadSuccess(UploadPhotoParamsModel params, MediaSetItemModel item) {
                    Intrinsics.checkNotNullParameter(params, "params");
                    if (matchesMediaSet(UploadAdapter.this, params.getMediaSetId())) {
                        // Success keeps the uploaded path and progress and clears the uploading
                        // flag, without notifying a row change.
                        updateItem(params, false);
                    }
                }

                @Override
                public void onUploadFailed(UploadPhotoParamsModel params, Throwable t) {
                    Intrinsics.checkNotNullParameter(params, "params");
                    if (matchesMediaSet(UploadAdapter.this, params.getMediaSetId())) {
                        int index = indexOfItem(UploadAdapter.this, params.getMediaSetItemId());
                        if (index == -1) return;

                        MediaSetItemLoadImagesModel item = (MediaSetItemLoadImagesModel) getItems().get(index);
                        // A failed upload puts the model back into its cartridge state with an
                        // empty path and zero progress.
                        item.setCartridgeImage(true);
                        item.setUploading(false);
                        item.setImagePath("");
                        item.setProgress(0);

                        UploadAdapter.this.notifyItemChanged(rowOfItem(index));
                    }
                }

                // Shared by start, progress and success events: it overwrites progress, path and
                // the uploading flag and clears the cartridge flag, and it does nothing when the
                // item id is not in the list; callers decide whether to notify.
                public final void updateItem(UploadPhotoParamsModel params, boolean uploading) {
                    Intrinsics.checkNotNullParameter(params, "params");
                    int index = indexOfItem(UploadAdapter.this, params.getMediaSetItemId());
                    if (index == -1) return;

                    MediaSetItemLoadImagesModel item = (MediaSetItemLoadImagesModel) getItems().get(index);
                    item.setProgress(params.getProgress());
                    item.setCartridgeImage(false);
                    item.setUploading(uploading);
                    item.setImagePath(params.getPhotoPath());
                }
            };

    public UploadAdapter(Context context, List cItems, long mediaSetId) {
        super(context, cItems);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cItems, "cItems");
        this.mediaSetId = mediaSetId;
    }

    private final boolean isMediaSet(long id) {
        return mediaSetId == id;
    }

    /**
     * Linear scan in list order, so with duplicate ids the first match wins; an empty list or an
     * unknown id gives -1. Every item is cast to MediaSetItemLoadImagesModel, so another element
     * type throws ClassCastException.
     */
    private final int indexOfItemId(long itemId) {
        int index = 0;
        for (MediaSetItemLoadImagesModel item : (List<MediaSetItemLoadImagesModel>) getItems()) {
            if (item.getMediaSetItemId() == itemId) return index;
            index++;
        }
        return -1;
    }

    /**
     * The adapter position of the item at index; two fixed rows come before the items.
     */
    protected int rowOfItem(int index) {
        // Item index 3 becomes row 5; the method is protected and not final, so a subclass can
        // change the offset.
        return index + 2;
    }

    public final PhotoUploadManager.UploadListener getUploadListener() {
        return uploadListener;
    }

    /**
     * Runs the subclass's detach work without the adapter leaving its RecyclerView.
     */
    public final void detach() {
        onDetach();
    }

    public final void setMediaSetId(long id) {
        this.mediaSetId = id;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        onAttach();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onDetachedFromRecyclerView(recyclerView);
        onDetach();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewRecycled(holder);
        releaseViewHolder(holder);
    }

    public abstract void onAttach();

    public abstract void onDetach();

    public abstract void releaseViewHolder(RecyclerView.ViewHolder holder);

    /**
     * Static access points through which the anonymous listener calls the private isMediaSet and
     * indexOfItemId on a given adapter.
     */
    public static final boolean matchesMediaSet(UploadAdapter adapter, long id) {
        return adapter.isMediaSet(id);
    }

    public static final int indexOfItem(UploadAdapter adapter, long itemId) {
        return adapter.indexOfItemId(itemId);
    }
}
