/*
 * Drives a list of video products for a view. It listens to a VideoProductManager for loaded
 * products and errors. It turns a chosen product or backdrop into either a camera launch or
 * navigation to an instance screen. attach registers the single listener built in the constructor
 * and detach removes it, so manager callbacks reach this presenter only between those calls. Both
 * camera launches pass a callback that, if invoked, opens the video screen through
 * navigateToVideo.
 */
package app.camera;

import app.camera10.VideoCameraLauncher;
import app.input.NetworkUtils;
import app.mediaset2.AnalyticsTracker;
import app.navigation.InstanceNavigator;
import app.products.ProductListCallback;
import app.video.VideoProductManager;
import app.view.contract.ProductCameraPresenter;
import app.view.contract.VideoListView;
import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.product.Backdrop;
import com.brinedex.data.models.video.VideoProductModel;
import ui.videoproduct.VideoProductListFragment;

import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;
import javax.inject.Inject;

public final class VideoProductPresenter extends ProductCameraPresenter {
    private final AnalyticsTracker analyticsManager;
    private final VideoCameraLauncher cameraScreenWrapper;
    private final VideoProductManager productManager;
    private final InstanceNavigator productNavigator;
    private final ProductListCallback listener;

    @Inject
    public VideoProductPresenter(NetworkUtils networkUtils,
                                 VideoProductManager videoProductManager,
                                 VideoCameraLauncher openVideoCameraScreenWrapper,
                                 InstanceNavigator videoProductNavigator,
                                 AnalyticsTracker analyticsManager) {
        super(networkUtils);
        Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
        Intrinsics.checkNotNullParameter(videoProductManager, "videoProductManager");
        Intrinsics.checkNotNullParameter(openVideoCameraScreenWrapper, "openVideoCameraScreenWrapper");
        Intrinsics.checkNotNullParameter(videoProductNavigator, "videoProductNavigator");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        this.productManager = videoProductManager;
        this.cameraScreenWrapper = openVideoCameraScreenWrapper;
        this.productNavigator = videoProductNavigator;
        this.analyticsManager = analyticsManager;
        // One listener instance lives for the presenter's lifetime, so the object added in
        // attachAndListen is the same one removed in detach. Loading-state changes are ignored,
        // and product changes use the interface's default behaviour. Loaded lists and errors reach
        // the inherited handleLoadedProducts and handleError through the static forwarders.
        this.listener = new ProductListCallback(){

            @Override
            public void onLoadingChanged(boolean b) {

            }

            @Override
            public void onProductsChanged(List list) {
                ProductListCallback.DefaultImpls.onProductsChanged(this, list);
            }

            @Override
            public void onProductsLoaded(List list) {
                Intrinsics.checkNotNullParameter(list, "loadedProducts");
                VideoProductPresenter.forwardLoaded(VideoProductPresenter.this, list);
            }

            @Override
            public void onError(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "e");
                VideoProductPresenter.forwardError(VideoProductPresenter.this, th);
            }
        };
    }

    private final void logSelectedBranding(long l) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // The id is formatted into a single analytics message: for example, id 42 gives "Selected
        // branding - 42", which is tracked under the "VideoEvents" category.
        String format = String.format("Selected branding - %s", Arrays.copyOf(new Object[]{Long.valueOf(l)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        this.analyticsManager.trackEvent("VideoEvents", format);
    }

    /**
     * These static bridges let the anonymous listener reach the inherited handlers on the outer
     * presenter.
     */
    public static final void forwardError(VideoProductPresenter videoProductPresenter, Throwable th) {
        videoProductPresenter.handleError(th);
    }

    public static final void forwardLoaded(VideoProductPresenter videoProductPresenter, List list) {
        videoProductPresenter.handleLoadedProducts(list);
    }

    public void openProduct(VideoProductModel videoProductModel, MediaSetModel mediaSetModel,
                            boolean z, String str, String str2) {
        Intrinsics.checkNotNullParameter(videoProductModel, "productModel");
        Intrinsics.checkNotNullParameter(str, "type");
        // The product selection is tracked before any branching, so it is logged on both paths.
        productManager.logSelectedProduct(videoProductModel.getId());
        List<Backdrop> backdrops = videoProductModel.getBackdrops();
        // A null backdrop list counts as zero backdrops and leaves backdropId null.
        int backdropCount = 0;
        Long firstBackdropId = null;
        if (backdrops != null && !backdrops.isEmpty()) {
            firstBackdropId = videoProductModel.getBackdrops().get(0).getId();
        }
        final Long backdropId = firstBackdropId;
        List<Backdrop> currentBackdrops = videoProductModel.getBackdrops();
        if (currentBackdrops != null) {
            backdropCount = currentBackdrops.size();
        }
        // With zero or one backdrop the camera opens at once. For example, backdrops [7] give
        // backdropId 7, log "Selected branding - 7" and launch with 7, while an empty list
        // launches with a null backdrop and logs nothing. With two or more backdrops, the instance
        // screen opens with a null backdrop id.
        if (backdropCount >= 0 && backdropCount < 2) {
            if (backdropId != null) {
                logSelectedBranding(backdropId);
            }

            // The launcher receives this callback. The video screen opens only if the launcher
            // invokes it, and then with the same media set, product, backdrop and flag used for
            // the launch.
            VideoProductPresenter.OpenProductCallback openProductCallback = new VideoProductPresenter.OpenProductCallback() {

                @Override
                public void execute() {
                    navigateToVideo(mediaSetModel, videoProductModel.getId(), backdropId, z);
                }
            };
            // mask 64 leaves the last optional argument at its default
            this.cameraScreenWrapper.launchWithPermission(videoProductModel, mediaSetModel, z, 123, backdropId, openProductCallback, null);
        } else {
            // mask 8 leaves the backdrop id at its default
            VideoProductListFragment.InstanceParams instanceParams = new VideoProductListFragment.InstanceParams("Video", mediaSetModel, videoProductModel.getId(), null, z);
            productNavigator.openInstance(instanceParams);
        }
    }

    @Override
    public void attach(Object view) {
        // A plain attach is routed through attachAndListen, so attaching also subscribes to the
        // product manager. A view of any other type throws ClassCastException.
        this.attachAndListen((VideoListView)view);
    }

    @Override
    public void detach() {
        // Unsubscribing first stops manager callbacks before the view is cleared.
        this.productManager.removeListener(this.listener);
        super.detach();
    }

    @Override
    public void bindProduct(VideoListView view, long selectedId) {
        Intrinsics.checkNotNullParameter(view, "view");
        // super.attach bypasses this class's attach override, so binding stores the view without
        // subscribing to the product manager. The view and product id are set before the lookup,
        // so both stay set even when no product matches and NoSuchElementException is thrown.
        super.attach(view);
        this.setProductId(selectedId);
        List<VideoProductModel> products = (List<VideoProductModel>) this.productManager.getProducts();
        boolean found = false;

        // Only the first product with a matching id is used. Its backdrops are stored, and the
        // keyboard is hidden and the view given the backdrops only when at least one exists.
        for (VideoProductModel model : products) {
            if (model.getId() == selectedId) {
                this.setBackdrops(model.getBackdrops());
                List backdrops = this.getBackdrops();
                int size = backdrops != null?backdrops.size():0;
                if(size > 0) {
                    view.hideKeyboard();
                    List backdropsList = this.getBackdrops();
                    Intrinsics.checkNotNull(backdropsList);
                    view.onBackdropsLoaded(backdropsList);
                }
                found = true;
                break;
            }
        }
        if (!found) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
    }

    @Override
    public void selectBackdrop(Backdrop backdrop, MediaSetModel mediaSetModel,
                             boolean z, String str, String str2) {
        Intrinsics.checkNotNullParameter(backdrop, "backdrop");
        Intrinsics.checkNotNullParameter(str, "type");
        // Branding is logged before the lookup, so it is recorded even when no product matches and
        // the method throws.
        this.logSelectedBranding(backdrop.getId());
        boolean found = false;

        for(VideoProductModel product : (List<VideoProductModel>) this.productManager.getProducts()) {
            // Matches against the product id last stored by bindProduct. The camera opens for the
            // first match, using the chosen backdrop's id.
            if (product.getId() == this.getProductId()) {
                found = true;
                VideoProductPresenter.OpenBackdropCallback openBackdropCallback = new VideoProductPresenter.OpenBackdropCallback() {
                    @Override
                    public void execute() {
                        navigateToVideo(mediaSetModel, product.getId(), backdrop.getId(), z);
                    }
                };
                // mask 64 leaves the last optional argument at its default
                this.cameraScreenWrapper.launchWithPermission(product, mediaSetModel, z, 123, backdrop.getId(), openBackdropCallback, null);
                break;
            }
        }


        if (!found) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }

    }

    @Override
    public void selectProduct(Object item, MediaSetModel mediaSetModel, boolean afterSubmit, String str1, String str2) {
        // The item must be a VideoProductModel, or the cast throws ClassCastException. The other
        // arguments pass through unchanged.
        this.openProduct((VideoProductModel)item, mediaSetModel, afterSubmit, str1, str2);
    }



    @Override
    public void reloadProducts() {
        // This only starts a fetch. Results reach this presenter through the listener, which is
        // registered only while the view was attached through attach.
        this.productManager.fetchProducts();
    }

    public void attachAndListen(VideoListView view) {
        super.attach(view);
        this.productManager.addListener(this.listener);
    }

    public void navigateToVideo(MediaSetModel mediaSetModel, Long productId, Long backDropId, boolean afterSubmit) {
        // Both camera callbacks end here. The "Video" tag and the arguments go into InstanceParams
        // in the same positions the multi-backdrop branch of openProduct uses.
        VideoProductListFragment.InstanceParams instanceParams = new VideoProductListFragment.InstanceParams("Video", mediaSetModel, productId, backDropId, afterSubmit);
        // mask 2 leaves the boolean flag at its default
        InstanceNavigator.openWithMode$default(this.productNavigator, instanceParams, false, 2, null);
    }

    /**
     * Subclasses supply only execute(). invoke() runs it and always returns Unit.INSTANCE.
     */
    private abstract class OpenProductCallback extends Lambda implements Function0 {
        OpenProductCallback() {
            // An arity of 0 matches Function0, so the launcher invokes this callback with no
            // arguments.
            super(0);
        }

        @Override
        public Object invoke() {
            this.execute();
            return Unit.INSTANCE;
            }

        public abstract void execute();
        }

    /**
     * Has the same shape as OpenProductCallback. selectBackdrop uses it so that the launch there
     * navigates with the chosen backdrop's id.
     */
    private abstract class OpenBackdropCallback extends Lambda implements Function0 {
        OpenBackdropCallback() {
            super(0);
        }

        @Override
        public Object invoke() {
            this.execute();
            return Unit.INSTANCE;
        }

        public abstract void execute();
    }

}
