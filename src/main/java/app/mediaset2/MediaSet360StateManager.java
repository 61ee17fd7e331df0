/*
 * Keeps one StateStore for each product and media type and moves it through loading, initial,
 * repeat-upload, uploading, uploaded, processing, submitting, submitted and failed states by
 * dispatching the Set*Action reducers. getStateModelStore creates each store on first use, puts
 * Video stores in one map and all other types in another, and then runs setup to derive the first
 * real state from MediaSet360Manager. Callbacks registered in the constructor run setup again for
 * every existing store when 360 products, video products or a product's collection finish loading.
 * The public setters let upload and submit code push progress, status and errors into the same
 * stores. An optional CheckStatusListener is asked to start status polling when an Exterior or
 * AI-processing media set is seen.
 */
package app.mediaset2;

import actions.StateActions;
import app.camera360.MediaSet360Manager;
import app.input.LoggerUtils;
import app.input.MediaFileManager;
import app.svg.export.Logger;
import app.video.VideoProductManager;
import com.brinedex.data.models.camera360.CollectionsModelCamera360;
import com.brinedex.data.models.mediaset.CollectionMediaSetModel;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.product.ProductCamera360Model;
import com.brinedex.data.models.video.VideoModel;
import com.brinedex.data.models.video.VideoProductModel;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;
import app.products.ProductListCallback;
import state.MediaSetState;
import store.StateStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class MediaSet360StateManager {
    public static final Companion Companion = new Companion(null);

    /**
     * Optional callback set through setCheckStatusListener. While it is null, the Exterior and
     * AI-processing checks in doChecksForExistingMediaSet360 still dispatch their states but start
     * no status polling.
     */
    private CheckStatusListener checkStatusCallback;

    /**
     * Source of collections, media sets, submit status strings, photo paths and video preview
     * paths. Every state decision in this class reads through it.
     */
    private final MediaSet360Manager mediaSet360Manager;
    /**
     * Supplies the 360 product list that getHas360Type and getExteriorDeliveryTime read on every
     * call.
     */
    private final Product360Manager product360Manager;
    /**
     * Resolves the local interior image, the exterior folder and the video file paths that decide
     * between initial and repeat upload.
     */
    private final MediaFileManager fileUtils;
    private final LoggerUtils loggerUtils;
    /**
     * Supplies video products for getVideoDeliveryTime and, through hasProducts, the video flag
     * stored in several states.
     */
    private final VideoProductManager videoProductManager;

    // Stores for Interior and Exterior types, keyed by productId, type and (for Exterior) subType
    private final Map<String, StateStore> interiorStateStores = new LinkedHashMap<>();
    /**
     * Holds stores for type Video only, keyed as productId_Video. The video product callback
     * refreshes just this map and the 360 product callback just the other one.
     */
    private final Map<String, StateStore> videoStateStores = new LinkedHashMap<>();

    /**
     * Registered with product360Manager. When 360 products load, it runs setup again for every
     * store in interiorStateStores, because the product-type triple and the Exterior and Interior
     * delivery times are read from that product list.
     */
    private ProductListCallback exteriorProductListener;
    private ProductListCallback videoProductListener;
    private MediaSet360Manager.MapCollectionListener mediaSet360Listener;

    @Inject
    public MediaSet360StateManager(
            MediaSet360Manager mediaSet360Manager,
            Product360Manager product360Manager,
            MediaFileManager fileUtils,
            LoggerUtils loggerUtils,
            VideoProductManager videoProductManager
    ) {
        this.mediaSet360Manager = mediaSet360Manager;
        this.product360Manager = product360Manager;
        this.fileUtils = fileUtils;
        this.loggerUtils = loggerUtils;
        this.videoProductManager = videoProductManager;

        this.exteriorProductListener = new ProductListCallback() {
            @Override
            public void onLoadingChanged(boolean loading) {
            }

            @Override
            public void onProductsChanged(List loadedProducts) {
                ProductListCallback.DefaultImpls.onProductsChanged(this, loadedProducts);
            }

            @Override
            public void onProductsLoaded(List loadedProducts) {
                Intrinsics.checkNotNullParameter(loadedProducts, "loadedProducts");
                for (Map.Entry<String, StateStore> interiorStateStoreEntry : interiorStateStores.entrySet()) {
                    String key = interiorStateStoreEntry.getKey();
                    StateStore stateModelStore = interiorStateStoreEntry.getValue();

                    // Splits a key built by getStateModelStore back into its parts. For example,
                    // 42_AR_Exterior gives productId 42, type Exterior and subType AR, while
                    // 42_Interior gives productId 42, type Interior and a null subType.
                    List<String> split = StringsKt.split(key, new String[]{"_"}, false, 0);

                    // parseLong relies on getStateModelStore writing the numeric productId as the
                    // first segment of every key it stores.
                    long productId = Long.parseLong(CollectionsKt.first(split));
                    String type = CollectionsKt.last(split);
                    String subType = null;
                    if (Intrinsics.areEqual(type, "Exterior")) {
                        subType = split.get(1);
                    }
                    setup(stateModelStore, productId, type, subType);
                }
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
            }
        };

        // Registered with videoProductManager. It runs setup again only for Video stores, whose
        // video flag and delivery time depend on the video product list; their keys carry no
        // subType, so setup receives null.
        this.videoProductListener = new ProductListCallback() {
            @Override
            public void onLoadingChanged(boolean loading) {
            }

            @Override
            public void onProductsChanged(List loadedProducts) {
                ProductListCallback.DefaultImpls.onProductsChanged(this, loadedProducts);
            }

            @Override
            public void onProductsLoaded(List loadedProducts) {
                Intrinsics.checkNotNullParameter(loadedProducts, "loadedProducts");
                for (Map.Entry<String, StateStore> videoStateStoreEntry : videoStateStores.entrySet()) {
                    String key = videoStateStoreEntry.getKey();
                    StateStore stateModelStore = videoStateStoreEntry.getValue();

                    List<String> split = StringsKt.split(key, new String[]{"_"}, false, 0);

                    long productId = Long.parseLong(CollectionsKt.first(split));
                    String type = CollectionsKt.last(split);

                    setup(stateModelStore, productId, type, null);
                }
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
            }
        };

        // When one product's collection arrives, refreshes the four stores that may exist for it:
        // Interior, Exterior with subType video, Exterior with subType AR, and Video. Stores that
        // were never created are skipped, because setupOnCollectionLoaded only reads the maps.
        this.mediaSet360Listener = new MediaSet360Manager.MapCollectionListener() {
            @Override
            public void onMapCollectionLoaded(long productId) {
                // Mask 4 makes setupOnCollectionLoaded$default pass a null subType, which the
                // Interior and Video keys do not use.
                setupOnCollectionLoaded$default(MediaSet360StateManager.this, productId, "Interior", null, 4, null);

                setupOnCollectionLoaded(productId, "Exterior", "video");
                setupOnCollectionLoaded(productId, "Exterior", "AR");

                setupOnCollectionLoaded$default(MediaSet360StateManager.this, productId, "Video", null, 4, null);
            }
        };

        // All three subscriptions last for the life of this singleton. cleanupCode empties the
        // store maps but leaves these registrations in place.
        mediaSet360Manager.addListener(this.mediaSet360Listener);
        product360Manager.subscribe(this.exteriorProductListener);
        videoProductManager.subscribe(this.videoProductListener);
    }

    /**
     * This and the other $default helpers below each test one bit of mask. When the bit is set,
     * they substitute the default (false for isAi, null for subType) before delegating; marker is
     * not read.
     */
    public static void setProcessingState$default(MediaSet360StateManager manager, long productId, String type, String subType, boolean isAi, int mask, Object marker) {
        manager.setProcessingState(productId, type, subType, (mask & 8) != 0 ? false : isAi);
    }

    public static void setProgressStateModel$default(MediaSet360StateManager manager, long productId, String type, int progress, String subType, int mask, Object marker) {
        manager.setProgressStateModel(productId, type, progress, (mask & 8) != 0 ? null : subType);
    }

    public static void setSubmitStateModel$default(MediaSet360StateManager manager, long productId, String type, int submitState, String subType, int mask, Object marker) {
        manager.setSubmitStateModel(productId, type, submitState, (mask & 8) != 0 ? null : subType);
    }

    public static void setUploadStateModel$default(MediaSet360StateManager manager, long productId, String type, int uploadStatus, String subType, int mask, Object marker) {
        manager.setUploadStateModel(productId, type, uploadStatus, (mask & 8) != 0 ? null : subType);
    }

    public static void setUploadingState$default(MediaSet360StateManager manager, long productId, String type, String imagePath, String subType, int mask, Object marker) {
        manager.setUploadingState(productId, type, imagePath, (mask & 8) != 0 ? null : subType);
    }

    /**
     * Derives a store's state in a fixed priority: a loaded collection comes first, then a failed
     * media set load. Only when neither is known does it dispatch LoadingState, leaving the
     * mediaSet360Listener callback to call it again. The stateModelStore argument is used only for
     * that loading dispatch; the other branches find the store again through getStateModelStore
     * with the same productId, type and subType.
     */
    private void setup(StateStore stateModelStore, long productId, String type, String subType) {
        loggerUtils.log("UIStateModelManager", "setup(stateModel = ?, " + productId + ", " + type + ", " + subType);
        if (mediaSet360Manager.hasCollection(productId)) {
            setupSuccessLoaded(type, productId, subType);
        } else if (mediaSet360Manager.isMediaSetFailed(productId)) {
            setupErrorLoaded(type, productId, subType);
        } else {
            loggerUtils.log("UIStateModelManager", "setup(stateModel = Loading, " + productId + ", " + type + ", " + subType);
            stateModelStore.dispatch(StateActions.of(new SetLoadingStateAction(type)));
        }
    }

    /**
     * A failed load falls back to local files: setInitialOrRepeatUploadStateModel picks a repeat
     * upload if a local file exists, otherwise the initial state.
     */
    private void setupErrorLoaded(String type, long productId, String subType) {
        loggerUtils.log("UIStateModelManager", "setupErrorLoaded(" + type + ", " + productId + ", " + subType + ") setInitialOrRepeatUploadStateModel");
        Logger.errorf(" repeat call before setupErrorLoaded");
        setInitialOrRepeatUploadStateModel(productId, type, subType);
    }

    /**
     * Builds the same key as getStateModelStore but only reads the map, so a collection arriving
     * never creates a store. For example, (42, Video, null) looks up 42_Video in videoStateStores,
     * and (42, Exterior, AR) looks up 42_AR_Exterior in interiorStateStores.
     */
    private void setupOnCollectionLoaded(long productId, String type, String subType) {
        String key;
        if (Intrinsics.areEqual(type, "Exterior")) {
            key = productId + "_" + subType + "_" + type;
        } else {
            key = productId + "_" + type;
        }

        loggerUtils.log("UIStateModelManager", "setupOnCollectionLoaded(" + productId + ", " + type + ", " + subType + ") key = " + key);
        // Video keys are looked up in videoStateStores and every other type in
        // interiorStateStores, matching where getStateModelStore filed them.
        StateStore stateModelStore = (Intrinsics.areEqual(type, "Video") ? videoStateStores : interiorStateStores).get(key);
        if (stateModelStore != null) {
            setup(stateModelStore, productId, type, subType);
        }
    }

    static void setupOnCollectionLoaded$default(MediaSet360StateManager manager, long productId, String type, String subType, int mask, Object marker) {
        manager.setupOnCollectionLoaded(productId, type, (mask & 4) != 0 ? null : subType);
    }

    /**
     * Once the collection is loaded, a media set of this type lets its server status decide the
     * state. Without one, the state comes from local files through
     * setInitialOrRepeatUploadStateModel.
     */
    private void setupSuccessLoaded(String type, long productId, String subType) {
        loggerUtils.log("UIStateModelManager", "setupSuccessLoaded(" + type + ", " + productId + ", " + subType + ")");
        if (mediaSet360Manager.getMediaSet360ByType(productId, type, subType) != null) {
            loggerUtils.log("UIStateModelManager", "setupSuccessLoaded - mediaSet360Model not null doChecksForExistingMediaSet360");
            doChecksForExistingMediaSet360(productId, type, subType);
        } else {
            loggerUtils.log("UIStateModelManager", "setupSuccessLoaded - mediaSet360Model is null setInitialOrRepeatUpload");
            Logger.errorf(" repeat call before setupSuccessLoaded");
            setInitialOrRepeatUploadStateModel(productId, type, subType);
        }
    }

    /**
     * Maps the media set's submit status to a store state. For draft, Interior shows uploaded when
     * an image path is known and otherwise initial or repeat; Video shows uploaded when its video
     * file has a URL and otherwise initial or repeat; Exterior shows processing and may start
     * polling. ai_procesing shows AI processing and polls with isAi true. ordered, done and
     * delivered show submitted with the delivery time. Any other status, null included, shows
     * submitting, and a null media set falls back to initial or repeat upload.
     */
    private void doChecksForExistingMediaSet360(final long productId, final String type, final String subType) {
        loggerUtils.log("UIStateModelManager", "doChecksForExistingMediaSet360(" + productId + ", " + type + ", " + subType + ") {");
        final MediaSet360UIModel mediaSet360UIModel = getMediaSet360UIModel(productId, type, subType);
        loggerUtils.log("UIStateModelManager", "mediaSet360UIModel = " + mediaSet360UIModel);
        // The UI model re-reads the media set. If it is null here, control goes to the final else
        // branch, which shows initial or repeat upload.
        if (mediaSet360UIModel.getMediaSet360Model() != null) {
            if (Intrinsics.areEqual("draft", mediaSet360UIModel.getUploadState())) {
                loggerUtils.log("UIStateModelManager", "doChecksForExistingMediaSet360 STATUS = draft");
                switch (type) {
                    case "Interior":
                        // getMediaSet360UIModel replaces a null photo path with an empty string,
                        // so length() never sees null here.
                        if (mediaSet360UIModel.getUrlImagePath().length() == 0) {
                            loggerUtils.log("UIStateModelManager", "doChecksForExistingMediaSet360 mediaSet360UIModel.urlImagePath.isEmpty() initial or repeat");
                            setInitialOrRepeatUploadStateModel(productId, type, subType);
                        } else {
                            loggerUtils.log("UIStateModelManager", "doChecksForExistingMediaSet360 urlImagePath not empty Interior with process(state = "
                                    + MediaSetState.StateType.UploadedState + ", type = " + type + ", " + mediaSet360UIModel.getUrlImagePath() + ")");
                            mediaSet360UIModel.getStateModelStore().dispatch(StateActions.of(new SetUploadedWithUrlAction(type, mediaSet360UIModel)));
                        }
                        break;
                    case "Video":
                        VideoModel videoFile = mediaSet360UIModel.getMediaSet360Model().getVideoFile();
                        // Counts as uploaded only when the video file exists and has a URL; a
                        // video file whose URL is null takes the initial-or-repeat path.
                        if ((videoFile != null ? videoFile.getVideoUrl() : null) != null) {
                            loggerUtils.log("UIStateModelManager", "doChecksForExistingMediaSet360 hasUploadedVideo == true Video with process(state = "
                                    + MediaSetState.StateType.UploadedState + ", type = " + type + ")");
                            mediaSet360UIModel.getStateModelStore().dispatch(StateActions.of(new SetUploadedWithRetryAction(type, mediaSet360UIModel)));
                        } else {
                            loggerUtils.log("UIStateModelManager", "doChecksForExistingMediaSet360 VIDEO initial or repeat");
                            // Mask 4 passes a null subType. Video keys and the Video branch of
                            // setInitialOrRepeatUploadStateModel do not use subType.
                            setInitialOrRepeatUploadStateModel$default(this, productId, type, null, 4, null);
                        }
                        break;
                    case "Exterior":
                        // Runs as the reducer given to dispatch, so it checks the state it
                        // receives. Polling starts only when that state is not already
                        // ProcessingState, which stops repeated checks on a store that is already
                        // processing from starting polling again. The returned ProcessingState
                        // keeps the type, image path and product-type triple and leaves the media
                        // set model null.
                        final class ExteriorChecksAction extends Lambda implements Function1 {
                            ExteriorChecksAction() {
                                super(1);
                            }

                            public final MediaSetState createState(MediaSetState intent) {
                                Intrinsics.checkNotNullParameter(intent, "$this$intent");
                                MediaSetState.StateType processingState = MediaSetState.StateType.ProcessingState;
                                if (intent.getStateType() != processingState) {
                                    loggerUtils.log("UIStateModelManager", "doChecksForExistingMediaSet360 Exterior startCheckStatus(" + productId + ", " + type + ", " + subType + ")");
                                    CheckStatusListener listener = getCheckStatusCallback();
                                    if (listener != null) {
                                        // Mask 8 selects the default isAi, so Exterior polling
                                        // always starts with isAi false.
                                        CheckStatusListener.DefaultImpls.startCheckStatus$default(listener, productId, type, subType, false, 8, null);
                                    }
                                }
                                Triple<Boolean, Boolean, Boolean> has360Type = mediaSet360UIModel.getHas360Type();
                                boolean hasOnlyVideoType = has360Type.getSecond() && !has360Type.getThird();
                                boolean hasOnlyARType = !has360Type.getSecond() && has360Type.getThird();
                                loggerUtils.log("UIStateModelManager", "doChecksForExistingMediaSet360 Exterior with process(state = " + processingState
                                        + ", type = " + type + ", " + mediaSet360UIModel.getUrlImagePath() + ", hasOnlyARType = " + hasOnlyARType
                                        + ", hasOnlyVideoType = " + hasOnlyVideoType + ")");
                                return new MediaSetState(processingState, type, mediaSet360UIModel.getUrlImagePath(), 0L, null, 0L, null,
                                        has360Type, false, null, 888, null);
                            }

                            @Override
                            public Object invoke(Object state) {
                                return createState((MediaSetState) state);
                            }
                        }
                        mediaSet360UIModel.getStateModelStore().dispatch(StateActions.of(new ExteriorChecksAction()));
                        break;
                }
            } else if (!Intrinsics.areEqual("ordered", mediaSet360UIModel.getUploadState())
                    && !Intrinsics.areEqual("done", mediaSet360UIModel.getUploadState())
                    && !Intrinsics.areEqual("delivered", mediaSet360UIModel.getUploadState())) {
                if (Intrinsics.areEqual("ai_procesing", mediaSet360UIModel.getUploadState())) {
                    // Uses the same guard as the Exterior check, keyed on AIProcessingState. Here
                    // polling starts with isAi true, and the new state also carries the media set
                    // model.
                    final class AiProcessingChecksAction extends Lambda implements Function1 {
                        AiProcessingChecksAction() {
                            super(1);
                        }

                        public final MediaSetState createState(MediaSetState intent) {
                            Intrinsics.checkNotNullParameter(intent, "$this$intent");
                            MediaSetState.StateType aiProcessingState = MediaSetState.StateType.AIProcessingState;
                            if (intent.getStateType() != aiProcessingState) {
                                loggerUtils.log("UIStateModelManager", "doChecksForExistingMediaSet360 ai_procesing State startCheckStatus(" + productId + ", " + type + ", " + subType + ")");
                                CheckStatusListener listener = getCheckStatusCallback();
                                if (listener != null) {
                                    listener.startCheckStatus(productId, type, subType, true);
                                }
                            }
                            Triple<Boolean, Boolean, Boolean> has360Type = mediaSet360UIModel.getHas360Type();
                            boolean hasOnlyVideoType = has360Type.getSecond() && !has360Type.getThird();
                            boolean hasOnlyARType = !has360Type.getSecond() && has360Type.getThird();
                            CollectionMediaSetModel collection = mediaSet360UIModel.getMediaSet360Model().getCollection();
                            Long collectionId = collection != null ? Long.valueOf(collection.getId()) : null;
                            loggerUtils.log("UIStateModelManager", "doChecksForExistingMediaSet360 ai_procesing State with process(" + aiProcessingState
                                    + ", " + type + ", " + mediaSet360UIModel.getUrlImagePath() + ", mediaSet360Model.collection.id = " + collectionId
                                    + ", hasOnlyARType = " + hasOnlyARType + ", hasOnlyVideoType = " + hasOnlyVideoType + ")");
                            return new MediaSetState(aiProcessingState, type, mediaSet360UIModel.getUrlImagePath(), 0L,
                                    mediaSet360UIModel.getMediaSet360Model(), 0L, null, has360Type, false, null, 872, null);
                        }

                        @Override
                        public Object invoke(Object state) {
                            return createState((MediaSetState) state);
                        }
                    }
                    mediaSet360UIModel.getStateModelStore().dispatch(StateActions.of(new AiProcessingChecksAction()));
                } else if (!Intrinsics.areEqual("draft", mediaSet360UIModel.getUploadState())) {
                    loggerUtils.log("UIStateModelManager", "doChecksForExistingMediaSet360 status = " + mediaSet360UIModel.getUploadState() + " not draft");
                    mediaSet360UIModel.getStateModelStore().dispatch(StateActions.of(new SetSubmittingWithMediaSetAction(type, mediaSet360UIModel)));
                }
            } else {
                // Delivery time comes from the video product list for Video and from the 360
                // product list for every other type. It is 0 when the media set is null or no
                // product id matches.
                loggerUtils.log("UIStateModelManager", "doChecksForExistingMediaSet360 STATUS = " + mediaSet360UIModel.getUploadState() + " -> SUBMITTED");
                MediaSetModel mediaSet360ForType = mediaSet360Manager.getMediaSet360ByType(productId, type, subType);
                long deliveryTimeOf360Product = Intrinsics.areEqual(type, "Video")
                        ? getVideoDeliveryTime(mediaSet360ForType)
                        : getExteriorDeliveryTime(mediaSet360ForType);
                Long collectionId = null;
                if (mediaSet360ForType != null) {
                    CollectionMediaSetModel collection = mediaSet360ForType.getCollection();
                    if (collection != null) {
                        collectionId = collection.getId();
                    }
                }
                loggerUtils.log("UIStateModelManager", "doChecksForExistingMediaSet360 submitted State with process(state = "
                        + MediaSetState.StateType.SubmittedState + ", type = " + type + ", " + mediaSet360UIModel.getUrlImagePath()
                        + ", mediaSet360Model.collection.id = " + collectionId + ", deliveryTimeOf360Product = " + deliveryTimeOf360Product + ")");
                mediaSet360UIModel.getStateModelStore().dispatch(StateActions.of(new SetSubmittedWithCollectionAction(type, mediaSet360UIModel, mediaSet360ForType, deliveryTimeOf360Product)));
            }
        } else {
            loggerUtils.log("UIStateModelManager", "doChecksForExistingMediaSet360 setInitialOrRepeatUploadStateModel(" + productId + ", " + type + ", " + subType + ")");
            Logger.errorf(" repeat call before doChecksForExistingMediaSet360");
            setInitialOrRepeatUploadStateModel(productId, type, subType);
        }

        loggerUtils.log("UIStateModelManager", "} doChecksForExistingMediaSet360");
    }

    /**
     * Searches the loaded 360 products in order for the one whose id equals the media set's
     * productId. With products 5 and 7 and a media set for product 7, it returns product 7's
     * delivery time; a null media set or an unmatched id such as 9 returns 0.
     */
    private long getExteriorDeliveryTime(MediaSetModel mediaSet360Model) {
        ProductCamera360Model found = null;
        for (ProductCamera360Model product : product360Manager.getProducts()) {
            if (mediaSet360Model != null && product.getId() == mediaSet360Model.getProductId()) {
                found = product;
                break;
            }
        }
        return found != null ? found.getDeliveryTime() : 0L;
    }

    /**
     * Runs the same lookup against the video product list and returns the same 0 for a null media
     * set or no match.
     */
    private long getVideoDeliveryTime(MediaSetModel mediaSet360Model) {
        VideoProductModel found = null;
        for (VideoProductModel product : (List<VideoProductModel>) videoProductManager.getProducts()) {
            if (mediaSet360Model != null && product.getId() == mediaSet360Model.getProductId()) {
                found = product;
                break;
            }
        }
        return found != null ? found.getDeliveryTime() : 0L;
    }

    /**
     * Snapshots what the status checks need for one productId, type and subType: the submit status
     * string, the store, the media set, a preview path, the product-type triple and whether any
     * video product exists. Calling getStateModelStore here can create the store and run setup,
     * which re-enters doChecksForExistingMediaSet360 before this snapshot is returned.
     */
    private MediaSet360UIModel getMediaSet360UIModel(long productId, String type, String subType) {
        loggerUtils.log("UIStateModelManager", "getMediaSet360UIModel(" + productId + ", " + type + ", " + subType + ")");
        // If this status is null, doChecksForExistingMediaSet360 and checkStatusAfterStabilize
        // treat it like any unknown status and show submitting.
        String uploadState = mediaSet360Manager.getSubmitState(productId, type, subType);
        StateStore stateModelStore = getStateModelStore(productId, type, subType);
        MediaSetModel mediaSet360Model = mediaSet360Manager.getMediaSet360ByType(productId, type, subType);
        String urlImagePath;
        if (Intrinsics.areEqual(type, "Video")) {
            // Null paths become empty strings, so callers can test length() and put the value
            // straight into a state.
            urlImagePath = mediaSet360Manager.getVideoPreviewPath(productId);
            if (urlImagePath == null) {
                urlImagePath = "";
            }
        } else {
            // Interior and Exterior both take their path from getPhotoPath2, keyed by type and
            // subType; only Video uses the product's preview path.
            urlImagePath = mediaSet360Manager.getPhotoPath2(productId, type, subType);
            if (urlImagePath == null) {
                urlImagePath = "";
            }
        }
        Triple<Boolean, Boolean, Boolean> has360Type = getHas360Type();
        // This value is what MediaSet360UIModel.isNeedRetry() later returns.
        boolean isVideoFlowActive = isVideoProductEnabled();
        return new MediaSet360UIModel(uploadState, stateModelStore, mediaSet360Model, urlImagePath, has360Type, isVideoFlowActive);
    }

    public static StateStore getStateModelStore$default(MediaSet360StateManager manager, long productId, String type, String subType, int mask, Object marker) {
        return manager.getStateModelStore(productId, type, (mask & 4) != 0 ? null : subType);
    }

    // (hasInterior, hasVideo, hasAR) for the loaded 360 products
    private Triple<Boolean, Boolean, Boolean> getHas360Type() {
        // Recomputed from the current 360 product list on every call. For example, products
        // [Interior, Exterior with exterior types [video]] give (true, true, false), and an
        // Exterior product whose exterior types are null counts as having none.
        List<ProductCamera360Model> products = product360Manager.getProducts();

        boolean hasInteriorTask = products.stream().anyMatch(product360Model -> Objects.equals(product360Model.getType(), "Interior"));
        boolean hasVideoTask = products.stream().anyMatch((product360Model) -> {
                    if (Objects.equals(product360Model.getType(), "Exterior")) {
                        List<String> exteriorTypes = product360Model.getV360ExteriorTypes();
                        if (exteriorTypes == null) {
                            exteriorTypes = CollectionsKt.emptyList();
                        }
                        return exteriorTypes.contains("video");
                    }
                    return false;
                });
        boolean hasArTask = products.stream().anyMatch((product360Model) -> {
                    if (Objects.equals(product360Model.getType(), "Exterior")) {
                        List<String> exteriorTypes = product360Model.getV360ExteriorTypes();
                        if (exteriorTypes == null) {
                            exteriorTypes = CollectionsKt.emptyList();
                        }
                        return exteriorTypes.contains("AR");
                    }
                    return false;
                });
        return new Triple<>(hasInteriorTask, hasVideoTask, hasArTask);
    }

    private boolean isVideoProductEnabled() {
        return videoProductManager.hasProducts();
    }

    public static void onErrorHappened$default(MediaSet360StateManager manager, long productId, String type, String error, String subType, int mask, Object marker) {
        manager.onErrorHappened(productId, type, error, (mask & 8) != 0 ? null : subType);
    }

    public static void setCollectionIdStateModel$default(MediaSet360StateManager manager, long productId, long collectionId, MediaSetModel mediaSet360Model, String type, String subType, int mask, Object marker) {
        manager.setCollectionIdStateModel(productId, collectionId, mediaSet360Model, type, (mask & 0x10) != 0 ? null : subType);
    }

    public static void setInitialOrRepeatUploadStateModel$default(MediaSet360StateManager manager, long productId, String type, String subType, int mask, Object marker) {
        manager.setInitialOrRepeatUploadStateModel(productId, type, (mask & 4) != 0 ? null : subType);
    }

    public static void setIsNeedRetryStateModel$default(MediaSet360StateManager manager, long productId, String type, String subType, int mask, Object marker) {
        manager.setIsNeedRetryStateModel(productId, type, (mask & 4) != 0 ? null : subType);
    }

    /**
     * Does nothing when no media set exists for the type. Otherwise it dispatches AI processing or
     * plain processing; both states carry the image path and the product-type triple, and only the
     * AI one keeps the media set model. Status polling is not started here.
     */
    public final void setProcessingState(long productId, String type, String subType, boolean isAi) {
        loggerUtils.log("UIStateModelManager", "setProcessingState(" + productId + ", " + type + ", " + subType + ", " + isAi + ")");
        loggerUtils.log("UIStateModelManager", "setProcessingState getMediaSet360UIModel(" + productId + ", " + type + ", " + subType + ")");
        MediaSet360UIModel mediaSet360UIModel = getMediaSet360UIModel(productId, type, subType);
        if (mediaSet360UIModel.getMediaSet360Model() != null) {
            if (isAi) {
                loggerUtils.log("UIStateModelManager", "setProcessingState AIProcessing");
                mediaSet360UIModel.getStateModelStore().dispatch(StateActions.of(new SetAIProcessingStateAction(type, mediaSet360UIModel)));
            } else {
                loggerUtils.log("UIStateModelManager", "setProcessingState Processing");
                mediaSet360UIModel.getStateModelStore().dispatch(StateActions.of(new SetProcessingStateAction(type, mediaSet360UIModel)));
            }
        }
    }

    /**
     * Progress updates are dropped while no media set exists for the type. The store is fetched
     * first, so on a first call it can be created and run setup before any progress is dispatched.
     */
    public final void setProgressStateModel(long productId, String type, int progress, String subType) {
        loggerUtils.log("UIStateModelManager", "setProgressStateModel(" + productId + ", " + type + ", " + progress + ", " + subType + ")");
        StateStore stateModelStore = getStateModelStore(productId, type, subType);
        loggerUtils.log("UIStateModelManager", "setProgressStateModel mediaSet360Manager.getMediaSet360Model(" + productId + ", " + type + ", " + subType + ")");
        if (mediaSet360Manager.getMediaSet360ByType(productId, type, subType) != null) {
            loggerUtils.log("UIStateModelManager", "setProgressStateModel uploading with " + progress + " percent");
            Logger.errorf("3.1.1 uploading with " + progress + " percent");
            String imagePath = "";
            String path;
            // Interior shows the local interior image file, Video its preview path and Exterior
            // its photo path. Any other type, or a null path, leaves imagePath empty.
            switch (type) {
                case "Interior":
                    imagePath = fileUtils.getInteriorImageFile(productId).toString();
                    break;
                case "Video":
                    path = mediaSet360Manager.getVideoPreviewPath(productId);
                    if (path != null) {
                        imagePath = path;
                    }
                    break;
                case "Exterior":
                    path = mediaSet360Manager.getPhotoPath2(productId, type, subType);
                    if (path != null) {
                        imagePath = path;
                    }
                    break;
            }
            stateModelStore.dispatch(StateActions.of(new SetUploadingProgressAction(type, imagePath, progress)));
        }
    }

    public final void setCheckStatusListener(CheckStatusListener listener) {
        this.checkStatusCallback = listener;
    }

    /**
     * Does nothing when no media set exists for the type. Otherwise submit state 2 shows
     * submitting with the photo path, and any other value shows submitted.
     */
    public final void setSubmitStateModel(long productId, String type, int submitState, String subType) {
        loggerUtils.log("UIStateModelManager", "setSubmitStateModel(" + productId + ", " + type + ", " + submitState + ", " + subType + ")");
        loggerUtils.log("UIStateModelManager", "setSubmitStateModel  getModelStore(" + productId + ", " + type + ", " + subType + ")");
        StateStore stateModelStore = getStateModelStore(productId, type, subType);
        loggerUtils.log("UIStateModelManager", "setSubmitStateModel  mediaSet360Manager.getMediaSet360Model(" + productId + ", " + type + ", " + subType + ")");
        MediaSetModel mediaSet360Model = mediaSet360Manager.getMediaSet360ByType(productId, type, subType);
        Triple<Boolean, Boolean, Boolean> has360Type = getHas360Type();
        boolean isVideoFlowActive = isVideoProductEnabled();
        if (mediaSet360Model != null) {
            loggerUtils.log("UIStateModelManager", "setSubmitStateModel mediaSet360Manager.getPhotoPath2(" + productId + ", " + type + ", " + subType + ")");
            String path = mediaSet360Manager.getPhotoPath2(productId, type, subType);
            // A null photo path becomes an empty string in both the submitting and the submitted
            // state.
            String photoPath = path == null ? "" : path;
            // 2 is SUBMIT_STATE_SUBMITTING
            if (submitState == 2) {
                loggerUtils.log("UIStateModelManager", "setSubmitStateModel state is submitting with status SUBMIT_STATE_SUBMITTING");
                Logger.errorf(" state is submitting with status SUBMIT_STATE_SUBMITTING");
                stateModelStore.dispatch(StateActions.of(new SetSubmittingWithFlagAction(type, photoPath, has360Type, isVideoFlowActive)));
            } else {
                loggerUtils.log("UIStateModelManager", "setSubmitStateModel state is submitted with status SUBMIT_STATE_SUBMITTED");
                Logger.errorf(" state is submitted with status SUBMIT_STATE_SUBMITTED");
                // Sets the status on the cached MediaSetModel instance itself, so every holder of
                // that same instance sees ordered from now on.
                mediaSet360Model.setStatus("ordered");
                long deliveryTimeOf360Product = Intrinsics.areEqual(type, "Video")
                        ? getVideoDeliveryTime(mediaSet360Model)
                        : getExteriorDeliveryTime(mediaSet360Model);
                stateModelStore.dispatch(StateActions.of(new SetSubmittedOrderedAction(type, photoPath, mediaSet360Model, deliveryTimeOf360Product)));
                // Only Interior reloads the media set after submission. It passes the collection
                // id, or null when the model has no collection.
                if (Intrinsics.areEqual(type, "Interior")) {
                    CollectionMediaSetModel collection = mediaSet360Model.getCollection();
                    loggerUtils.log("UIStateModelManager", "setSubmitStateModel status SUBMIT_STATE_SUBMITTED Interior mediaSet360Manager.reloadMediaSet360("
                            + productId + ", " + String.valueOf(collection != null ? Long.valueOf(collection.getId()) : null) + ")");
                    Logger.errorf(" state is reload must be call after mediaset submitted");
                    CollectionMediaSetModel reloadCollection = mediaSet360Model.getCollection();
                    mediaSet360Manager.reloadMediaSet360(productId, reloadCollection != null ? Long.valueOf(reloadCollection.getId()) : null);
                }
            }
        }
    }

    /**
     * With a media set present, upload status 3 shows uploaded with the photo path, status 2 shows
     * uploading at the per-type path, and any other value dispatches nothing. Without a media set,
     * initial or repeat upload is shown.
     */
    public final void setUploadStateModel(long productId, String type, int uploadStatus, String subType) {
        loggerUtils.log("UIStateModelManager", "setUploadStateModel(" + productId + ", " + type + ", " + uploadStatus + ", " + subType + ")");
        StateStore stateModelStore = getStateModelStore(productId, type, subType);
        loggerUtils.log("UIStateModelManager", "setUploadStateModel mediaSet360Manager.getMediaSet360Model(" + productId + ", " + type + ", " + subType + ")");
        MediaSetModel mediaSet360Model = mediaSet360Manager.getMediaSet360ByType(productId, type, subType);

        Triple<Boolean, Boolean, Boolean> has360Type = getHas360Type();

        boolean hasOnlyARType = !has360Type.getSecond() && has360Type.getThird();
        boolean hasOnlyVideoType = has360Type.getSecond() && !has360Type.getThird();

        if (mediaSet360Model != null) {
            loggerUtils.log("UIStateModelManager", "setUploadStateModel mediaset360 not null");
            loggerUtils.log("UIStateModelManager", "setUploadStateModel mediaSet360Manager.getPhotoPath2(" + productId + ", " + type + ", " + subType + ")");
            // The path is held in an ObjectRef that the action shares, so the action reads element
            // when it runs rather than when it is built. The uploading branch overwrites element
            // with the per-type path before dispatching.
            ObjectRef<String> imagePath = new ObjectRef<>();
            String photoPath = mediaSet360Manager.getPhotoPath2(productId, type, subType);
            imagePath.element = photoPath == null ? "" : photoPath;
            if (uploadStatus != 2) {
                if (uploadStatus == 3) {
                    loggerUtils.log("UIStateModelManager", "setUploadStateModel Uploaded state draft with 3");
                    Logger.errorf("3.1.4 Uploaded state draft with 3");
                    stateModelStore.dispatch(StateActions.of(new SetUploadedStateAction(type, imagePath, has360Type)));
                }
            } else {
                loggerUtils.log("UIStateModelManager", "setUploadStateModel Uploading state must be 0 percent");
                Logger.errorf("3.1.5  Uploading must be 0 percent");
                String uploadingPath = "";
                String path;
                switch (type) {
                    case "Interior":
                        uploadingPath = fileUtils.getInteriorImageFile(productId).toString();
                        break;
                    case "Video":
                        path = mediaSet360Manager.getVideoPreviewPath(productId);
                        if (path != null) {
                            uploadingPath = path;
                        }
                        break;
                    case "Exterior":
                        path = mediaSet360Manager.getPhotoPath2(productId, type, subType);
                        if (path != null) {
                            uploadingPath = path;
                        }
                        break;
                }
                imagePath.element = uploadingPath;
                stateModelStore.dispatch(StateActions.of(new SetUploadingStateAction(type, imagePath)));
            }
        } else {
            loggerUtils.log("UIStateModelManager", "setUploadStateModel set initial or repeat state");
            Logger.errorf("initial or repeat in method setUploadStateModel");
            setInitialOrRepeatUploadStateModel(productId, type, subType);
        }
    }

    /**
     * Dispatches uploading at progress 0 with the caller's path. Unlike setUploadStateModel, it
     * does not check for a media set first.
     */
    public final void setUploadingState(long productId, String type, String imagePath, String subType) {
        loggerUtils.log("UIStateModelManager", "setUploadingState(" + productId + ", " + type + ", " + imagePath + ", " + subType + ")");
        Logger.errorf("1.2. Uploading must be start 0 percent");
        getStateModelStore(productId, type, subType).dispatch(StateActions.of(new SetUploadingUrlStateAction(type, imagePath)));
    }

    /**
     * Returns true only when the exterior directory exists and holds a file whose name ends with
     * video.mp4, such as front_video.mp4. File.list() returns null when the path is not a readable
     * directory, which gives false.
     */
    public final boolean hasVideoInExteriorFolder(long productId, String subType) {
        File exteriorDir = fileUtils.getExteriorDir(productId, subType);
        String[] fileNames = exteriorDir.list();
        String videoFile = null;
        if (fileNames != null) {
            for (String fileName : fileNames) {
                if (fileName.endsWith("video.mp4")) {
                    videoFile = fileName;
                    break;
                }
            }
        }
        return exteriorDir.exists() && videoFile != null;
    }

    /**
     * Checks the video file named by productId and mediasetId; a null mediasetId is passed on as
     * an empty string.
     */
    public final boolean hasVideoInVideoFolder(long productId, Long mediasetId) {
        return fileUtils.getVideoFile(productId, String.valueOf(mediasetId == null ? "" : mediasetId)).exists();
    }

    /**
     * Any status other than ordered, done or delivered shows submitting. The submitted branch
     * takes delivery time from the video product list for Video and the 360 product list otherwise.
     */
    public final void checkStatusAfterStabilize(long productId, String type, String subType) {
        loggerUtils.log("UIStateModelManager", "checkMediaSet360StatusAfterStabilize(" + productId + ", " + type + ", " + subType + ")");
        loggerUtils.log("UIStateModelManager", "checkMediaSet360StatusAfterStabilize getMediaSet360UIModel(" + productId + ", " + type + ", " + subType + ")");

        // Unlike doChecksForExistingMediaSet360, this path does not check for a null media set or
        // a draft status, so a draft media set also shows submitting here.
        MediaSet360UIModel mediaSet360UIModel = getMediaSet360UIModel(productId, type, subType);

        if (!Intrinsics.areEqual("ordered", mediaSet360UIModel.getUploadState())
                && !Intrinsics.areEqual("done", mediaSet360UIModel.getUploadState())
                && !Intrinsics.areEqual("delivered", mediaSet360UIModel.getUploadState())) {
            loggerUtils.log("UIStateModelManager", "checkMediaSet360StatusAfterStabilize submitting state");
            mediaSet360UIModel.getStateModelStore().dispatch(StateActions.of(new SetSubmittingStateAction(type, mediaSet360UIModel)));
        } else {
            loggerUtils.log("UIStateModelManager", "checkMediaSet360StatusAfterStabilize submitted state with status = " + mediaSet360UIModel.getUploadState());
            MediaSetModel mediaSet360Model = mediaSet360Manager.getMediaSet360ByType(productId, type, subType);
            long deliveryTimeOf360Product = Intrinsics.areEqual(type, "Video")
                    ? getVideoDeliveryTime(mediaSet360Model)
                    : getExteriorDeliveryTime(mediaSet360Model);
            mediaSet360UIModel.getStateModelStore().dispatch(StateActions.of(new SetSubmittedStateAction(type, mediaSet360UIModel, mediaSet360Model, deliveryTimeOf360Product)));
        }
    }

    /**
     * Drops every store, so the next getStateModelStore call for any key builds a fresh store and
     * runs setup again. The listeners stay subscribed, but their refresh loops find nothing until
     * stores are recreated.
     */
    public final void cleanupCode() {
        loggerUtils.log("UIStateModelManager", "cleanupCode()");
        interiorStateStores.clear();
        videoStateStores.clear();
    }

    /**
     * Returns the store for a key and creates it on first use. Exterior keys include subType: (42,
     * Exterior, AR) gives 42_AR_Exterior. Other types drop it, so (42, Interior, any subType)
     * gives 42_Interior. Video goes to videoStateStores and everything else to
     * interiorStateStores.
     */
    public final StateStore getStateModelStore(long productId, String type, String subType) {
        String key;
        if (Intrinsics.areEqual(type, "Exterior")) {
            key = productId + "_" + subType + "_" + type;
        } else {
            key = productId + "_" + type;
        }

        StateStore stateModelStore = (Intrinsics.areEqual(type, "Video") ? videoStateStores : interiorStateStores).get(key);

        if (stateModelStore == null) {
            Triple<Boolean, Boolean, Boolean> has360Type = getHas360Type();
            boolean isVideoFlowActive = isVideoProductEnabled();
            // A new store starts in InitialState with the current product-type triple and video
            // flag, and setup replaces that state straight away.
            MediaSetState initializedState = new MediaSetState(
                    MediaSetState.StateType.InitialState,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    null,
                    has360Type,
                    isVideoFlowActive,
                    null,
                    638,
                    null
            );
            stateModelStore = new StateStore(initializedState);

            // The store must be in its map before setup runs. Setup's branches look the store up
            // again through this method, and without the put each lookup would create yet another
            // store and recurse.
            if (Intrinsics.areEqual(type, "Video")) {
                videoStateStores.put(key, stateModelStore);
            } else {
                interiorStateStores.put(key, stateModelStore);
            }
            setup(stateModelStore, productId, type, subType);
        }
        return stateModelStore;
    }

    public final CheckStatusListener getCheckStatusCallback() {
        return checkStatusCallback;
    }

    /**
     * Dispatches FailedState with the error text, the product-type triple and the video flag. If
     * the store does not exist yet, it is created first, so its setup runs just before the failure
     * overwrites it.
     */
    public final void onErrorHappened(long productId, String type, String error, String subType) {
        loggerUtils.log("UIStateModelManager", "onErrorHappened(" + productId + ", " + type + ", " + error + ", " + subType + ")");
        Triple<Boolean, Boolean, Boolean> has360Type = getHas360Type();
        boolean isVideoFlowActive = isVideoProductEnabled();
        boolean hasOnlyARType = !has360Type.getSecond() && has360Type.getThird();
        boolean hasOnlyVideoType = has360Type.getSecond() && !has360Type.getThird();
        StateStore stateModelStore = getStateModelStore(productId, type, subType);
        loggerUtils.log("UIStateModelManager", "onErrorHappened FailedState hasOnlyARType = " + hasOnlyARType + " hasOnlyVideoType = " + hasOnlyVideoType);
        stateModelStore.dispatch(StateActions.of(new SetFailedStateAction(type, error, has360Type, isVideoFlowActive)));
    }

    /**
     * Records the collection id, then makes sure the product's cached collection holds this media
     * set. With no cached collection, it creates one holding the id and a one-item list. With a
     * collection but no media set of this type, it appends the given media set. When both already
     * exist nothing is added, and a collection whose media set list is null is left as it is.
     */
    public final void setCollectionIdStateModel(long productId, long collectionId, MediaSetModel mediaSet360Model, String type, String subType) {
        loggerUtils.log("UIStateModelManager", "setCollectionIdStateModel(" + productId + ",\n" + collectionId + ",\n[" + mediaSet360Model + "];\n" + type + ",\n" + subType + ")");
        loggerUtils.log("UIStateModelManager", "setCollectionIdStateModel mediaSet360Manager.setCollectionId2(" + productId + ", " + collectionId + ")");
        mediaSet360Manager.setCollectionId2(productId, collectionId);
        CollectionsModelCamera360 collectionModel = (CollectionsModelCamera360) mediaSet360Manager.getCollectionsById().get(productId);
        MediaSetModel mediaSet360ForType = mediaSet360Manager.getMediaSet360ByType(productId, type, subType);
        if (collectionModel == null) {
            loggerUtils.log("UIStateModelManager", "setCollectionIdStateModel collectionModel == null");
            mediaSet360Manager.getCollectionsById().put(productId,
                    new CollectionsModelCamera360(collectionId, "", new ArrayList<>(Arrays.asList(mediaSet360Model))));
        } else if (mediaSet360ForType == null) {
            loggerUtils.log("UIStateModelManager", "setCollectionIdStateModel mediaSet360ForType == null");
            List<MediaSetModel> mediasets = collectionModel.getMediasets();
            if (mediasets != null) {
                mediasets.add(mediaSet360Model);
            }
        }
    }

    /**
     * Chooses between a fresh start and a repeat upload from local files. Interior checks the
     * interior image file, Video checks the file for its video id, and Exterior looks for a
     * video.mp4 in its folder. type must not be null, since switching on a null String throws
     * NullPointerException; an unknown type dispatches nothing.
     */
    public final void setInitialOrRepeatUploadStateModel(long productId, String type, String subType) {
        loggerUtils.log("UIStateModelManager", "setInitialOrRepeatUploadStateModel(" + productId + ", " + type + ", " + subType + ")");
        StateStore stateModelStore = getStateModelStore(productId, type, subType);

        File doesInterior360FileExists = fileUtils.getInteriorImageFile(productId);
        Triple<Boolean, Boolean, Boolean> has360Type = getHas360Type();
        boolean isVideoFlowActive = isVideoProductEnabled();
        boolean hasOnlyARType = !has360Type.getSecond() && has360Type.getThird();
        boolean hasOnlyVideoType = has360Type.getSecond() && !has360Type.getThird();
        loggerUtils.log("UIStateModelManager", "setInitialOrRepeatUploadStateModel hasOnlyARType = " + hasOnlyARType + " hasOnlyVideoType = " + hasOnlyVideoType);
        switch (type) {
            case "Interior":
                Logger.errorf("method is repeat called");
                if (doesInterior360FileExists.exists()) {
                    loggerUtils.log("UIStateModelManager", "setInitialOrRepeatUploadStateModel Interior RepeatUploadState localImagePath = " + doesInterior360FileExists.getAbsolutePath());
                    stateModelStore.dispatch(StateActions.of(new SetRepeatUploadFileStateAction(type, doesInterior360FileExists)));
                } else {
                    loggerUtils.log("UIStateModelManager", "setInitialOrRepeatUploadStateModel Interior InitialState");
                    stateModelStore.dispatch(StateActions.of(new SetInitialStateAction(type, has360Type)));
                }
                break;
            case "Video": {
                String previewPath = mediaSet360Manager.getVideoPreviewPath(productId);
                String videoPreviewPath = previewPath == null ? "" : previewPath;
                // The Video media set is looked up with a null subType, whatever subType the
                // caller passed.
                MediaSetModel mediaSet360Model = mediaSet360Manager.getMediaSet360ByType(productId, type, null);
                // Without a media set or a video file the id stays empty, and the video file path
                // is built from that empty id.
                Object videoId = "";
                if (mediaSet360Model != null) {
                    VideoModel videoFile = mediaSet360Model.getVideoFile();
                    if (videoFile != null) {
                        videoId = videoFile.getId();
                    }
                }
                String videoFilePath = fileUtils.getVideoFilePath(productId, String.valueOf(videoId));
                VideoModel videoFile;
                Long mediasetId;
                if (mediaSet360Model != null && (videoFile = mediaSet360Model.getVideoFile()) != null) {
                    mediasetId = videoFile.getId();
                } else {
                    mediasetId = null;
                }
                // Offers repeat upload only when a local video file exists for this product and
                // video id; otherwise the video flow starts from the initial state.
                if (hasVideoInVideoFolder(productId, mediasetId)) {
                    loggerUtils.log("UIStateModelManager", "setInitialOrRepeatUploadStateModel Video RepeatUploadState checkHasVideoInVideoFolder");
                    stateModelStore.dispatch(StateActions.of(new SetRepeatUploadWithFlagAction(type, videoPreviewPath, isVideoFlowActive, videoFilePath)));
                } else {
                    loggerUtils.log("UIStateModelManager", "setInitialOrRepeatUploadStateModel Video InitialState");
                    stateModelStore.dispatch(StateActions.of(new SetInitialStateRetryAction(type, isVideoFlowActive)));
                }
                break;
            }
            case "Exterior": {
                String path = mediaSet360Manager.getPhotoPath2(productId, type, subType);
                String photoPath = path == null ? "" : path;
                if (hasVideoInExteriorFolder(productId, subType)) {
                    loggerUtils.log("UIStateModelManager", "setInitialOrRepeatUploadStateModel Exterior RepeatUploadState checkHasVideoInExteriorFolder");
                    stateModelStore.dispatch(StateActions.of(new SetRepeatUploadStateAction(type, photoPath, has360Type)));
                } else {
                    loggerUtils.log("UIStateModelManager", "setInitialOrRepeatUploadStateModel Exterior InitialState");
                    // AR files are cleared only on the way to the initial state for subType AR,
                    // never when a repeat upload is possible.
                    if (Intrinsics.areEqual(subType, "AR")) {
                        fileUtils.clearArFiles(productId);
                    }
                    stateModelStore.dispatch(StateActions.of(new SetInitialStateWithFlagAction(type, has360Type)));
                }
                break;
            }
        }
    }

    /**
     * If the media set load failed, shows initial or repeat upload; otherwise dispatches
     * LoadingState. The store is fetched first, so on a first call its setup runs before either
     * dispatch.
     */
    public final void setIsNeedRetryStateModel(long productId, String type, String subType) {
        loggerUtils.log("UIStateModelManager", "setIsNeedRetryStateModel(" + productId + ", " + type + ", " + subType + ")");
        StateStore stateModelStore = getStateModelStore(productId, type, subType);
        if (mediaSet360Manager.isMediaSetFailed(productId)) {
            loggerUtils.log("UIStateModelManager", "setIsNeedRetryStateModel set InitialOrRepeatUploadState");
            setInitialOrRepeatUploadStateModel(productId, type, subType);
        } else {
            loggerUtils.log("UIStateModelManager", "setIsNeedRetryStateModel set LoadingState");
            stateModelStore.dispatch(StateActions.of(new SetLoadingStateRetryAction(type)));
        }
    }

    /**
     * Holds no state or members; the public constructor delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Read-only snapshot built by getMediaSet360UIModel. Because it is a non-static inner class,
     * each instance also holds a reference to its enclosing manager.
     */
    public final class MediaSet360UIModel {
        private final String uploadState;
        private final StateStore stateModelStore;
        private final MediaSetModel mediaSet360Model;
        private final String urlImagePath;
        private final Triple<Boolean, Boolean, Boolean> has360Type;
        private final boolean needsRetry;

        public MediaSet360UIModel(String uploadState, StateStore stateModelStore, MediaSetModel mediaSet360Model, String urlImagePath,
                Triple<Boolean, Boolean, Boolean> has360Type, boolean needsRetry) {
            this.uploadState = uploadState;
            this.stateModelStore = stateModelStore;
            this.mediaSet360Model = mediaSet360Model;
            this.urlImagePath = urlImagePath;
            this.has360Type = has360Type;
            this.needsRetry = needsRetry;
        }

        public final Triple<Boolean, Boolean, Boolean> getHas360Type() {
            return has360Type;
        }

        public final boolean isNeedRetry() {
            return needsRetry;
        }

        public final MediaSetModel getMediaSet360Model() {
            return mediaSet360Model;
        }

        public final StateStore getStateModelStore() {
            return stateModelStore;
        }

        public final String getUploadState() {
            return uploadState;
        }

        public final String getUrlImagePath() {
            return urlImagePath;
        }

        /**
         * Prints the media set's collection id, source and status (null when there is no media
         * set) rather than the whole model, and names the store only as modelStore.
         */
        @Override
        public String toString() {
            CollectionMediaSetModel collection;
            Long collectionId;
            if (mediaSet360Model != null && (collection = mediaSet360Model.getCollection()) != null) {
                collectionId = collection.getId();
            } else {
                collectionId = null;
            }
            String source = mediaSet360Model != null ? mediaSet360Model.getSource() : null;
            String status = mediaSet360Model != null ? mediaSet360Model.getStatus() : null;
            boolean hasOnlyARType = !has360Type.getSecond() && has360Type.getThird();
            boolean hasOnlyVideoType = has360Type.getSecond() && !has360Type.getThird();
            return "MediaSet360UIModel {uploadState = " + uploadState
                    + "}; stateModelStore = modelStore; mediaSet360 = [collection.id = " + collectionId + "; source = " + source
                    + "; status = " + status + "]; urlImagePath = " + urlImagePath + "; has360Type = " + has360Type + "; hasOnlyARType = "
                    + hasOnlyARType + "; hasOnlyVideoType = " + hasOnlyVideoType + "; ";
        }
    }

    /**
     * Callback set through setCheckStatusListener. It is called with isAi true from the
     * AI-processing check and with the default false from the Exterior check.
     */
    public interface CheckStatusListener {
        void startCheckStatus(long productId, String type, String subType, boolean isAi);

        abstract class DefaultImpls {
            /**
             * Rejects a non-null marker with UnsupportedOperationException, and uses isAi false
             * when bit 8 of mask is set.
             */
            public static void startCheckStatus$default(CheckStatusListener listener, long productId, String type, String subType, boolean isAi, int mask, Object marker) {
                if (marker != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startCheckStatus");
                }
                listener.startCheckStatus(productId, type, subType, (mask & 8) != 0 ? false : isAi);
            }
        }
    }
}
