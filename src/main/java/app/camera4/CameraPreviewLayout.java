/*
 * Positions the camera preview, focus overlay and control icons inside a CustomCameraBinding to
 * suit the preview aspect ratio and the screen shape. layoutPreview is the entry point. On narrow
 * screens, or for a 16:9 preview, it rewires ConstraintSet anchors and then derives vertical
 * margins in adjustPreviewMargins; otherwise it centres the views horizontally with margins and a
 * translation. previewHeight starts as the screen height and is lowered only when
 * adjustPreviewMargins finds a shorter fit. Every size comes from the root view's current width
 * and height, so the root should already be measured; before that both read as 0.
 */
package app.camera4;

import app.res.ColorIds;
import app.res.ResourceIds;

import app.ui.binding.CustomCameraBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintSet;

import com.lannotia.views.CameraView;
import com.lannotia.views.FocusMeteringView;
import com.brinedex.misc.extensions.ContextExtensionsKt;
import com.brinedex.misc.extensions.ViewExtensionsKt;

public final class CameraPreviewLayout {
    public static final Companion companion = new Companion(null);


    /**
     * Empty companion with no members; it exists only to back the static field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    private final Context context;
    /**
     * Last computed preview height in pixels, initialised to the full screen height.
     */
    private int previewHeight;

    public CameraPreviewLayout(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.previewHeight = ContextExtensionsKt.getScreenHeight(context);
    }

    /**
     * Matches applyConstraints when isFront is false. For the front camera it swaps the start (6)
     * and end (7) anchors of both views between resId2131296959 and resId2131296966, mirroring
     * them horizontally.
     */
    private final void applyConstraintsFlipped(CustomCameraBinding rootBinding, float aspectRatio, boolean isFront) {
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies every existing constraint of the root, so applying the set back changes
        // only the sides cleared below.
        constraintSet.clone(rootBinding.getRoot());
        // The old start and end connections are cleared first, so the connect calls replace them
        // rather than adding to them.
        constraintSet.clear(ResourceIds.resId2131296938, 6);
        constraintSet.clear(ResourceIds.resId2131296938, 7);
        constraintSet.connect(ResourceIds.resId2131296938, 6, isFront ? ResourceIds.resId2131296966 : ResourceIds.resId2131296959, 7);
        constraintSet.connect(ResourceIds.resId2131296938, 7, isFront ? ResourceIds.resId2131296959 : ResourceIds.resId2131296966, 6);
        constraintSet.clear(ResourceIds.resId2131296942, 6);
        constraintSet.clear(ResourceIds.resId2131296942, 7);
        constraintSet.connect(ResourceIds.resId2131296942, 6, isFront ? ResourceIds.resId2131296966 : ResourceIds.resId2131296959, 7);
        constraintSet.connect(ResourceIds.resId2131296942, 7, isFront ? ResourceIds.resId2131296959 : ResourceIds.resId2131296966, 6);
        constraintSet.applyTo(rootBinding.getRoot());
        adjustPreviewMargins(rootBinding, aspectRatio);
    }

    /**
     * Fixed anchoring: both views start at the end of resId2131296959 and end at the start of
     * resId2131296966.
     */
    private final void applyConstraints(CustomCameraBinding rootBinding, float aspectRatio) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootBinding.getRoot());
        constraintSet.clear(ResourceIds.resId2131296938, 6);
        constraintSet.clear(ResourceIds.resId2131296938, 7);
        constraintSet.connect(ResourceIds.resId2131296938, 6, ResourceIds.resId2131296959, 7);
        constraintSet.connect(ResourceIds.resId2131296938, 7, ResourceIds.resId2131296966, 6);
        constraintSet.clear(ResourceIds.resId2131296942, 6);
        constraintSet.clear(ResourceIds.resId2131296942, 7);
        constraintSet.connect(ResourceIds.resId2131296942, 6, ResourceIds.resId2131296959, 7);
        constraintSet.connect(ResourceIds.resId2131296942, 7, ResourceIds.resId2131296966, 6);
        constraintSet.applyTo(rootBinding.getRoot());
        adjustPreviewMargins(rootBinding, aspectRatio);
    }

    /**
     * Fits the preview to the width left after the start and end margin dimensions, then centres
     * it vertically if the height that width implies is smaller than the root. Example: a
     * 1080x2000 root with margins of 40 and 40 at 4:3 gives (1080-80)/1.3333 = 750, so
     * previewHeight becomes 750 and each vertical margin is (2000-750)/2 = 625. If the implied
     * height reaches the root height, nothing changes and previewHeight keeps its previous value.
     */
    private final void adjustPreviewMargins(CustomCameraBinding rootBinding, float aspectRatio) {
        int width = rootBinding.getRoot().getWidth();
        int height = rootBinding.getRoot().getHeight();
        float availableHeight = ((float) (width - context.getResources().getDimensionPixelSize(ColorIds.previewMarginStart) - context.getResources().getDimensionPixelSize(ColorIds.previewMarginEnd))) / aspectRatio;
        if (availableHeight < (float) height) {
            previewHeight = (int) availableHeight;
            CameraView cameraView = rootBinding.cameraView;
            Intrinsics.checkNotNullExpressionValue(cameraView, "lcCameraView");
            // The same margin goes to the preview, the focus overlay and the three icons, so all
            // of them line up with the preview edges.
            int verticalMargin = (int) (((float) height - availableHeight) / 2);
            ViewExtensionsKt.setVerticalMargin(cameraView, verticalMargin);
            FocusMeteringView lcFocusView = rootBinding.focusView;
            Intrinsics.checkNotNullExpressionValue(lcFocusView, "lcFocusView");
            ViewExtensionsKt.setVerticalMargin(lcFocusView, verticalMargin);
            ImageView lcImageView = rootBinding.settingsIcon;
            Intrinsics.checkNotNullExpressionValue(lcImageView, "lcImageView");
            ViewExtensionsKt.setVerticalMargin(lcImageView, verticalMargin);
            ImageView lcImageViewMainCartridge = rootBinding.closeIcon;
            Intrinsics.checkNotNullExpressionValue(lcImageViewMainCartridge, "lcImageViewMainCartridge");
            ViewExtensionsKt.setVerticalMargin(lcImageViewMainCartridge, verticalMargin);
            ImageView lcGhostImageView = rootBinding.switchIcon;
            Intrinsics.checkNotNullExpressionValue(lcGhostImageView, "lcGhostImageView");
            ViewExtensionsKt.setVerticalMargin(lcGhostImageView, verticalMargin);
        }
    }

    /**
     * isFront and isParent act only together: the mirrored anchors or the negated translation
     * apply only when both are true. In every other case the standard anchoring or a positive
     * shift is used.
     */
    public final void layoutPreview(CustomCameraBinding rootBinding, float aspectRatio, boolean isFront, boolean isParent) {
        Intrinsics.checkNotNullParameter(rootBinding, "rootBinding");
        Context parentContext = rootBinding.getRoot().getContext();
        int width = rootBinding.getRoot().getWidth();
        int height = rootBinding.getRoot().getHeight();
        if (isNarrowAspect(aspectRatio)) {
            if (isParent) {
                applyConstraintsFlipped(rootBinding, aspectRatio, isFront);
            } else {
                applyConstraints(rootBinding, aspectRatio);
            }
        } else {
            Resources resources = parentContext.getResources();
            // Signed gap between the start and end margins. Margins of 60 and 20 give 40, so the
            // preview and focus view shift by 20 px, negated for the front camera in parent mode.
            int marginDifference = resources.getDimensionPixelSize(ColorIds.previewMarginStart) - resources.getDimensionPixelSize(ColorIds.previewMarginEnd);
            View cameraView = rootBinding.cameraView;
            float translation = marginDifference / 2f;
            cameraView.setTranslationX((isFront && isParent ? -1 : 1) * translation);
            rootBinding.focusView.setTranslationX((isFront && isParent ? -1 : 1) * translation);
            // The preview width assumes 3:2 only when aspectRatio is exactly 1.5F and 16:9
            // otherwise. For example, a height of 1080 gives 1620 or 1920.
            float previewWidth = aspectRatio == 1.5F ? 1.5F * height : 1.7777778F * height;
            float scaledWidth = aspectRatio * height;
            // The focus overlay uses the real ratio instead. At 4:3 and height 1080, scaledWidth
            // is 1440, so on a 2400-wide root it gets 480 on each side; once the scaled width
            // reaches the root width the margin is 0.
            float horizontalStart = scaledWidth >= ((float) width) ? 0.0F : ((float) width - scaledWidth) / 2;
            View focusView = rootBinding.focusView;
            Intrinsics.checkNotNullExpressionValue(focusView, "lcFocusView");
            ViewExtensionsKt.setHorizontalMargin(focusView, (int) horizontalStart);
            // When the preview already fills the width, its horizontal margins stay untouched; the
            // focus margin has been set either way.
            if (previewWidth >= ((float) width)) {
                return;
            }
            View previewView = rootBinding.cameraView;
            Intrinsics.checkNotNullExpressionValue(previewView, "lcCameraView");

            // Centres the preview: height 1080 at 3:2 on a 2400-wide root gives (2400-1620)/2 =
            // 390 on each side.
            ViewExtensionsKt.setHorizontalMargin(previewView, (int) ((width - previewWidth) / 2));
        }

    }

    /**
     * Returns the value from the last adjustPreviewMargins call that shrank the preview, otherwise
     * the screen height. The wide path never updates it.
     */
    public final int getPreviewHeight() {
        return this.previewHeight;
    }

    // True for screens no wider than 3:2, or for a 16:9 preview
    public final boolean isNarrowAspect(float aspectRatio) {
        // Uses exact float equality, so a ratio that differs from 1.7777778F in its last bit does
        // not count as 16:9.
        float screenRatio = (float) ContextExtensionsKt.getScreenWidth(context) / ContextExtensionsKt.getScreenHeight(context);
        return ((screenRatio <= 1.5F) || (aspectRatio == 1.7777778F));
    }
}
