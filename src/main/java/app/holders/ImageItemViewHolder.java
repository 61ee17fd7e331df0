package app.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.mediaset3.MediaSetImageUtils;
import app.ui.binding.ImageItemBinding;

import com.brinedex.data.models.mediaset.MediaSetItemLoadImagesModel;
import com.brinedex.misc.extensions.ImageExtensionsKt;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One photo of a media set in its detail list, full width at the product's aspect ratio. The title
 * (retake) and the delete button hand the item's id to their handlers; a tap on a selectable photo
 * hands the photo, the item and the row position to the click listener. While bound, the holder
 * follows the item's upload progress and image path.
 */
public final class ImageItemViewHolder extends BaseHolder {
    public static final Companion Companion = new Companion(null);
    private static final String LISTENER_KEY = "ImageItemViewHolder";

    private final ImageItemBinding binding;
    private MediaSetItemLoadImagesModel currentModel;
    private Function3<? super ImageView, ? super MediaSetItemLoadImagesModel, ? super Integer, Unit> clickListener;
    private Function1<? super Long, Unit> headerClickHandler;
    private Function1<? super Long, Unit> titleClickHandler;

    /** Held here so the weak reference given to the model lives as long as this holder. */
    private final MediaSetItemLoadImagesModel.Listener listener = new MediaSetItemLoadImagesModel.Listener() {
        @Override
        public void onProgressUpdated(int progress) {
            binding.progress.setProgress(progress);
        }

        @Override
        public void onImageUpdated(String imagePath) {
            if (currentModel != null) {
                bindImage(currentModel);
            }
        }
    };

    public ImageItemViewHolder(Context context, ImageItemBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
    }

    public final void setClickListener(Function3<? super ImageView, ? super MediaSetItemLoadImagesModel, ? super Integer, Unit> listener) {
        this.clickListener = listener;
    }

    public final void setHeaderClickHandler(Function1<? super Long, Unit> handler) {
        this.headerClickHandler = handler;
    }

    public final void setTitleClickHandler(Function1<? super Long, Unit> handler) {
        this.titleClickHandler = handler;
    }

    /**
     * The photo takes the screen width and width / aspectRatio as height. The delete button shows
     * only for a taken photo (not the position's cartridge image) and only when a handler is set;
     * the title shows only when a handler is set.
     */
    public final void bind(final MediaSetItemLoadImagesModel model, float aspectRatio) {
        unbind();
        currentModel = model;
        model.getListeners().put(LISTENER_KEY, new WeakReference<>(listener));

        int width = getContext2().getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = binding.photo.getLayoutParams();
        params.height = aspectRatio > 0f ? (int) (width / aspectRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.photo.setLayoutParams(params);

        binding.progress.setProgress(model.getProgress());
        binding.title.setVisibility(titleClickHandler != null ? View.VISIBLE : View.GONE);
        binding.title.setOnClickListener(v -> {
            if (titleClickHandler != null) {
                titleClickHandler.invoke(model.getMediaSetItemId());
            }
        });
        binding.deleteButton.setVisibility(
                headerClickHandler != null && !model.isCartridgeImage() ? View.VISIBLE : View.GONE);
        binding.deleteButton.setOnClickListener(v -> {
            if (headerClickHandler != null) {
                headerClickHandler.invoke(model.getMediaSetItemId());
            }
        });
        binding.photo.setOnClickListener(v -> {
            if (clickListener != null && MediaSetImageUtils.isSelectableImage(model, false)) {
                clickListener.invoke(binding.photo, model, getBindingAdapterPosition());
            }
        });
        bindImage(model);
    }

    /** Stops following the bound item; safe on a holder that was never bound. */
    public final void unbind() {
        if (currentModel != null) {
            currentModel.getListeners().remove(LISTENER_KEY);
            currentModel = null;
        }
    }

    /**
     * Cartridge images are dimmed; an uploading photo shows its progress bar and is loaded by its
     * cache key, any other photo is loaded normally.
     */
    private void bindImage(MediaSetItemLoadImagesModel model) {
        binding.photo.setAlpha(model.isCartridgeImage() ? 0.5f : 1.0f);
        binding.progress.setVisibility(model.isUploading() ? View.VISIBLE : View.GONE);
        if (model.isSpecialImage() && model.isCartridgeImage()) {
            ImageExtensionsKt.loadSvg(binding.photo, model.getImagePath(), null);
        } else if (model.isUploading()) {
            ImageExtensionsKt.loadWithCacheKey(binding.photo, model.getImagePath(), null);
        } else {
            ImageExtensionsKt.loadWithListener(binding.photo, model.getImagePath(), null);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
