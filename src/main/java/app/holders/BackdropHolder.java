package app.holders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.ContentFrameBinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinedex.data.models.viewholder.BackdropHolderModel;
import com.brinedex.misc.extensions.ImageExtensionsKt;

// Binds backdrop-list items and forwards click events to the registered listeners.
public final class BackdropHolder extends BaseHolder {

    private final ContentFrameBinding binding;
    private Function1 clickListener;
    private Function2 imageListener;

    public BackdropHolder(Context context, ContentFrameBinding binding) {
        super(context, binding.getRoot());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    }

    public final void bind(BackdropHolderModel backdropHolderModel) {
        // A null model leaves the row as last bound, including the click handlers from the
        // previous bind.
        if (backdropHolderModel == null) {
            return;
        }

        // Shows the backdrop name in the label.
        binding.frameLabel.setText(backdropHolderModel.getBackdrop().getName() != null ? backdropHolderModel.getBackdrop().getName() : "");

        // Falls back to an empty URL before loading the image with a placeholder.
        String imageUrl = "";
        // getBackdrop() must not return null; it is dereferenced here without a check.
        if (backdropHolderModel.getBackdrop().getImageUrl() != null) {
            imageUrl = backdropHolderModel.getBackdrop().getImageUrl();
        }
        ImageView imageView = binding.frameImage;
        Intrinsics.checkNotNullExpressionValue(imageView, "rbImageView");
        ImageExtensionsKt.loadWithPlaceholder(imageView, imageUrl);

        // Shows the selection frame only for selectable backdrops.
        if (backdropHolderModel.getSelectable()) {
            binding.leftView.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the frame's space, and a hidden frame receives no taps.
            binding.leftView.setVisibility(View.GONE);
        }

        // Forwards selection clicks to the click listener.
        binding.leftView.setOnClickListener((view) -> onSelectClick(this, backdropHolderModel, view));

        // Forwards image clicks to the image listener.
        binding.rightView.setOnClickListener((view) -> onImageClick(this, backdropHolderModel, view));
    }

    // Invokes the click listener with the backdrop when the user taps the left frame.
    private static final void onSelectClick(BackdropHolder this$0, BackdropHolderModel $backdropHolderModel, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Read at tap time, so a listener set after binding still receives taps; the listener gets
        // the backdrop, not the wrapper model.
        Function1 clickListener = this$0.clickListener;
        if (clickListener != null) {
            clickListener.invoke($backdropHolderModel.getBackdrop());
        }
    }

    // Invokes the image listener with the image view and the backdrop when the user taps the right frame.
    private static final void onImageClick(BackdropHolder this$0, BackdropHolderModel $backdropHolderModel, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function2 imageListener = this$0.imageListener;
        if (imageListener != null) {
            // The image view is passed, not the tapped frame, so the listener gets the view
            // showing the picture.
            ImageView imageView = this$0.binding.frameImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "rbImageView");
            imageListener.invoke(imageView, $backdropHolderModel.getBackdrop());
        }
    }

    /**
     * Replaces any previous listener; null stops selection taps from being reported.
     */
    public final void setClickListener(Function1 listener) {
        this.clickListener = listener;
    }

    /**
     * Replaces any previous listener; null stops image taps from being reported.
     */
    public final void setImageListener(Function2 listener) {
        this.imageListener = listener;
    }
}
