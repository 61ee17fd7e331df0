/*
 * Detail row for one media set that inflates three view stubs up front and then switches layouts
 * by the model's type. The constructor registers inflate listeners before inflating. Each listener
 * binds its stub's view and fills lazily set fields: the details panel with its two status
 * controllers, the four Camera360CustomView slots, and the empty placeholder. bindMediaSet then
 * shows either the details panel with a delivering or archived status, or the title row. It also
 * toggles and loads the camera views from the remote config, and shows the placeholder when no 360
 * or video product is available. stopPlayback stops the delivery animation and releases every
 * camera view.
 */
package app.holders;

import app.ui.binding.ListScreenBinding;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.DetailsViewBinding;
import app.ui.binding.EmptyAdditionalBinding;
import app.ui.binding.TextOverlayBinding;
import app.ui.binding.LoadingProgressBinding;
import app.res.StringIds;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.mediaset.submit.ArchivedStatusViewController;
import app.mediaset.submit.DeliveringStatusViewController;

import com.brinedex.data.models.mediaset.MediaSetModel;
import com.brinedex.data.models.product.Product;
import com.brinedex.data.models.remoteconfig.Piranha360Functional;
import com.brinedex.ui.components.Camera360CustomView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MediaSetViewHolder extends AbstractMediaSetViewHolder {

    /**
     * Row binding, used by setInflateListeners for the three stubs and by bindMediaSet for the
     * title view.
     */
    private ListScreenBinding binding2;
    /**
     * Every field from here through archivedStatusController except rootLayout stays null until
     * its stub's inflate listener runs. Each read checks for null and throws
     * UninitializedPropertyAccessException instead.
     */
    private EmptyAdditionalBinding emptyAdditionalBinding;
    private ButtonRowBinding camera360ViewBinding;
    private Camera360CustomView interiorView;
    private Camera360CustomView exteriorView;
    private Camera360CustomView exteriorArView;
    private Camera360CustomView videoView;
    private ConstraintLayout rootLayout;
    private ConstraintLayout detailsTextLayout;
    private ConstraintLayout detailsTimeLayout;
    private ConstraintLayout detailsTimeProgressLayout;
    private DetailsViewBinding detailsViewBinding;
    /**
     * Both status controllers are created once in onDetailsInflated and reused on every bind.
     */
    private DeliveringStatusViewController deliveringStatusController;
    private ArchivedStatusViewController archivedStatusController;
    private TextView idTextView;

    public MediaSetViewHolder(android.content.Context context, ListScreenBinding binding) {
        super(context, binding);
        this.binding2 = binding;
        // Root of the detail container, which bindMediaSet shows and makes clickable for type 2
        // and hides for types 1 and 3.
        ConstraintLayout root = binding.contentPanelBinding.detailContainerBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        this.rootLayout = root;
        // Subtitle text view, shown for types 1 and 3 and hidden for type 2.
        TextView rmidId = binding.contentPanelBinding.subtitleTextView;
        Intrinsics.checkNotNullExpressionValue(rmidId, "rmidId");
        this.idTextView = rmidId;
        // Listeners must be registered before the inflate calls. ViewStub.inflate runs its
        // OnInflateListener synchronously, so by the end of the constructor every stub-backed
        // field is filled. Inflating first would leave those fields null and make the first bind
        // throw.
        setInflateListeners();
        // titleStub holds the details panel, listFooterStub the camera row and listHeaderStub the
        // empty placeholder.
        binding.titleStub.inflate();
        binding.listFooterStub.inflate();
        binding.listHeaderStub.inflate();
    }

    /**
     * Click handler for the details text: passes the bound model to the parent's item-load
     * listener, and with no listener set the click does nothing.
     */
    private static final void onDetailsTextClick(MediaSetViewHolder this$0, MediaSetModel model, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(model, "$model");
        Function1 listener = this$0.getItemLoadListener();
        if (listener != null) listener.invoke(model);
    }

    /**
     * Same forwarding as onDetailsTextClick, used for the detail container root of type 2 rows.
     */
    private static final void onRootClick(MediaSetViewHolder this$0, MediaSetModel model, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(model, "$model");
        Function1 listener = this$0.getItemLoadListener();
        if (listener != null) listener.invoke(model);
    }

    /**
     * Shows the camera row and sets each slot to VISIBLE (0) or GONE (8). Interior follows
     * getTheta, exterior follows getVideo and AR follows getAR. The video slot follows the
     * isVideoFeatureEnabled argument, not the config. For example, theta true, video false and AR
     * false with the video feature enabled shows only the interior and video slots.
     */
    private final void updateCameraViews(Piranha360Functional functional, boolean isVideoFeatureEnabled) {
        Camera360CustomView cameraViews = null;
        ButtonRowBinding buttonRowBinding = this.camera360ViewBinding;
        if (buttonRowBinding == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it is not reached; the same pattern repeats for every lazily set field.
            Intrinsics.throwUninitializedPropertyAccessException("camera360CustomViewContainer");
            buttonRowBinding = null;
        }
        buttonRowBinding.getRoot().setVisibility(0);
        Camera360CustomView interior = this.interiorView;
        if (interior == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interiorView");
            interior = null;
        }
        interior.setVisibility(functional.getTheta() ? 0 : 8);
        Camera360CustomView exterior = this.exteriorView;
        if (exterior == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exteriorView");
            exterior = null;
        }
        exterior.setVisibility(functional.getVideo() ? 0 : 8);
        Camera360CustomView exteriorAr = this.exteriorArView;
        if (exteriorAr == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exteriorArVIew");
            exteriorAr = null;
        }
        exteriorAr.setVisibility(functional.getAR() ? 0 : 8);
        Camera360CustomView video = this.videoView;
        if (video == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoView");
        } else {
            cameraViews = video;
        }
        cameraViews.setVisibility(!isVideoFeatureEnabled ? 8 : 0);
    }

    /**
     * Registers one listener per stub; each forwards to a static handler with this holder
     * captured, so the handler can write the holder's fields.
     */
    private final void setInflateListeners() {
        final MediaSetViewHolder holder = this;
        ViewStub.OnInflateListener detailsInflateListener = new ViewStub.OnInflateListener() {
            @Override
            public final void onInflate(ViewStub viewStub, View view) {
                MediaSetViewHolder.onDetailsInflated(holder, viewStub, view);
            }
        };
        binding2.titleStub.setOnInflateListener(detailsInflateListener);
        ViewStub.OnInflateListener cameraInflateListener = new ViewStub.OnInflateListener() {
            @Override
            public final void onInflate(ViewStub viewStub, View view) {
                MediaSetViewHolder.onCameraInflated(holder, viewStub, view);
            }
        };
        binding2.listFooterStub.setOnInflateListener(cameraInflateListener);
        ViewStub.OnInflateListener emptyInflateListener = new ViewStub.OnInflateListener() {
            @Override
            public final void onInflate(ViewStub viewStub, View view) {
                MediaSetViewHolder.onEmptyInflated(holder, viewStub, view);
            }
        };
        binding2.listHeaderStub.setOnInflateListener(emptyInflateListener);
    }

    /**
     * Binds the inflated details panel and caches its text, time-done and time-progress layouts.
     * It then builds the delivering controller over the progress binding and the archived
     * controller over the time-done binding. Because the controllers sit on the same layouts as
     * the cached roots, bindMediaSet toggles a root and binds the matching controller.
     */
    private static final void onDetailsInflated(MediaSetViewHolder this$0, ViewStub stub, View inflated) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DetailsViewBinding bound = DetailsViewBinding.bind(inflated);
        Intrinsics.checkNotNullExpressionValue(bound, "bind(...)");
        this$0.detailsViewBinding = bound;
        DetailsViewBinding archivedSource = null;
        // bind(...) was just checked non-null, so this branch and the later null checks on
        // detailsViewBinding do not fire here.
        if (bound == null) {
            Intrinsics.throwUninitializedPropertyAccessException("detailsViewDetail");
            bound = null;
        }
        ConstraintLayout textLayout = bound.detailsText.getRoot();
        Intrinsics.checkNotNullExpressionValue(textLayout, "getRoot(...)");
        this$0.detailsTextLayout = textLayout;
        DetailsViewBinding timeSource = this$0.detailsViewBinding;
        if (timeSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("detailsViewDetail");
            timeSource = null;
        }
        ConstraintLayout timeLayout = timeSource.mtvTimeDone.getRoot();
        Intrinsics.checkNotNullExpressionValue(timeLayout, "getRoot(...)");
        this$0.detailsTimeLayout = timeLayout;
        DetailsViewBinding progressSource = this$0.detailsViewBinding;
        if (progressSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("detailsViewDetail");
            progressSource = null;
        }
        ConstraintLayout progressLayout = progressSource.mtpvTimeProgress.getRoot();
        Intrinsics.checkNotNullExpressionValue(progressLayout, "getRoot(...)");
        this$0.detailsTimeProgressLayout = progressLayout;
        DetailsViewBinding deliveringSource = this$0.detailsViewBinding;
        if (deliveringSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("detailsViewDetail");
            deliveringSource = null;
        }
        LoadingProgressBinding mtpvTimeProgress = deliveringSource.mtpvTimeProgress;
        Intrinsics.checkNotNullExpressionValue(mtpvTimeProgress, "mtpvTimeProgress");
        this$0.deliveringStatusController = new DeliveringStatusViewController(mtpvTimeProgress);
        DetailsViewBinding archivedCandidate = this$0.detailsViewBinding;
        if (archivedCandidate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("detailsViewDetail");
        } else {
            archivedSource = archivedCandidate;
        }
        TextOverlayBinding mtvTimeDone = archivedSource.mtvTimeDone;
        Intrinsics.checkNotNullExpressionValue(mtvTimeDone, "mtvTimeDone");
        this$0.archivedStatusController = new ArchivedStatusViewController(mtvTimeDone);
    }

    /**
     * Binds the camera row and maps its counters to slots: thirdCounter is the interior view,
     * secondCounter the exterior, firstCounter the exterior AR and fourthCounter the video view.
     * Changing this mapping changes which media each slot loads in bindCameraViews.
     */
    private static final void onCameraInflated(MediaSetViewHolder this$0, ViewStub stub, View inflated) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ButtonRowBinding bound = ButtonRowBinding.bind(inflated);
        Intrinsics.checkNotNullExpressionValue(bound, "bind(...)");
        this$0.camera360ViewBinding = bound;
        ButtonRowBinding buttonRowBinding = null;
        if (bound == null) {
            Intrinsics.throwUninitializedPropertyAccessException("camera360CustomViewContainer");
            bound = null;
        }
        Camera360CustomView interior = bound.thirdCounter.getRoot();
        Intrinsics.checkNotNullExpressionValue(interior, "getRoot(...)");
        this$0.interiorView = interior;
        ButtonRowBinding exteriorSource = this$0.camera360ViewBinding;
        if (exteriorSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("camera360CustomViewContainer");
            exteriorSource = null;
        }
        Camera360CustomView exterior = exteriorSource.secondCounter.getRoot();
        Intrinsics.checkNotNullExpressionValue(exterior, "getRoot(...)");
        this$0.exteriorView = exterior;
        ButtonRowBinding exteriorArSource = this$0.camera360ViewBinding;
        if (exteriorArSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("camera360CustomViewContainer");
            exteriorArSource = null;
        }
        Camera360CustomView exteriorAr = exteriorArSource.firstCounter.getRoot();
        Intrinsics.checkNotNullExpressionValue(exteriorAr, "getRoot(...)");
        this$0.exteriorArView = exteriorAr;
        ButtonRowBinding videoSource = this$0.camera360ViewBinding;
        if (videoSource == null) {
            Intrinsics.throwUninitializedPropertyAccessException("camera360CustomViewContainer");
        } else {
            buttonRowBinding = videoSource;
        }
        Camera360CustomView video = buttonRowBinding.fourthCounter.getRoot();
        Intrinsics.checkNotNullExpressionValue(video, "getRoot(...)");
        this$0.videoView = video;
    }

    /**
     * Only caches the placeholder binding; its text and visibility are set on every bindMediaSet.
     */
    private static final void onEmptyInflated(MediaSetViewHolder this$0, ViewStub stub, View inflated) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EmptyAdditionalBinding bound = EmptyAdditionalBinding.bind(inflated);
        Intrinsics.checkNotNullExpressionValue(bound, "bind(...)");
        this$0.emptyAdditionalBinding = bound;
    }

    /**
     * Loads media into each slot whose flag is set, using the same per-slot flags as
     * updateCameraViews. The exterior and AR slots both use the Exterior type, with "video" and
     * "AR" as their third arguments.
     */
    private final void bindCameraViews(MediaSetModel model, Piranha360Functional functional, boolean isVideoFeatureEnabled) {
        Camera360CustomView videoTarget = null;
        if (functional.getTheta()) {
            Camera360CustomView interior = this.interiorView;
            if (interior == null) {
                Intrinsics.throwUninitializedPropertyAccessException("interiorView");
                interior = null;
            }
            // mask 4 leaves the third argument at its default value
            interior.loadMedia("Interior", model, null);
        }
        if (functional.getVideo()) {
            Camera360CustomView exterior = this.exteriorView;
            if (exterior == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exteriorView");
                exterior = null;
            }
            exterior.loadMedia("Exterior", model, "video");
        }
        if (functional.getAR()) {
            Camera360CustomView exteriorAr = this.exteriorArView;
            if (exteriorAr == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exteriorArVIew");
                exteriorAr = null;
            }
            exteriorAr.loadMedia("Exterior", model, "AR");
        }
        if (isVideoFeatureEnabled) {
            Camera360CustomView video = this.videoView;
            if (video == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videoView");
            } else {
                videoTarget = video;
            }
            // Video loads only when isVideoFeatureEnabled is true, independent of the config
            // flags.
            videoTarget.loadMedia("Video", model, null);
        }
    }

    /**
     * Stops the delivering status animation and releases all four camera views, whether or not
     * they were shown. It reads fields set by two stubs, so it relies on the constructor having
     * inflated them.
     */
    public final void stopPlayback() {
        DeliveringStatusViewController deliveringStatusViewController = this.deliveringStatusController;
        Camera360CustomView videoTarget = null;
        if (deliveringStatusViewController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deliveringStatusViewController");
            deliveringStatusViewController = null;
        }
        deliveringStatusViewController.stop();
        Camera360CustomView interior = this.interiorView;
        if (interior == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interiorView");
            interior = null;
        }
        interior.release();
        Camera360CustomView exterior = this.exteriorView;
        if (exterior == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exteriorView");
            exterior = null;
        }
        exterior.release();
        Camera360CustomView exteriorAr = this.exteriorArView;
        if (exteriorAr == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exteriorArVIew");
            exteriorAr = null;
        }
        exteriorAr.release();
        Camera360CustomView video = this.videoView;
        if (video == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoView");
        } else {
            videoTarget = video;
        }
        videoTarget.release();
    }

    /**
     * Runs the parent bind first, then resets the static texts, picks the layout by model type,
     * and finally updates the camera row and placeholder. Types other than 1, 2 and 3 skip the
     * layout step, so the title, subtitle and detail visibility stay as last set.
     */
    @Override
    public void bindMediaSet(final MediaSetModel model, Product product) {
        Intrinsics.checkNotNullParameter(model, "model");
        super.bindMediaSet(model, product);
        EmptyAdditionalBinding emptyBinding = this.emptyAdditionalBinding;
        EmptyAdditionalBinding emptyTarget = null;
        if (emptyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyAdditionalViewContainer");
            emptyBinding = null;
        }
        // The placeholder message and details label are set again on each bind, since the holder
        // may be reused for a different model.
        emptyBinding.messageText.setText(StringIds.empty_additional_message);
        DetailsViewBinding detailsBinding = this.detailsViewBinding;
        if (detailsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("detailsViewDetail");
            detailsBinding = null;
        }
        detailsBinding.detailsText.titleText.setText(StringIds.details_label);
        // Types 1 and 3 use the details panel with a status line; type 2 uses the title and detail
        // container instead.
        if (model.getType() == 1 || model.getType() == 3) {
            this.binding2.titleTextView.setVisibility(8);
            this.idTextView.setVisibility(0);
            this.rootLayout.setVisibility(8);
            detailsBinding.getRoot().setVisibility(0);
            ConstraintLayout constraintLayout = this.detailsTextLayout;
            if (constraintLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("detailsTextViewDetail");
                constraintLayout = null;
            }
            // A new listener is set on each bind, so the click reports the model currently bound,
            // not one from an earlier bind of this recycled row.
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MediaSetViewHolder.onDetailsTextClick(MediaSetViewHolder.this, model, view);
                }
            });
            // Type 1 shows the progress layout and binds the delivering controller; type 3 shows
            // the time-done layout and binds the archived controller. Each type hides the other
            // layout, so only one status is visible.
            if (model.getType() == 1) {
                View timeView = this.detailsTimeLayout;
                if (timeView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("detailsTimeLayout");
                    timeView = null;
                }
                timeView.setVisibility(8);
                View progressView = this.detailsTimeProgressLayout;
                if (progressView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("detailsTimeProgressLayout");
                    progressView = null;
                }
                progressView.setVisibility(0);
                DeliveringStatusViewController deliveringStatusViewController = this.deliveringStatusController;
                if (deliveringStatusViewController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deliveringStatusViewController");
                    deliveringStatusViewController = null;
                }
                // A null product or delivery time is passed as 0; for example, no product gives
                // bind(model, 0).
                Integer deliveryTime = product != null ? product.getDeliveryTime() : null;
                deliveringStatusViewController.bind(model, deliveryTime != null ? deliveryTime : 0);
            } else if (model.getType() == 3) {
                View timeView = this.detailsTimeLayout;
                if (timeView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("detailsTimeLayout");
                    timeView = null;
                }
                timeView.setVisibility(0);
                View progressView = this.detailsTimeProgressLayout;
                if (progressView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("detailsTimeProgressLayout");
                    progressView = null;
                }
                progressView.setVisibility(8);
                ArchivedStatusViewController archivedController = this.archivedStatusController;
                if (archivedController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("archivedStatusViewController");
                    archivedController = null;
                }
                Integer deliveryTime = product != null ? product.getDeliveryTime() : null;
                archivedController.bind(model, deliveryTime != null ? deliveryTime : 0);
            }
        } else if (model.getType() == 2) {
            // Type 2 hides the subtitle and shows the detail container with a click listener bound
            // to this model.
            this.idTextView.setVisibility(8);
            this.rootLayout.setVisibility(0);
            this.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    MediaSetViewHolder.onRootClick(MediaSetViewHolder.this, model, clickedView);
                }
            });
            this.binding2.titleTextView.setVisibility(0);
            this.binding2.titleTextView.setText(formatMediaSetLabel(model));
            DetailsViewBinding hiddenDetails = this.detailsViewBinding;
            if (hiddenDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("detailsViewDetail");
                hiddenDetails = null;
            }
            // The details panel is hidden for type 2, so its status controllers are not bound.
            hiddenDetails.getRoot().setVisibility(8);
        }
        // The camera row is shown when the config has any 360 feature or the remote video feature
        // is on. For example, with the remote feature on, the row shows even if the config has no
        // 360 feature.
        Piranha360Functional piranha360Config = getPiranha360Config();
        boolean isRemoteFeatureEnabled = isRemoteFeatureEnabled();
        if (piranha360Config.has360Functional() || isRemoteFeatureEnabled) {
            updateCameraViews(piranha360Config, isRemoteFeatureEnabled);
        } else {
            ButtonRowBinding buttonRowBinding = this.camera360ViewBinding;
            if (buttonRowBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("camera360CustomViewContainer");
                buttonRowBinding = null;
            }
            buttonRowBinding.getRoot().setVisibility(8);
        }
        // Media is loaded per slot flag even when the row was just hidden.
        bindCameraViews(model, piranha360Config, isRemoteFeatureEnabled);
        // The placeholder is shown only when the parent reports neither a 360 nor a video product
        // as available; otherwise it is hidden. The return skips the hiding branch.
        if (!isProduct360Available() && !isVideoProductAvailable()) {
            EmptyAdditionalBinding shownEmpty = this.emptyAdditionalBinding;
            if (shownEmpty == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyAdditionalViewContainer");
            } else {
                emptyTarget = shownEmpty;
            }
            emptyTarget.getRoot().setVisibility(0);
            return;
        }
        EmptyAdditionalBinding hiddenEmpty = this.emptyAdditionalBinding;
        if (hiddenEmpty == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyAdditionalViewContainer");
        } else {
            emptyTarget = hiddenEmpty;
        }
        emptyTarget.getRoot().setVisibility(8);
    }
}
