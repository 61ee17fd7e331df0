/*
 * Uploads photos for media set items through ProcessingUploadApi, with one Retrofit call per item
 * id, and reports start, progress, success and failure to registered UploadListener objects.
 * pendingUploads holds the params of items in the queue, activeCalls holds each call in flight,
 * and canceledUploads marks items whose call was canceled on purpose, so the failure callback that
 * follows is treated as a cancellation and not retried. startUpload fills these maps and enqueues
 * the call. The response is routed to handleSuccess, finishWithState or handleError, and
 * handleError either schedules retryUpload after five seconds or reports a final failure. Start,
 * progress and success notifications are posted to the main looper.
 */
package app.mediaset2;

import android.os.Handler;
import android.os.Looper;

import com.brinedex.data.models.mediaset.MediaSetItemModel;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.mediaset.PhotoModel;
import com.brinedex.data.models.request.UploadPhotoParamsModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.error.CodedException;
import app.input.HttpErrorUtils;
import app.input.MediaFileManager;
import app.logging.FileLogger;
import app.mediaset3.MediaSetItemChecks;
import app.network.ProcessingUploadApi;
import app.retry.UploadPhotoRequestBody;
import app.svg.export.Logger;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class PhotoUploadManager {
    public static final Companion Companion = new Companion(null);
    
    private final ProcessingUploadApi apiService;
    private final MediaFileManager fileUtils;
    private final FileLogger fileLogger;
    private final HttpErrorUtils httpErrorUtils;
    /**
     * Item id (Long) to its UploadPhotoParamsModel; retryUpload only retries while this map still
     * holds the very same params object.
     */
    private final Map pendingUploads;
    /**
     * Item id to the Retrofit Call currently enqueued for it; entries are removed on error,
     * success, cancel and pause.
     */
    private final Map activeCalls;
    private Set listeners;
    /**
     * Item id to params for calls canceled on purpose; handleError consumes the entry when the
     * resulting failure arrives.
     */
    private final Map canceledUploads;
    /**
     * Main-looper handler, used so that start, progress and success listeners run on the main
     * thread.
     */
    private final Handler mainHandler;
    /**
     * One progress listener shared by every UploadPhotoRequestBody; each body passes in its own
     * params, which tells the uploads apart.
     */
    private final UploadPhotoRequestBody.ProgressListener uploadCallback;
    /**
     * Optional; receives the media set id after cancelUpload or after a canceled call fails. It
     * stays null until setMediaSetChangeCallback is called.
     */
    private Function1 mediaSetChangeCallback;

    @Inject
    public PhotoUploadManager(ProcessingUploadApi apiServiceUploadingPhoto, MediaFileManager fileUtils, FileLogger fileLogger, HttpErrorUtils httpErrorUtils) {
        Intrinsics.checkNotNullParameter(apiServiceUploadingPhoto, "apiServiceUploadingPhoto");
        Intrinsics.checkNotNullParameter(fileUtils, "fileUtils");
        Intrinsics.checkNotNullParameter(fileLogger, "fileLogger");
        Intrinsics.checkNotNullParameter(httpErrorUtils, "httpErrorUtils");
        this.apiService = apiServiceUploadingPhoto;
        this.fileUtils = fileUtils;
        this.fileLogger = fileLogger;
        this.httpErrorUtils = httpErrorUtils;
        this.pendingUploads = new LinkedHashMap();
        this.activeCalls = new LinkedHashMap();
        this.listeners = new LinkedHashSet();
        this.canceledUploads = new LinkedHashMap();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.uploadCallback = new UploadPhotoRequestBody.ProgressListener() {
            @Override
            public void onProgress(File file, UploadPhotoParamsModel params, int progress) {
                Intrinsics.checkNotNullParameter(file, "file");
                Intrinsics.checkNotNullParameter(params, "params");
                
                // The int progress argument is not forwarded; listeners receive only the params
                // object, posted to the main looper whatever thread writes the body.
                mainHandler.post(() -> notifyProgress(PhotoUploadManager.this, params));
            }

            private static final void notifyProgress(PhotoUploadManager this$0, UploadPhotoParamsModel params) {
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(params, "$params");
                
                Iterator it2 = this$0.listeners.iterator();
                while (it2.hasNext()) {
                    UploadListener listener = (UploadListener) it2.next();
                    listener.onUploadProgress(params);
                }
                // Cleared after listeners have seen the first progress report; handleError's
                // final-failure path and notifySuccess set it back to true.
                params.setUploadingNotStarted(false);
            }
        };
    }

    /**
     * Runs on the main looper through the post in startUpload, so it can run after the call has
     * already been enqueued.
     */
    private static final void notifyUploadStarted(PhotoUploadManager this$0, UploadPhotoParamsModel params) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(params, "$params");
        Iterator it = this$0.listeners.iterator();
        while (it.hasNext()) {
            UploadListener listener = (UploadListener) it.next();
            listener.onUploadStarted(params);
        }
    }

    public final void removeListener(UploadListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }

    /**
     * Drops only the params. The active call and any cancel mark stay, but a later failure is no
     * longer retried, because retryUpload finds nothing pending.
     */
    public final void removeUpload(long mediaSetItemId) {
        this.pendingUploads.remove(Long.valueOf(mediaSetItemId));
    }

    public final void setMediaSetChangeCallback(Function1 callback) {
        this.mediaSetChangeCallback = callback;
    }

    /**
     * Matches are gathered into a list first, so pendingUploads is not changed while its values
     * are being iterated.
     */
    public final void cancelForMediaSet(long mediaSetId) {
        ArrayList forMediaSet = new ArrayList();
        for (Object upload : this.pendingUploads.values()) {
            if (((UploadPhotoParamsModel) upload).getMediaSetId() == mediaSetId) {
                forMediaSet.add(upload);
            }
        }
        
        Iterator<UploadPhotoParamsModel> it = forMediaSet.iterator();
        while (it.hasNext()) {
            UploadPhotoParamsModel upload = it.next();
            this.fileUtils.clearUploadFiles(upload);
            long mediaSetItemId = upload.getMediaSetItemId();
            this.pendingUploads.remove(Long.valueOf(mediaSetItemId));
            // The call is dropped from activeCalls and canceled. The item is marked in
            // canceledUploads, so its failure is handled as a cancellation.
            Call call = (Call) this.activeCalls.remove(Long.valueOf(mediaSetItemId));
            // Only items that had a call in flight are marked, so no mark is left for an id that
            // will never receive a failure callback. mediaSetChangeCallback is not called here.
            if (call != null) {
                this.canceledUploads.put(mediaSetItemId, upload);
                call.cancel();
            }
        }
    }

    /**
     * Queues every item of the set whose expected local photo file exists and that is not already
     * pending. A null item list does nothing.
     */
    public final void resumePendingUploads(MediaSetModel mediaSetModel) {
        Intrinsics.checkNotNullParameter(mediaSetModel, "mediaSetModel");
        if (mediaSetModel.getMediaSetItems() != null) {
            for (MediaSetItemModel mediaSetItemModel : mediaSetModel.getMediaSetItems()) {
                MediaFileManager.PathParams pathParams = new MediaFileManager.PathParams(mediaSetModel.getProductId(), mediaSetModel.getId(), mediaSetItemModel.getId(), null, 8, null);
                String pathFromParams = fileUtils.getPathFromParams(pathParams);
                boolean photoPathExists = new File(pathFromParams).exists();
                boolean alreadyInQueue = this.pendingUploads.containsKey(mediaSetItemModel.getId());
                if (photoPathExists && !alreadyInQueue) {
                    // Fresh params are built for each item; startUpload sets the uploading state
                    // to 1 right away.
                    UploadPhotoParamsModel uploadPhotoParamsModel = new UploadPhotoParamsModel(mediaSetModel.getProductId(), mediaSetModel.getId(), mediaSetItemModel.getId(), pathFromParams, 0, 0, 4, true);
                    Logger.errorf("upload not loaded files after submit pressed");
                    startUpload(uploadPhotoParamsModel);
                }
            }
        }
    }

    /**
     * Registers the params and the call under the item id, then enqueues. If that id is already
     * pending, both map entries are overwritten by the new ones.
     */
    public final void startUpload(final UploadPhotoParamsModel params) {
        Intrinsics.checkNotNullParameter(params, "params");
        this.fileLogger.logGeneral("Start uploading photo. UploadPhotoManager.uploadPhoto(" + params + ")");
        this.pendingUploads.put(params.getMediaSetItemId(), params);
        File file = new File(params.getPhotoPath());
        // The request body reports write progress through the shared uploadCallback, tagged with
        // these params.
        UploadPhotoRequestBody uploadPhotoRequestBody = new UploadPhotoRequestBody(file, this.uploadCallback, params);
        // The photo goes in a multipart part named "file" under the file's own name, and a second
        // form part carries the text "file".
        MultipartBody.Part p = MultipartBody.Part.Companion.createFormData("file", file.getName(), uploadPhotoRequestBody);
        RequestBody requestBodyAddAng = RequestBody.Companion.create("file", MultipartBody.FORM);
        Call photoCall = this.apiService.uploadProcessingPhoto(params.getMediaSetItemId(), p, requestBodyAddAng);
        // State 1 marks a running upload; needsUpload checks this value.
        params.setUploadingState(1);
        this.activeCalls.put(params.getMediaSetItemId(), photoCall);
        
        mainHandler.post(() -> notifyUploadStarted(PhotoUploadManager.this, params));
        
        // Asynchronous; exactly one of onFailure or onResponse follows, and a call that is
        // canceled ends in onFailure.
        photoCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable th) {
                HttpErrorUtils httpErrorUtils = PhotoUploadManager.this.httpErrorUtils;
                HttpUrl httpUrlUrl = null;
                if (call != null) {
                    Request request = call.request();
                    if (request != null) {
                        httpUrlUrl = request.url();
                    }
                }
                // If call or request is null, the URL passed along is the text "null".
                httpErrorUtils.handleError(String.valueOf(httpUrlUrl), th);
                PhotoUploadManager.this.handleError(params, th);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    PhotoUploadManager.this.fileLogger.logGeneral("UploadPhotoManager.onResponse(" + response + ")");
                    ResponseBody responseBodyErrorBody = response != null ? response.errorBody() : null;
                    // Built before the success check; on a successful response errorBody() is
                    // null, so the message is null. Reading string() consumes the error body.
                    CodedException codedException = new CodedException(responseBodyErrorBody != null ? responseBodyErrorBody.string() : null, response != null ? response.code() : 0);
                    // A non-successful response is never retried: 400 ends in state 5, 404 in
                    // state 6, and any other code (say 500) reaches handleError with a null
                    // throwable, which is a final failure with state 2.
                    if (response == null || !response.isSuccessful()) {
                        if (response != null && response.code() == 400) {
                            PhotoUploadManager.this.handleAlreadyExists(params, codedException);
                            return;
                        } else if (response != null && response.code() == 404) {
                            PhotoUploadManager.this.handleAlreadyRemoved(params, codedException);
                            return;
                        } else {
                            PhotoUploadManager.this.handleError(params, (Throwable) null);
                            return;
                        }
                    }
                    PhotoUploadManager.this.handleSuccess(params, response != null ? (MediaSetItemModel) response.body() : null);
                } catch (Throwable throwable) {
                    // Any exception from reading the body or from a handler, checked ones
                    // included, leaves onResponse unchanged instead of being wrapped.
                    throw sneakyThrow(throwable);
                }
            }

            // Rethrows any throwable, checked ones included, without wrapping it
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    public final void addListener(UploadListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.add(listener);
    }

    /**
     * Cancels the call, removes the item from both maps, and marks it canceled only if params were
     * pending. The canceled call's failure then takes the cancellation path in handleError.
     */
    public final void cancelUpload(long mediaSetItemId) {
        Call call = (Call) this.activeCalls.get(mediaSetItemId);
        if (call != null) {
            call.cancel();
        }
        this.activeCalls.remove(mediaSetItemId);
        UploadPhotoParamsModel removed = (UploadPhotoParamsModel) this.pendingUploads.remove(mediaSetItemId);
        if (removed != null) {
            this.fileUtils.clearUploadFiles(removed);
            this.canceledUploads.put(mediaSetItemId, removed);
            Function1 callback = this.mediaSetChangeCallback;
            if (callback != null) {
                // Invoked synchronously on the caller's thread with the item's media set id.
                callback.invoke(removed.getMediaSetId());
            }
        }
    }

    /**
     * Works on copies of both maps so the originals can be cleared at the end. Every pending item
     * is marked canceled, and every call not already canceled gets cancel(). The marks stay
     * in canceledUploads for later failure callbacks, and mediaSetChangeCallback is not called.
     */
    public final void cancelAll() {
        Map tmpAll = new LinkedHashMap();
        tmpAll.putAll(this.pendingUploads);
        for (Map.Entry entry : (Set<Map.Entry>) tmpAll.entrySet()) {
            long mediaSetItemId = ((Number) entry.getKey()).longValue();
            // The live map is read, but every key comes from the copy taken just above, so the
            // lookup finds an entry for each key.
            UploadPhotoParamsModel upload = (UploadPhotoParamsModel) this.pendingUploads.get(mediaSetItemId);
            if (upload != null) {
                this.canceledUploads.put(mediaSetItemId, upload);
            }
        }
        Map tmpActive = new LinkedHashMap();
        tmpActive.putAll(this.activeCalls);
        Map unfinished = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) tmpActive.entrySet()) {
            // Calls already canceled are skipped, so cancel() is not sent twice.
            if (!((Call) entry.getValue()).isCanceled()) {
                unfinished.put(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) unfinished.entrySet()) {
            ((Call) entry2.getValue()).cancel();
        }
        // Values are copied to a list before the files are cleared, and both maps are emptied only
        // after that.
        List<UploadPhotoParamsModel> list = (List<UploadPhotoParamsModel>) kotlin.collections.CollectionsKt.toList((Iterable) this.pendingUploads.values());
        for (UploadPhotoParamsModel params : list) {
            this.fileUtils.clearUploadFiles(params);
        }
        this.activeCalls.clear();
        this.pendingUploads.clear();
    }

    /**
     * activeCalls is left untouched. A failure arriving after this, for an item no longer in
     * canceledUploads, is not retried, because the item is no longer pending.
     */
    public final void clearAll() {
        this.pendingUploads.clear();
        this.canceledUploads.clear();
    }

    /**
     * The call is canceled and marked in canceledUploads, and the item stays in pendingUploads.
     * If nothing is pending under this id, nothing happens.
     */
    public final void pauseUpload(long mediaId) {
        UploadPhotoParamsModel params = getUpload(mediaId);
        if (params != null) {
            Call call = (Call) this.activeCalls.remove(mediaId);
            if (call != null) {
                this.canceledUploads.put(mediaId, params);
                call.cancel();
            }
            // The item stays pending with progress 0 and state 4. Its canceled call still fails
            // into handleError's cancellation branch, so listeners then get onUploadFailed with a
            // null throwable.
            params.setProgress(0);
            params.setUploadingState(4);
            this.fileUtils.clearUploadFiles(params);
        }
    }

    public final UploadPhotoParamsModel getUpload(long mediaId) {
        return (UploadPhotoParamsModel) this.pendingUploads.get(mediaId);
    }

    /**
     * True only when the item is not uploaded according to MediaSetItemChecks, its expected local
     * photo file does not exist, and, if it is pending, its state is not 1. For example, not
     * uploaded, no file and pending in state 4 gives true; the same item in state 1 gives false. A
     * null item gives false.
     */
    public final boolean needsUpload(long productId, long mediaSetId, MediaSetItemModel mediaSetItem) {
        if (mediaSetItem == null) {
            return false;
        }
        UploadPhotoParamsModel uploadParams = (UploadPhotoParamsModel) this.pendingUploads.get(mediaSetItem.getId());
        MediaFileManager.PathParams pathParams = new MediaFileManager.PathParams(productId, mediaSetId, mediaSetItem.getId(), null, 8, null);
        String pathFromParams = this.fileUtils.getPathFromParams(pathParams);
        boolean photoPathExists = new File(pathFromParams).exists();
        boolean needsUpload = (MediaSetItemChecks.isUploaded(mediaSetItem) || photoPathExists) ? false : true;
        if (uploadParams == null) {
            return needsUpload;
        }
        int uploadingState = uploadParams.getUploadingState();
        boolean notStarted = uploadingState != 1;
        return needsUpload && notStarted;
    }

    /**
     * False for a null set or a null item list; otherwise true when no item that is not completed
     * still needs an upload. An empty item list gives true.
     */
    public final boolean isMediaSetUploaded(MediaSetModel mediaSet) {
        if (mediaSet == null) {
            return false;
        }
        if (mediaSet.getMediaSetItems() == null) {
            return false;
        }
        Iterable<MediaSetItemModel> list1 = mediaSet.getMediaSetItems();
        ArrayList list2 = new ArrayList();
        for (MediaSetItemModel element : list1) {
            if (!MediaSetItemChecks.isCompleted(element)) {
                list2.add(element);
            }
        }
        // First not completed item that still has to be uploaded
        MediaSetItemModel mediaSetItem = null;
        for (Object element : list2) {
            if (needsUpload(mediaSet.getProductId(), mediaSet.getId(), (MediaSetItemModel) element)) {
                mediaSetItem = (MediaSetItemModel) element;
                break;
            }
        }
        return mediaSetItem == null;
    }

    private final void handleAlreadyExists(UploadPhotoParamsModel params, CodedException e) {
        this.fileLogger.logGeneral("UploadPhotoManager.handleAlreadyExistsState(" + params + ")");
        // Finishes with state 5, passing the 400 response's CodedException to listeners.
        finishWithState(params, 5, e);
    }

    private final void handleAlreadyRemoved(UploadPhotoParamsModel params, CodedException e) {
        this.fileLogger.logGeneral("UploadPhotoManager.handleAlreadyRemovedMediaSet(" + params + ")");
        // Finishes with state 6, passing the 404 response's CodedException to listeners.
        finishWithState(params, 6, e);
    }

    private final synchronized void handleError(final UploadPhotoParamsModel paramsModel, final Throwable throwable) {
        this.fileLogger.logGeneral("UploadPhotoManager.handleError(" + paramsModel + ")");
        // The call is dropped in both branches, so needsUpload and cancelAll no longer see it.
        this.activeCalls.remove(paramsModel.getMediaSetItemId());
        // Cancellation branch: the mark is consumed, so a later failure for the same id takes the
        // normal path. Listeners get a null throwable, and the params' state is left unchanged.
        if (this.canceledUploads.containsKey(paramsModel.getMediaSetItemId())) {
            this.canceledUploads.remove(paramsModel.getMediaSetItemId());
            if (throwable != null) {
                throwable.printStackTrace();
            }
            Logger.errorf("request was canceled");
            this.fileLogger.logGeneral("UploadPhotoManager.handleError request was canceled");
            this.fileUtils.clearUploadFiles(paramsModel);
            Function1 function1 = this.mediaSetChangeCallback;
            if (function1 != null) {
                function1.invoke(paramsModel.getMediaSetId());
            }
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                UploadListener listener = (UploadListener) it.next();
                listener.onUploadFailed(paramsModel, null);
            }
            return;
        }
        Logger.errorf("error photo uploading ----------------");
        // The fallbacks "" and "NO" are used only for the log line.
        String throwableName = throwable != null ? throwable.getClass().getCanonicalName() : null;
        if (throwableName == null) {
            throwableName = "";
        }
        String message = throwable != null ? throwable.getMessage() : null;
        if (message == null) {
            message = "NO";
        }
        this.fileLogger.logGeneral("UploadPhotoManager.handleError error photo uploading throwable = " + throwableName + " mess = " + message);
        // Any non-null throwable other than FileNotFoundException is retried after 5000 ms.
        // Retries repeat for as long as failures keep arriving this way and the same params stay
        // pending.
        if (throwable != null && !(throwable instanceof FileNotFoundException)) {
            this.fileLogger.logGeneral("UploadPhotoManager.handleError error photo uploading retry upload photo");
            Logger.errorf("error photo uploading ---------------- retry upload photo mediaSetId = " + paramsModel.getMediaSetId() + " mediaSetItemId = " + paramsModel.getMediaSetItemId() + " retry = " + paramsModel.getRetryCount());
            new Handler(Looper.getMainLooper()).postDelayed(() -> retryUpload(paramsModel, PhotoUploadManager.this), 5000L);
            return;
        }
        this.fileLogger.logGeneral("UploadPhotoManager.handleError error photo uploading because throwable == null or FileNotFoundException");
        // Final failure: a null throwable (a non-successful response) or a missing file. The retry
        // count is reset to 0.
        paramsModel.setRetryCount(0);
        // Written before the loop, so the params are updated even with no listeners registered.
        paramsModel.setUploadingState(2);
        paramsModel.setProgress(0);
        paramsModel.setUploadingNotStarted(true);
        Iterator it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            UploadListener listener2 = (UploadListener) it2.next();
            listener2.onUploadFailed(paramsModel, throwable);
        }
    }

    /**
     * Compares by identity: if startUpload has put new params under this id, nothing happens. If
     * the id is no longer pending, any leftover cancel mark is also removed.
     */
    private static final void retryUpload(UploadPhotoParamsModel paramsModel, PhotoUploadManager this$0) {
        Intrinsics.checkNotNullParameter(paramsModel, "$paramsModel");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.pendingUploads.get(paramsModel.getMediaSetItemId()) != paramsModel) {
            if (!this$0.pendingUploads.containsKey(paramsModel.getMediaSetItemId())) {
                this$0.canceledUploads.remove(paramsModel.getMediaSetItemId());
            }
            return;
        }
        // The count is raised before startUpload, so the log line of the next failure shows the
        // new number.
        paramsModel.setRetryCount(paramsModel.getRetryCount() + 1);
        this$0.startUpload(paramsModel);
    }

    /**
     * Runs on the Retrofit callback thread without posting. The item stays in pendingUploads and
     * activeCalls here.
     */
    private void finishWithState(UploadPhotoParamsModel paramsModel, int state, CodedException codedException) {
        this.fileUtils.clearUploadFiles(paramsModel);
        paramsModel.setUploadingState(state);
        paramsModel.setProgress(0);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            UploadListener listener = (UploadListener) it.next();
            listener.onUploadFailed(paramsModel, codedException);
        }
    }

    /**
     * The call is removed and the local files are cleared at once; listener work is posted to the
     * main looper.
     */
    private final synchronized void handleSuccess(final UploadPhotoParamsModel paramsModel, final MediaSetItemModel mediaSetItemModel) {
        this.fileLogger.logGeneral("UploadPhotoManager.handleSuccess(" + paramsModel + ", " + mediaSetItemModel + ")");
        this.activeCalls.remove(paramsModel.getMediaSetItemId());
        this.fileUtils.clearUploadFiles(paramsModel);
        mainHandler.post(() -> notifySuccess(PhotoUploadManager.this, paramsModel, mediaSetItemModel));
    }

    /**
     * State, photo path and the started flag are set inside the loop, so with no listeners
     * registered the params stay unchanged.
     */
    private static final void notifySuccess(PhotoUploadManager this$0, UploadPhotoParamsModel paramsModel, MediaSetItemModel mediaSetItemModel) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(paramsModel, "$paramsModel");
        Iterator listeners2 = this$0.listeners.iterator();
        while (listeners2.hasNext()) {
            UploadListener listener = (UploadListener) listeners2.next();
            paramsModel.setUploadingState(3);
            String photoPath;
            // Prefers the server's thumbnail URL of the original photo, and keeps the local path
            // when the response, its photo or the URL is null.
            if (mediaSetItemModel != null) {
                PhotoModel originalPhoto = mediaSetItemModel.getOriginalPhoto();
                if (originalPhoto != null) {
                    photoPath = originalPhoto.getImageThumbUrl();
                } else {
                    photoPath = null;
                }
            } else {
                photoPath = null;
            }
            if (photoPath == null) {
                photoPath = paramsModel.getPhotoPath();
            }
            paramsModel.setPhotoPath(photoPath);
            paramsModel.setUploadingNotStarted(true);
            listener.onUploadSuccess(paramsModel, mediaSetItemModel);
        }
    }

    public static final class Companion {
        private Companion() {}
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * onUploadSuccess and onUploadFailed must be implemented; the start and progress hooks default
     * to doing nothing beyond a null check.
     */
    public interface UploadListener {
        void onUploadSuccess(UploadPhotoParamsModel params, MediaSetItemModel mediaSetItemModel);
        default void onUploadStarted(UploadPhotoParamsModel params) {
            UploadListenerDefaults.onUploadStartedDefault(this, params);
        }
        default void onUploadProgress(UploadPhotoParamsModel params) {
            UploadListenerDefaults.onUploadProgressDefault(this, params);
        }
        void onUploadFailed(UploadPhotoParamsModel params, Throwable throwable);
        
        public abstract class UploadListenerDefaults {
            public static void onUploadStartedDefault(UploadListener uploadListener, UploadPhotoParamsModel paramsModel) {
                Intrinsics.checkNotNullParameter(paramsModel, "params");
            }
            public static void onUploadProgressDefault(UploadListener uploadListener, UploadPhotoParamsModel paramsModel) {
                Intrinsics.checkNotNullParameter(paramsModel, "params");
            }
        }
    }
}
