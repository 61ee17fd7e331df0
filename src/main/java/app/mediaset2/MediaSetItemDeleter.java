/*
 * Deletes one item from a media set, choosing between two paths. An uploaded item has its local
 * file removed at once; then a request object built from the API, network and error helpers runs
 * and is tracked in activeDeletes by item id until its result arrives. A returned item replaces
 * the old entry in the set's list, and the upload state for that item is cleared. An item that is
 * not uploaded has its upload cancelled if the photo manager reports it as uploading, or otherwise
 * triggers a change notice; its file is then removed and the callback gets the original item.
 */
package app.mediaset2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.input.HttpErrorUtils;
import app.input.MediaFileManager;
import app.input.NetworkUtils;
import app.interactor.GetProductInteractor;
import app.mediaset3.MediaSetItemChecks;
import app.network.MediaSetApi;
import app.svg.export.Logger;

import com.brinedex.data.models.mediaset.MediaSetItemModel;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.request.UploadPhotoParamsModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import javax.inject.Inject;

public final class MediaSetItemDeleter {
    private final MediaSetApi apiService;
    private final PhotoUploadManager uploadPhotoManager;
    private final MediaSetStateManager uploadMediaSetsManager;
    private final MediaFileManager fileUtils;
    private final NetworkUtils networkUtils;
    private final HttpErrorUtils httpErrorUtils;
    /**
     * Entries are keyed by item id while a server deletion is in flight. An entry is removed only
     * after the caller's callback returns, and a second delete of the same id overwrites the
     * earlier request object.
     */
    private final Map<Long, GetProductInteractor> activeDeletes;

    @Inject
    public MediaSetItemDeleter(MediaSetApi apiService, NetworkUtils networkUtils, MediaSetStateManager uploadMediaSetsManager, PhotoUploadManager uploadPhotoManager, MediaFileManager fileUtils, HttpErrorUtils httpErrorUtils) {
        this.apiService = apiService;
        this.uploadPhotoManager = uploadPhotoManager;
        this.uploadMediaSetsManager = uploadMediaSetsManager;
        this.fileUtils = fileUtils;
        this.networkUtils = networkUtils;
        this.httpErrorUtils = httpErrorUtils;
        this.activeDeletes = (Map)(new LinkedHashMap());
    }

    private final void removeLocalFiles(MediaSetModel mediaSetModel, long deletedItem) {
        // Only the product id, set id and item id are supplied. The null string, the mask and the
        // marker use the Kotlin default-argument constructor, so the remaining path part takes its
        // declared default.
        MediaFileManager.PathParams pathParams = new MediaFileManager.PathParams(mediaSetModel.getProductId(), mediaSetModel.getId(), deletedItem, (String)null, 8, (DefaultConstructorMarker)null);
        String filePath = this.fileUtils.getPathFromParams(pathParams);
        this.fileUtils.deleteFile(filePath);
    }

    /**
     * Nothing happens, and the callback is never invoked, when the set has no item list or no item
     * with itemId; callers waiting on the callback must allow for that.
     */
    public final void deleteItem(final MediaSetModel mediaSetModel, final long itemId, final Function2<? super MediaSetItemModel, ? super Throwable, Unit> callback) {
        if (mediaSetModel.getMediaSetItems() != null) {
            Iterable iterable = (Iterable)mediaSetModel.getMediaSetItems();
            Iterator iterator = iterable.iterator();

            MediaSetItemModel it;
            boolean found;
            // This is a linear search for the first item whose id equals itemId, and it leaves it
            // null if the iterator runs out. For example, ids [3, 5] with itemId 7 leave it null.
            do {
                if (!iterator.hasNext()) {
                    it = null;
                    break;
                }

                it = (MediaSetItemModel)iterator.next();
                found = ((MediaSetItemModel)it).getId() == itemId;
            } while(!found);

            final MediaSetItemModel deletedItem = (MediaSetItemModel)it;
            if (deletedItem != null) {
                // The list is captured here and changed later in the server callback, so it must
                // be the model's live, modifiable list.
                final List mediaSetItems = mediaSetModel.getMediaSetItems();
                // Items already on the server are deleted through the API, the rest only locally
                if (MediaSetItemChecks.isUploaded(deletedItem)) {
                    // The local file is removed before the server replies, so it is gone even if
                    // the server request fails.
                    this.removeLocalFiles(mediaSetModel, deletedItem.getId());
                    GetProductInteractor deleteInteractor = new GetProductInteractor(this.apiService, this.networkUtils, this.httpErrorUtils);
                    // The item id is passed through setProductId on a fresh request object; each
                    // deletion gets its own object.
                    deleteInteractor.setProductId(itemId);
                    this.activeDeletes.put(deletedItem.getId(), deleteInteractor);
                    Logger.errorf("delete from server");
                    deleteInteractor.execute(new Function2<MediaSetItemModel, Throwable, Unit>() {
                        public final void onResult(MediaSetItemModel item, Throwable error) {
                            if (item != null) {
                                // The returned item takes the old item's position, found with
                                // indexOf and so by the list's equality. If the old item is no
                                // longer present, the list and the upload state are left alone.
                                int index = mediaSetItems.indexOf(deletedItem);
                                if (index != -1) {
                                    mediaSetItems.set(index, item);
                                    MediaSetItemDeleter.this.uploadPhotoManager.removeUpload(itemId);
                                    MediaSetItemDeleter.this.uploadMediaSetsManager.resetUpload(mediaSetModel.getId(), itemId);
                                }
                            }

                            // The callback fires for success and failure alike, and the
                            // activeDeletes entry is dropped only afterwards.
                            callback.invoke(item, error);
                            MediaSetItemDeleter.this.activeDeletes.remove(Long.valueOf(deletedItem.getId()));
                        }

                        @Override
                        public Unit invoke(MediaSetItemModel item, Throwable error) {
                            onResult(item, error);
                            return Unit.INSTANCE;
                        }
                    });
                } else {
                    UploadPhotoParamsModel upload = this.uploadPhotoManager.getUpload(deletedItem.getId());
                    // A record in uploading state 1 gets its upload cancelled through the set
                    // manager. No record, or any other state, leads only to a change notice for
                    // the set.
                    if (upload != null && 1 == upload.getUploadingState()) {
                        Logger.errorf("delete during uploading");
                        this.uploadMediaSetsManager.cancelUpload(mediaSetModel.getId(), deletedItem.getId());
                    } else {
                        Logger.errorf("delete when not uploading (just from local)");
                        this.uploadMediaSetsManager.notifyMediaSetChanged(mediaSetModel.getId());
                    }

                    this.removeLocalFiles(mediaSetModel, deletedItem.getId());
                    // The local path reports success at once with the original item and a null
                    // error, and makes no server call.
                    callback.invoke(deletedItem, null);
                }
            }
        }

    }
}
