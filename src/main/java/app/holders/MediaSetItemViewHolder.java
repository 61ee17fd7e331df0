/*
 * Shows one media-set item: a photo sized from the item's aspect ratio, progress bars, an optional
 * rejection label and a selection control. It also stays updated while the model reports changes.
 * bind stores the model, registers a listener in the model's listener map and draws everything,
 * with bindImage choosing how the picture is loaded and dimmed. Image updates from the model
 * re-run bindImage on the current model, and progress updates move the secondary bar. unbind
 * removes the registered entry by the same key. Taps go to two optional callbacks set from
 * outside.
 */
package app.holders;

import app.res.ColorIds;
import app.res.IntegerIds;

import app.mediaset3.MediaSetImageUtils;

import app.ui.binding.ProgressPanelBinding;

import com.brinedex.data.models.mediaset.MediaSetItemLoadImagesModel;
import com.brinedex.misc.extensions.ImageExtensionsKt;
import com.brinedex.misc.extensions.ResourceResult;
import com.brinedex.misc.extensions.ViewExtensionsKt;

import java.lang.ref.WeakReference;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class MediaSetItemViewHolder extends BaseHolder {
    public static final Companion Companion = new Companion(null);
    private final ProgressPanelBinding binding;
    /**
     * Set on each bind. Reading it through getCurrentModel before the first bind throws an
     * uninitialized-property exception.
     */
    public MediaSetItemLoadImagesModel currentModel;
    /**
     * Called with the model when the selection group path1Group is tapped. While null, those taps
     * do nothing.
     */
    private Function1<? super MediaSetItemLoadImagesModel, Unit> clickListener;
    /**
     * Held strongly here so the WeakReference that bind gives the model stays reachable while this
     * holder is.
     */
    private final MediaSetItemLoadImagesModel.Listener listener;
    /**
     * Receives the photo view and the model when a selectable image is tapped. While null, image
     * taps are ignored.
     */
    private Function2<? super ImageView, ? super MediaSetItemLoadImagesModel, Unit> imageClickListener;

    public MediaSetItemViewHolder(Context context, ProgressPanelBinding binding) {
        super(context, binding.getRoot());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        MediaSetItemLoadImagesModel.Listener modelListener = new MediaSetItemLoadImagesModel.Listener() {

            @Override
            public void onImageUpdated(String newImagePath) {
                Intrinsics.checkNotNullParameter(newImagePath, "newImagePath");
                // Reloads the picture for the model currently bound to the holder, which is read
                // through getCurrentModel rather than passed by the event.
                refreshModel(getCurrentModel());
            }

            @Override
            public void onProgressUpdated(int progress) {
                // Only the secondary bar follows progress, and bind shows it only for position 0.
                getBinding().path1ProgressSecondary.setProgress(progress);
            }
        };
        listener = modelListener;
    }

    public final void bind(final MediaSetItemLoadImagesModel model, int position) {
        Intrinsics.checkNotNullParameter(model, "model");
        final ProgressPanelBinding views = binding;
        // Storing the model first lets getCurrentModel succeed for the listener registration
        // below.
        setCurrentModel(model);
        // The model gets only a weak reference, so its listener map does not keep this holder
        // alive.
        final WeakReference listener = new WeakReference<>(this.listener);
        views.path1ProgressPrimary.setVisibility(0);
        views.path1ProgressSecondary.setProgress(model.getProgress());
        // Registered under a fixed key, which unbind later uses to remove the same entry.
        getCurrentModel().getListeners().put("MediaSetHorizontalViewHolder", listener);
        // Type 3 items show the extra path2Group and take a different height dimension. Both
        // branches size the row from the model's image ratio.
        if (model.getType() == 3) {
            views.path2Group.setVisibility(0);
            setLayoutSize(getContext2().getResources().getDimensionPixelSize(ColorIds.specialTypeItemHeight), model.getImageRatio());
        } else {
            views.path2Group.setVisibility(8);
            setLayoutSize(getContext2().getResources().getDimensionPixelSize(ColorIds.defaultItemHeight), model.getImageRatio());
        }
        // Resetting the scale type here matters because a recycled view keeps the previous item's
        // setting. bindImage switches it to CENTER_CROP where needed.
        views.photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        views.path1ProgressSecondary.setVisibility(position == 0 ? 0 : 8);
        views.path1RepeatView.bind(model);
        bindImage(model);
        View controlsRoot = views.path1LabelBinding.getRoot();
        // The label shows only when there is a rejection reason and the item is not done.
        controlsRoot.setVisibility((model.getRejectionReason() == null || model.isDone()) ? 8 : 0);
        Pair rejection = rejectionPair(model.getRejectionReason());
        views.path1LabelBinding.title.setText((CharSequence) rejection.getFirst());
        views.photoView.setOnClickListener((v) -> {
            onImageClicked(model, this, views, v);
        });
    }

    /**
     * Forwards a photo tap only when MediaSetImageUtils.isSelectableImage accepts the model (with
     * false as its second argument) and an image click listener is set.
     */
    private static final void onImageClicked(MediaSetItemLoadImagesModel model, MediaSetItemViewHolder viewHolder, ProgressPanelBinding binding, View view) {
        Intrinsics.checkNotNullParameter(model, "$model");
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        if (MediaSetImageUtils.isSelectableImage(model, false)) {
            Function2 imageClickListener = viewHolder.imageClickListener;
            if (imageClickListener != null) {
                ImageView imageView = binding.photoView;
                Intrinsics.checkNotNullExpressionValue(imageView, "rmiiImagePhoto");
                imageClickListener.invoke(imageView, (MediaSetItemLoadImagesModel) model);
            }
        }
    }

    public final ProgressPanelBinding getBinding() {
        return this.binding;
    }

    /**
     * Throws through Intrinsics when bind has not yet set a model, so the null return after it is
     * never reached.
     */
    public final MediaSetItemLoadImagesModel getCurrentModel() {
        MediaSetItemLoadImagesModel model = this.currentModel;
        if (model != null) {
            return model;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currentModel");
        return null;
    }

    public final void setCurrentModel(MediaSetItemLoadImagesModel model) {
        Intrinsics.checkNotNullParameter(model, "<set-?>");
        this.currentModel = model;
    }

    public final void setImageClickListener(Function2<? super ImageView, ? super MediaSetItemLoadImagesModel, Unit> listener) {
        this.imageClickListener = listener;
    }

    public final void setClickListener(Function1<? super MediaSetItemLoadImagesModel, Unit> listener) {
        this.clickListener = listener;
    }

    /**
     * Works only after bind, because getCurrentModel throws otherwise. It removes the entry bind
     * registered under the same key.
     */
    public final void unbind() {
        getCurrentModel().getListeners().remove("MediaSetHorizontalViewHolder");
    }

    /**
     * Truncates toward zero: size 201 with scale 0.75 gives 150.75, stored as 150.
     */
    private final int scaleSize(int size, float scale) {
        return (int) (((float) size) * scale);
    }

    /**
     * The first argument becomes the container height, and the width is that height times ratio.
     * For example, 200 px and ratio 1.5 give a box 200 high and 300 wide.
     */
    private final void setLayoutSize(int currentWidth, float ratio) {
        ProgressPanelBinding views = binding;
        ConstraintLayout heightLayout = views.containerView;
        Intrinsics.checkNotNullExpressionValue(heightLayout, "rmiiConstraintLayout");
        ViewExtensionsKt.setHeight(heightLayout, currentWidth);
        ConstraintLayout widthLayout = views.containerView;
        Intrinsics.checkNotNullExpressionValue(widthLayout, "rmiiConstraintLayout");
        ViewExtensionsKt.setWidth(widthLayout, scaleSize(currentWidth, ratio));
    }

    private final void bindImage(final MediaSetItemLoadImagesModel model) {
        // hides the large progress once loading has finished, successfully or not
        Function1 listener = new Function1() {
            @Override
            public Object invoke(Object state) {
                invoke((ResourceResult) state);
                return Unit.INSTANCE;
            }

            public final void invoke(ResourceResult state) {
                Intrinsics.checkNotNullParameter(state, "state");
                // Any other state leaves the primary progress bar visible. Only success or error
                // hides it.
                if (state instanceof ResourceResult.Success) {
                    getBinding().path1ProgressPrimary.setVisibility(8);
                } else if (state instanceof ResourceResult.Error) {
                    getBinding().path1ProgressPrimary.setVisibility(8);
                }
            }
        };
        ProgressPanelBinding views = binding;
        // Each branch sets alpha, overlay visibility and path1Group visibility itself, since the
        // recycled views may still show a previous item's settings.
        if (model.isCartridgeImage()) {
            ImageView imageView = views.photoView;
            Intrinsics.checkNotNullExpressionValue(imageView, "rmiiImagePhoto");
            // The scale type stays CENTER_INSIDE from bind unless the model is cropped.
            ImageExtensionsKt.loadWithListener(imageView, model.getImagePath(), listener);
            if (model.isCropped()) {
                views.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            views.path1Group.setVisibility(0);
            // Taps on the group call the external clickListener with this model, if one is set.
            views.path1Group.setOnClickListener((view) -> {
                onCheckClicked(this, model, view);
            });

          // Special images are loaded again through loadSvg into the same view after the load
          // above, and shown at full opacity with no overlay.
          if (model.isSpecialImage()) {
                ImageView svgImageView = views.photoView;
                Intrinsics.checkNotNullExpressionValue(svgImageView, "rmiiImagePhoto");
                ImageExtensionsKt.loadSvg(svgImageView, model.getImagePath(), listener);
                views.backgroundOverlay.setVisibility(8);
                views.photoView.setAlpha(1.0f);
                return;
            }
            // Other cartridge images are dimmed to half opacity over a colored overlay.
            views.backgroundOverlay.setBackgroundColor(ContextCompat.getColor(getContext2(), IntegerIds.imageOverlayBackground));
            views.backgroundOverlay.setVisibility(0);
            views.photoView.setAlpha(0.5f);
            return;
        }
        views.photoView.setAlpha(1.0f);
        views.backgroundOverlay.setVisibility(8);
        views.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        views.path1Group.setVisibility(8);
        // Uploading images go through loadWithCacheKey and all others through loadWithListener,
        // with the same progress-hiding listener in both cases.
        if (model.isUploading()) {
            ImageView uploadingImageView = views.photoView;
            Intrinsics.checkNotNullExpressionValue(uploadingImageView, "rmiiImagePhoto");
            ImageExtensionsKt.loadWithCacheKey(uploadingImageView, model.getImagePath(), listener);
            return;
        }
        ImageView loadedImageView = views.photoView;
        Intrinsics.checkNotNullExpressionValue(loadedImageView, "rmiiImagePhoto");
        ImageExtensionsKt.loadWithListener(loadedImageView, model.getImagePath(), listener);
    }

    /**
     * Only re-runs bindImage, so model updates refresh the picture but not sizes, labels or
     * progress visibility.
     */
    private final void refreshModel(final MediaSetItemLoadImagesModel model) {
        bindImage(model);
    }

    private static final void onCheckClicked(MediaSetItemViewHolder holder, MediaSetItemLoadImagesModel model, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(model, "$model");
        Function1 onClick = holder.clickListener;
        if (onClick != null) {
            onClick.invoke(model);
        }
    }

    /**
     * Holds no state. Its public constructor only delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
