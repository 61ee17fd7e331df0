/*
 * Decides which 360-degree capture screen to open for a product type and media set, after making
 * sure the product catalogue held by Product360Manager is current. start stores the request in
 * fields, then either routes at once or shows a progress dialog and loads; the listener subscribed
 * in the constructor resumes through proceedAfterProductsLoaded when loading succeeds or fails.
 * That method narrows the products to the requested type and, when exactly one fits, opens an
 * interior camera preview or an exterior video or AR camera directly, otherwise the generic
 * startProductCamera360 screen. The inProgress flag ties start to the listener, and start ignores
 * new requests while one is waiting.
 */
package app.camera360;

import kotlin.Unit;

import app.mediaset2.AnalyticsTracker;
import app.mediaset2.Product360Manager;

import app.navigation.ActivityNavigator;

import app.camera10.CameraOpenHelper;
import app.camera10.CameraWifiConnection;
import app.camera10.PhotoType;

import app.flavor.AppEnvironment;

import android.content.Intent;

import com.brinedex.data.models.mediaset.CollectionMediaSetModel;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.misc.MediaSetProductDataModel;
import com.brinedex.data.models.product.Backdrop;
import com.brinedex.data.models.product.ProductCamera360Model;
import com.brinedex.misc.extensions.ActivityExtensionsKt;
import com.brinedex.ui.activities.ExteriorAr360Activity;
import com.brinedex.ui.activities.ExteriorCamera360Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import dialogs.DialogManager;

import app.products.ProductListCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import javax.inject.Inject;

/**
 * Holds one pending request between start and the load callbacks; build it through the injected
 * constructor, which also subscribes to the product manager.
 */
public final class Product360Coordinator {

    /**
     * Values handed to start's callback when an exterior request cannot run on this device:
     * VIDEO_CAMERA when video is asked for without a rotation sensor, AR when the platform check
     * fails.
     */
    public enum CaptureMode {
        AR,
        VIDEO_CAMERA,
        SUPPORT,
    }

    /**
     * Opens the exterior 360 video camera through cameraOpenHelper, giving it a launcher that
     * carries every argument as an Intent extra; backdropId may be null.
     */
    private void openExteriorCamera360(String dimension, long idProduct, int countImage, MediaSetModel mediaSet, boolean submitOriginalMediaSet, Long backdropId) {
        CameraOpenHelper cameraOpenHelper = this.cameraOpenHelper;
        // Fixed to Exterior because only routeExteriorProduct reaches this method, and that is
        // called only for the Exterior product type.
        String stringChecked = "Exterior";
        // Captures the method's arguments; no Intent is built or started until
        // checkCameraConditions calls invoke.
        final class LaunchExteriorCamera360 extends Lambda implements Function0 {
            LaunchExteriorCamera360() {
                super(0);
            }

            public final void launch() {
                Intent intent = new Intent(Product360Coordinator.this.getCameraWrapper().getActivity(), ExteriorCamera360Activity.class);
                intent.putExtra("ID_PRODUCT_KEY", idProduct);
                intent.putExtra("COUNT_IMAGE_KEY", countImage);
                intent.putExtra("DIMENSIONS_MEDIASET_KEY", dimension);
                intent.putExtra("MEDIASET_KEY", mediaSet);
                intent.putExtra("KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET", submitOriginalMediaSet);
                // BACK_DROP_ID_KEY is written only for a known backdrop, so the receiving screen
                // sees no extra rather than a made-up id when there is none.
                Long backdrop = backdropId;
                if (backdrop != null) {
                    intent.putExtra("BACK_DROP_ID_KEY", backdrop.longValue());
                }
                Product360Coordinator.this.getCameraWrapper().startActivity(intent);
            }

            @Override
            public Object invoke() {
                launch();
                return Unit.INSTANCE;
            }
        }
        // Here PhotoType.VIDEO_360 goes with true, while the AR path passes AR_360 with false.
        cameraOpenHelper.checkCameraConditions(dimension, stringChecked, PhotoType.VIDEO_360, true, new LaunchExteriorCamera360());
    }

    /**
     * Same flow as openExteriorCamera360 but for the AR screen, adding the product's maximal
     * horizontal tilt, which may be null.
     */
    private void openExteriorAr360(String dimension, long idProduct, int countImage, Integer horizontalTilt, MediaSetModel mediaSet, boolean submitOriginalMediaSet, Long backdropId) {
        CameraOpenHelper cameraOpenHelper = this.cameraOpenHelper;
        String stringChecked = "Exterior";
        final class LaunchExteriorAr360 extends Lambda implements Function0 {
            LaunchExteriorAr360() {
                super(0);
            }

            public final void launch() {
                Intent intent = new Intent(Product360Coordinator.this.getCameraWrapper().getActivity(), ExteriorAr360Activity.class);
                intent.putExtra("ID_PRODUCT_KEY", idProduct);
                intent.putExtra("COUNT_IMAGE_KEY", countImage);
                intent.putExtra("MEDIASET_KEY", mediaSet);
                intent.putExtra("DIMENSIONS_MEDIASET_KEY", dimension);
                // horizontalTilt is an Integer, so this resolves to the Serializable overload of
                // putExtra and a null tilt is stored as a null extra instead of failing on
                // unboxing.
                intent.putExtra("HORIZONTAL_TILT_KEY", horizontalTilt);
                intent.putExtra("KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET", submitOriginalMediaSet);
                Long backdrop = backdropId;
                if (backdrop != null) {
                    intent.putExtra("BACK_DROP_ID_KEY", backdrop.longValue());
                }
                Product360Coordinator.this.getCameraWrapper().startActivity(intent);
            }

            @Override
            public Object invoke() {
                launch();
                return Unit.INSTANCE;
            }
        }
        cameraOpenHelper.checkCameraConditions(dimension, stringChecked, PhotoType.AR_360, false, new LaunchExteriorAr360());
    }

    /**
     * Routes one exterior product: with zero or one backdrop it opens a camera directly, with two
     * or more it passes the product id and all backdrops to startProductCamera360 instead.
     * Example: backdrops holding one entry with id 7 and cameraType video give backdropId 7, log
     * the branding event, then open the video camera.
     */
    private void routeExteriorProduct(ProductCamera360Model product, String type, String cameraType, MediaSetModel mediaSet, boolean submitOriginalMediaSet) {
        Long backdropId;
        Backdrop backdrop;
        Long id;
        List<Backdrop> backdrops = product.getBackdrops();
        // A null backdrop list counts as zero, so a product without backdrops still opens the
        // camera directly with no backdrop id.
        int countSave = backdrops != null ? backdrops.size() : 0;
        int i = 1;
        // backdropId takes the first backdrop's id only when there is exactly one; with none, or a
        // null first entry, it stays null.
        if (countSave == 0 || countSave == 1) {
            List<Backdrop> backdropList = product.getBackdrops();
            if (countSave != 0 && backdropList != null && (backdrop = backdropList.get(0)) != null) {
                id = backdrop.getId();
            } else {
                id = null;
            }
            backdropId = id;
        } else {
            backdropId = null;
        }
        // i is always 1, so this repeats the zero-or-one test above.
        if (countSave == 0 || countSave == i) {
            if (backdropId != null) {
                logBackdropSelection(backdropId.longValue(), type);
            }
            // Only the exact string video selects the video camera; any other value, null
            // included, takes the AR camera.
            boolean isVideo = Intrinsics.areEqual(cameraType, "video");
            String dims = product.getDimensions();
            long productId = product.getId();
            int countImage = product.getImagesCount();
            if (isVideo) {
                openExteriorCamera360(dims, productId, countImage, mediaSet, submitOriginalMediaSet, backdropId);
                return;
            } else {
                openExteriorAr360(dims, productId, countImage, product.getMaximalHorizontalTilt(), mediaSet, submitOriginalMediaSet, backdropId);
                return;
            }
        }
        // Reached only with two or more backdrops; no backdrop event is logged on this path.
        this.activityNavigator.startProductCamera360(this.cameraWrapper, type, mediaSet, cameraType, submitOriginalMediaSet, Long.valueOf(product.getId()), product.getBackdrops());
    }

    /**
     * Interior counterpart of routeExteriorProduct with the same zero-or-one backdrop rule, but it
     * opens the camera preview with a MediaSetProductDataModel instead of a 360 screen.
     */
    private void routeInteriorProduct(ProductCamera360Model product, String type, MediaSetModel mediaSet, String mediaSetName, boolean submitOriginalMediaSet) {
        Long backdropId;
        Backdrop backdrop;
        Long id;
        List<Backdrop> backdrops = product.getBackdrops();
        Long idCollection = null;
        int i = backdrops != null ? backdrops.size() : 0;
        if (i != 0 && i != 1) {
            backdropId = null;
        } else {
            List<Backdrop> backdropList = product.getBackdrops();
            if (i != 0 && backdropList != null && (backdrop = backdropList.get(0)) != null) {
                id = backdrop.getId();
            } else {
                id = null;
            }
            backdropId = id;
        }
        if (i != 0 && i != 1) {
            // On the interior path the camera type is passed as null.
            this.activityNavigator.startProductCamera360(this.cameraWrapper, type, mediaSet, null, submitOriginalMediaSet, (long) product.getId(), product.getBackdrops());
            return;
        }
        if (backdropId != null) {
            logBackdropSelection(backdropId.longValue(), type);
        }
        long productId = product.getId();
        String dims = product.getDimensions();
        long mediaSetId = mediaSet.getId();
        // idCollection stays null when the media set belongs to no collection.
        CollectionMediaSetModel collection = mediaSet.getCollection();
        if (collection != null) {
            idCollection = Long.valueOf(collection.getId());
        }
        // Bundles the product id, dimensions, media set id and name, and the optional collection
        // and backdrop ids into one model for the preview.
        MediaSetProductDataModel mediaSetProductData = new MediaSetProductDataModel((int) productId, dims, mediaSetId, mediaSetName, idCollection, backdropId);
        // The camera Wi-Fi connection state is read at the moment of launch and passed along with
        // a fixed -1.
        this.activityNavigator.startCameraPreview(this.cameraWrapper, this.cameraWifiManager.isConnectedToCamera(), mediaSetProductData, submitOriginalMediaSet, -1);
    }

    // Bits of mask mark the parameters left at their defaults.
    public static void start$default(Product360Coordinator coordinator, DialogManager dialogHelper, String type, MediaSetModel model, boolean submitOriginalMediaSet, String cameraType, Function1 captureModeCallback, int mask, Object marker) {
        // Example: mask 56 has all three bits set, so submitOriginalMediaSet becomes false and
        // cameraType and captureModeCallback become null; mask 0 keeps every argument as given.
        if ((mask & 8) != 0) {
            submitOriginalMediaSet = false;
        }
        if ((mask & 16) != 0) {
            cameraType = null;
        }
        if ((mask & 32) != 0) {
            captureModeCallback = null;
        }
        // marker plays no part; only mask decides which arguments are replaced.
        coordinator.start(dialogHelper, type, model, submitOriginalMediaSet, cameraType, captureModeCallback);
    }

    /**
     * Sends a ProductEvents analytics event naming the chosen backdrop; any type other than
     * Interior is reported as exterior. Example: id 12 with type Exterior gives Selected exterior
     * branding - 12.
     */
    private final void logBackdropSelection(long backdropId, String type) {
        String display;
        String selection;
        if (Intrinsics.areEqual(type, "Interior")) {
            selection = "Selected interior branding - %s";
        } else {
            selection = "Selected exterior branding - %s";
        }
        display = String.format(selection, Arrays.copyOf(new Object[]{Long.valueOf(backdropId)}, 1));
        Intrinsics.checkNotNullExpressionValue(display, "format(...)");
        this.analyticsManager.trackEvent("ProductEvents", display);
    }

    /**
     * Same pattern as logBackdropSelection for the chosen product; it is called only in the
     * single-product branch of proceedAfterProductsLoaded.
     */
    private final void logProductSelection(long productId, String type) {
        String display;
        String selection;
        if (Intrinsics.areEqual(type, "Interior")) {
            selection = "Selected interior product - %s";
        } else {
            selection = "Selected exterior product - %s";
        }
        display = String.format(selection, Arrays.copyOf(new Object[]{Long.valueOf(productId)}, 1));
        Intrinsics.checkNotNullExpressionValue(display, "format(...)");
        this.analyticsManager.trackEvent("ProductEvents", display);
    }

    private final app.camera10.ActivityNavigator cameraWrapper;
    /**
     * Set by start and cleared at the top of proceedAfterProductsLoaded; while true, start drops
     * new requests and the listener acts on load results.
     */
    private boolean inProgress;
    private final AnalyticsTracker analyticsManager;
    /**
     * Kept from the latest start so the listener can dismiss that call's progress dialog.
     */
    private DialogManager dialogHelper;
    private CameraOpenHelper cameraOpenHelper;
    private final ActivityNavigator activityNavigator;
    private final Product360Manager product360Manager;
    private final ProductListCallback productListener;
    /**
     * Request state copied in start and read by proceedAfterProductsLoaded; a null mediaSet makes
     * every routing branch open nothing.
     */
    private MediaSetModel mediaSet;
    private boolean submitOriginalMediaSet;
    private CameraWifiConnection cameraWifiManager;
    private String productType;
    /**
     * Camera type from start; it may be null.
     */
    private String mediaType;

    /**
     * Used by the launcher classes to reach the activity that builds their Intents and to start
     * them.
     */
    public final app.camera10.ActivityNavigator getCameraWrapper() {
        return this.cameraWrapper;
    }

    /**
     * Runs after start when the catalogue is fresh, or from the listener once loading ends or
     * fails. Example: with mediaType video and three Exterior products of which only one lists
     * video in its exterior types, that one product is routed to the video camera; two such
     * matches would open the generic screen instead.
     */
    public final void proceedAfterProductsLoaded() {
        String name;
        // Cleared first so a later start is accepted even when no branch below opens a screen.
        this.inProgress = false;
        // An unloaded catalogue, such as after a load error, falls through to the generic screen
        // at the end.
        if (this.product360Manager.isLoaded()) {
            List<ProductCamera360Model> products = this.product360Manager.getProducts();
            ArrayList matchingProducts = new ArrayList();
            Iterator it = products.iterator();
            while (it.hasNext()) {
                ProductCamera360Model candidate = (ProductCamera360Model) it.next();
                // Exact string match of each product's type against the requested type.
                if (Intrinsics.areEqual(candidate.getType(), this.productType)) {
                    matchingProducts.add(candidate);
                }
            }
            List<ProductCamera360Model> selectedProducts = matchingProducts;
            // No product of this type: open the generic screen with no product id and no
            // backdrops.
            if (selectedProducts.isEmpty()) {
                MediaSetModel currentMediaSet = this.mediaSet;
                if (currentMediaSet != null) {
                    this.activityNavigator.startProductCamera360(this.cameraWrapper, this.productType, currentMediaSet, this.mediaType, false, null, null);
                }
            } else if (selectedProducts.size() == 1) {
                ProductCamera360Model product = selectedProducts.get(0);
                MediaSetModel namedMediaSet = this.mediaSet;
                if (namedMediaSet != null) {
                    name = namedMediaSet.getName();
                } else {
                    name = null;
                }
                String mediaSetName = name;
                if (mediaSetName != null) {
                    logProductSelection(product.getId(), this.productType);
                    String currentType = this.productType;
                    // A single product of a type other than Interior or Exterior is logged but
                    // opens nothing.
                    if (Intrinsics.areEqual(currentType, "Interior")) {
                        MediaSetModel currentMediaSet = this.mediaSet;
                        if (currentMediaSet != null) {
                            routeInteriorProduct(product, this.productType, currentMediaSet, mediaSetName, this.submitOriginalMediaSet);
                        }
                    } else if (Intrinsics.areEqual(currentType, "Exterior")) {
                        // Video and non-video take the same call here; the camera choice is made
                        // inside routeExteriorProduct from mediaType.
                        if (Intrinsics.areEqual(this.mediaType, "video")) {
                            MediaSetModel currentMediaSet = this.mediaSet;
                            if (currentMediaSet != null) {
                                routeExteriorProduct(product, this.productType, this.mediaType, currentMediaSet, this.submitOriginalMediaSet);
                            }
                        } else {
                            MediaSetModel currentMediaSet = this.mediaSet;
                            if (currentMediaSet != null) {
                                routeExteriorProduct(product, this.productType, this.mediaType, currentMediaSet, this.submitOriginalMediaSet);
                            }
                        }
                    }
                }
            } else if (Intrinsics.areEqual(this.productType, "Exterior")) {
                List exteriorMatches = new ArrayList();
                Iterator exteriorIterator = selectedProducts.iterator();
                while (exteriorIterator.hasNext()) {
                    Object element = exteriorIterator.next();
                    ProductCamera360Model candidate = (ProductCamera360Model) element;
                    // A missing types list is treated as empty, so that product never matches.
                    List<String> v360ExteriorTypes = candidate.getV360ExteriorTypes();
                    if (v360ExteriorTypes == null) {
                        v360ExteriorTypes = new ArrayList();
                    }
                    // Empty type entries are dropped before matching the media type.
                    CollectionsKt.removeAll(v360ExteriorTypes, NonEmptyStringFilter.instance);
                    if (CollectionsKt.contains((Iterable) v360ExteriorTypes, this.mediaType)) {
                        exteriorMatches.add(element);
                    }
                }
                List<ProductCamera360Model> productsExteriorFiltered = exteriorMatches;
                // Zero or several matches open the generic screen; exactly one is routed without
                // the product event and without the media set name check of the single-product
                // branch.
                if (productsExteriorFiltered.size() != 1) {
                    MediaSetModel currentMediaSet = this.mediaSet;
                    if (currentMediaSet != null) {
                        this.activityNavigator.startProductCamera360(this.cameraWrapper, this.productType, currentMediaSet, this.mediaType, false, null, null);
                    }
                } else {
                    ProductCamera360Model exteriorProduct = productsExteriorFiltered.get(0);
                    if (Intrinsics.areEqual(this.mediaType, "video")) {
                        MediaSetModel currentMediaSet = this.mediaSet;
                        if (currentMediaSet != null) {
                            routeExteriorProduct(exteriorProduct, this.productType, this.mediaType, currentMediaSet, this.submitOriginalMediaSet);
                        }
                    } else {
                        MediaSetModel currentMediaSet = this.mediaSet;
                        if (currentMediaSet != null) {
                            routeExteriorProduct(exteriorProduct, this.productType, this.mediaType, currentMediaSet, this.submitOriginalMediaSet);
                        }
                    }
                }
            } else {
                MediaSetModel currentMediaSet = this.mediaSet;
                if (currentMediaSet != null) {
                    this.activityNavigator.startProductCamera360(this.cameraWrapper, this.productType, currentMediaSet, this.mediaType, false, null, null);
                }
            }
        } else {
            MediaSetModel currentMediaSet = this.mediaSet;
            if (currentMediaSet != null) {
                this.activityNavigator.startProductCamera360(this.cameraWrapper, this.productType, currentMediaSet, this.mediaType, false, null, null);
            }
        }
    }

    /**
     * Subscribes its own listener to product360Manager during construction, so load results reach
     * this instance without further setup.
     */
    @Inject
    public Product360Coordinator(Product360Manager product360Manager, ActivityNavigator activityNavigator, app.camera10.ActivityNavigator wrapper, CameraWifiConnection cameraWifiManager, CameraOpenHelper cameraOpenHelper, AnalyticsTracker analyticsManager) {
        Intrinsics.checkNotNullParameter(product360Manager, "product360Manager");
        Intrinsics.checkNotNullParameter(activityNavigator, "activityNavigator");
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        Intrinsics.checkNotNullParameter(cameraWifiManager, "cameraWifiManager");
        Intrinsics.checkNotNullParameter(cameraOpenHelper, "cameraOpenHelper");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        this.product360Manager = product360Manager;
        this.activityNavigator = activityNavigator;
        this.cameraWrapper = wrapper;
        this.cameraWifiManager = cameraWifiManager;
        this.cameraOpenHelper = cameraOpenHelper;
        this.analyticsManager = analyticsManager;
        // productType starts as an empty string; the other request fields stay null until start
        // runs.
        this.productType = "";
        // Reads inProgress and dialogHelper from the coordinator at callback time, so it only acts
        // for a request that start has begun.
        this.productListener = new ProductListCallback() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onProductsChanged(List products) {
                ProductListCallback.DefaultImpls.onProductsChanged(this, products);
            }

            // Success and error take the same path: dismiss the dialog, then route, leaving
            // proceedAfterProductsLoaded to check isLoaded itself.
            @Override
            public void onProductsLoaded(List loadedProducts) {
                Intrinsics.checkNotNullParameter(loadedProducts, "loadedProducts");
                if (inProgress) {
                    DialogManager dialog = dialogHelper;
                    if (dialog != null) {
                        dialog.dismissProgress();
                    }
                    proceedAfterProductsLoaded();
                }
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                if (inProgress) {
                    DialogManager dialog = dialogHelper;
                    if (dialog != null) {
                        dialog.dismissProgress();
                    }
                    proceedAfterProductsLoaded();
                }
            }
        };
        this.product360Manager.subscribe(this.productListener);
    }

    /**
     * Entry point for a capture request. Exterior requests the device cannot serve are answered
     * only through captureModeCallback; otherwise the request is stored and routed, loading the
     * catalogue first when it is stale.
     */
    public final void start(DialogManager dialogHelper, String type, MediaSetModel model, boolean submitOriginalMediaSet, String cameraType, Function1 captureModeCallback) {
        Intrinsics.checkNotNullParameter(dialogHelper, "dialogHelper");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(model, "model");
        if (Intrinsics.areEqual(type, "Exterior")) {
            // Exterior video needs a rotation sensor; without one the callback receives
            // VIDEO_CAMERA and nothing else happens.
            if (Intrinsics.areEqual(cameraType, "video")) {
                if (!ActivityExtensionsKt.hasRotationSensor(this.cameraWrapper.getActivity())) {
                    if (captureModeCallback != null) {
                        captureModeCallback.invoke(CaptureMode.VIDEO_CAMERA);
                        return;
                    }
                    return;
                }
            } else {
                // Any non-video exterior request, null cameraType included, needs Nougat or above
                // and a non-HMS build; otherwise the callback receives AR. Interior requests skip
                // both checks.
                AppEnvironment environment = AppEnvironment.INSTANCE;
                if (!environment.isNougatOrAbove() || environment.isHmsBuild()) {
                    if (captureModeCallback != null) {
                        captureModeCallback.invoke(CaptureMode.AR);
                        return;
                    }
                    return;
                }
            }
        }
        // A request arriving while another is pending is dropped without calling the callback.
        if (this.inProgress) {
            return;
        }
        // The flag is set before loading so the listener's callbacks act on this request.
        this.inProgress = true;
        this.mediaSet = model;
        this.submitOriginalMediaSet = submitOriginalMediaSet;
        this.dialogHelper = dialogHelper;
        this.productType = type;
        this.mediaType = cameraType;
        // Fresh catalogue: route at once with no progress dialog.
        if (!this.product360Manager.isStale()) {
            proceedAfterProductsLoaded();
            return;
        }
        // The listener dismisses this dialog when load reports success or error.
        dialogHelper.showProgress(app.res.StringIds.loading, false, false, null);
        this.product360Manager.load();
    }
}
