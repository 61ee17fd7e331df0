/*
 * Lays out the first AR tutorial page and, once its content has been measured, shrinks the car row
 * if it is too wide. onViewCreated registers a layout callback on contentLayout. When the callback
 * fires, it stores the measured sizes and calls applyCarLayout, which compares the summed row
 * width with containerWidth. When the row is at least as wide as the container, the car images,
 * buttons, separators, contour view and third car get smaller fixed sizes and margins. The binding
 * is inflated through the FirstStepBindingInflater reference returned by bindingInflater, and
 * Factory creates plain instances with no arguments.
 */
package app.lanrano;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.res.ResourceIds;
import app.ui.fragments.BaseBindingSheet;

import app.ui.binding.ContourCardBinding;
import com.brinedex.misc.extensions.ContextExtensionsKt;
import com.brinedex.misc.extensions.ViewExtensionsKt;
import com.brinedex.ui.widgets.ContourBackgroundView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * First page of the AR tutorial pager. Its views come from ContourCardBinding. Its only
 * logic of its own is shrinking the car row when the row does not fit the measured container
 * width.
 */
public final class FirstStepLanraNoFragment extends BaseBindingSheet<ContourCardBinding> {

    /**
     * Used by the tutorial dialog's setupPager to create this page.
     */
    public static final Factory factory = new Factory(null);

    /**
     * Width of topLayout, stored by the layout callback just before applyCarLayout reads it; it
     * stays 0 until that callback runs.
     */
    private int containerWidth;
    private int containerHeight;
    private ConstraintLayout rootLayout;

    // Shrinks the cars, buttons and separators when the car row doesn't fit into the container.
    private void applyCarLayout() {
        // With no binding the method does nothing.
        ContourCardBinding binding = (ContourCardBinding) getBinding();
        if (binding != null) {
            int firstCarContainerWidth = binding.bottomLayout.getWidth();
            View fsahsFirstSeparator = binding.dividerView;
            Intrinsics.checkNotNullExpressionValue(fsahsFirstSeparator, "fsahsFirstSeparator");
            ViewGroup.LayoutParams layoutParams = fsahsFirstSeparator.getLayoutParams();
            // firstSpan is bottomLayout's width plus dividerView's start margin. The margin counts
            // only when dividerView's layout params carry margins, and is 0 otherwise.
            int firstSpan = firstCarContainerWidth + (layoutParams instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) layoutParams).getMarginStart() : 0);
            int fsahsSecondCarContainerWidth = binding.cornerLayout.getWidth();
            View fsahsSecondCarContainer = binding.cornerLayout;
            Intrinsics.checkNotNullExpressionValue(fsahsSecondCarContainer, "fsahsSecondCarContainer");
            ViewGroup.LayoutParams layoutParams2 = fsahsSecondCarContainer.getLayoutParams();
            // secondSpan adds cornerLayout's own start margin to its width in the same way.
            int secondSpan = fsahsSecondCarContainerWidth + (layoutParams2 instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) layoutParams2).getMarginStart() : 0);
            int thirdCarContainerWidth = binding.footerLayout.getWidth();
            // Example: spans of 128 and 128 plus a footer of 100 give 356. A 340 px container
            // triggers the shrink and a 360 px container does not. A row exactly as wide as the
            // container also counts as not fitting.
            int rowWidth = firstSpan + secondSpan + thirdCarContainerWidth;
            if (rowWidth >= this.containerWidth) {
                // Each size below is a dp count passed through dpToPx. When getActivity() is null, the same
                // number is used unchanged as pixels. separatorWidth sizes both buttons,
                // firstSeparatorMargin and thirdCarHeight become button margins, sixth sets the
                // separator heights and fifth the car container's bottom margin.
                int firstCarWidth = 160;
                // Intrinsics.checkNotNull throws NullPointerException if the activity turns null
                // between the test and the second getActivity() call.
                if (getActivity() != null) {
                    FragmentActivity activity = getActivity();
                    Intrinsics.checkNotNull(activity);
                    firstCarWidth = ContextExtensionsKt.dpToPxInt(activity, 160);
                }
                int firstCarHeight = 68;
                if (getActivity() != null) {
                    FragmentActivity activity2 = getActivity();
                    Intrinsics.checkNotNull(activity2);
                    firstCarHeight = ContextExtensionsKt.dpToPxInt(activity2, 68);
                }
                int separatorWidth = 74;
                if (getActivity() != null) {
                    FragmentActivity activity3 = getActivity();
                    Intrinsics.checkNotNull(activity3);
                    separatorWidth = ContextExtensionsKt.dpToPxInt(activity3, 74);
                }
                int firstSeparatorMargin = 100;
                if (getActivity() != null) {
                    FragmentActivity activity4 = getActivity();
                    Intrinsics.checkNotNull(activity4);
                    firstSeparatorMargin = ContextExtensionsKt.dpToPxInt(activity4, 100);
                }
                int thirdCarHeight = 12;
                if (getActivity() != null) {
                    FragmentActivity activity5 = getActivity();
                    Intrinsics.checkNotNull(activity5);
                    thirdCarHeight = ContextExtensionsKt.dpToPxInt(activity5, 12);
                }
                int fifth = 24;
                if (getActivity() != null) {
                    FragmentActivity activity6 = getActivity();
                    Intrinsics.checkNotNull(activity6);
                    fifth = ContextExtensionsKt.dpToPxInt(activity6, 24);
                }
                int sixth = 72;
                if (getActivity() != null) {
                    FragmentActivity activity7 = getActivity();
                    Intrinsics.checkNotNull(activity7);
                    sixth = ContextExtensionsKt.dpToPxInt(activity7, 72);
                }
                ImageView fsahsFirstCarImage = binding.avatarImage;
                Intrinsics.checkNotNullExpressionValue(fsahsFirstCarImage, "fsahsFirstCarImage");
                // avatarImage and then badgeImage both get firstCarWidth by firstCarHeight, so the
                // two car images end up the same size.
                ViewExtensionsKt.setWidth(fsahsFirstCarImage, firstCarWidth);
                ImageView fsahsFirstCarImage2 = binding.avatarImage;
                Intrinsics.checkNotNullExpressionValue(fsahsFirstCarImage2, "fsahsFirstCarImage");
                ViewExtensionsKt.setHeight(fsahsFirstCarImage2, firstCarHeight);
                ImageView fsahsSecondCarImage = binding.badgeImage;
                Intrinsics.checkNotNullExpressionValue(fsahsSecondCarImage, "fsahsSecondCarImage");
                ViewExtensionsKt.setWidth(fsahsSecondCarImage, firstCarWidth);
                ImageView fsahsSecondCarImage2 = binding.badgeImage;
                Intrinsics.checkNotNullExpressionValue(fsahsSecondCarImage2, "fsahsSecondCarImage");
                ViewExtensionsKt.setHeight(fsahsSecondCarImage2, firstCarHeight);
                ImageView fsahsSecondButton = binding.arrowImage;
                Intrinsics.checkNotNullExpressionValue(fsahsSecondButton, "fsahsSecondButton");
                // arrowImage here and cornerImage further down are both made square,
                // separatorWidth on each side.
                ViewExtensionsKt.setWidth(fsahsSecondButton, separatorWidth);
                ImageView fsahsSecondButton2 = binding.arrowImage;
                Intrinsics.checkNotNullExpressionValue(fsahsSecondButton2, "fsahsSecondButton");
                ViewExtensionsKt.setHeight(fsahsSecondButton2, separatorWidth);
                ConstraintLayout fsahsSecondCarContainer2 = binding.cornerLayout;
                Intrinsics.checkNotNullExpressionValue(fsahsSecondCarContainer2, "fsahsSecondCarContainer");
                ViewExtensionsKt.setMargins(fsahsSecondCarContainer2, 0, null, null, null);
                View fsahsFirstSeparator2 = binding.dividerView;
                Intrinsics.checkNotNullExpressionValue(fsahsFirstSeparator2, "fsahsFirstSeparator");
                ViewExtensionsKt.setMargins(fsahsFirstSeparator2, 0, null, null, null);
                View fsahsFirstSeparator3 = binding.dividerView;
                Intrinsics.checkNotNullExpressionValue(fsahsFirstSeparator3, "fsahsFirstSeparator");
                // dividerView and spacerView both take the height sixth, so the two separators
                // stay equal.
                ViewExtensionsKt.setHeight(fsahsFirstSeparator3, sixth);
                View fsahsSecondSeparator = binding.spacerView;
                Intrinsics.checkNotNullExpressionValue(fsahsSecondSeparator, "fsahsSecondSeparator");
                ViewExtensionsKt.setHeight(fsahsSecondSeparator, sixth);
                ImageView fsahsSecondButton3 = binding.arrowImage;
                Intrinsics.checkNotNullExpressionValue(fsahsSecondButton3, "fsahsSecondButton");
                // Both buttons receive the same margins, firstSeparatorMargin as the first
                // argument and thirdCarHeight as the last.
                ViewExtensionsKt.setMargins(fsahsSecondButton3, firstSeparatorMargin, null, null, thirdCarHeight);
                ImageView fsahsFirstButton = binding.cornerImage;
                Intrinsics.checkNotNullExpressionValue(fsahsFirstButton, "fsahsFirstButton");
                ViewExtensionsKt.setMargins(fsahsFirstButton, firstSeparatorMargin, null, null, thirdCarHeight);
                ImageView fsahsFirstButton2 = binding.cornerImage;
                Intrinsics.checkNotNullExpressionValue(fsahsFirstButton2, "fsahsFirstButton");
                ViewExtensionsKt.setWidth(fsahsFirstButton2, separatorWidth);
                ImageView fsahsFirstButton3 = binding.cornerImage;
                Intrinsics.checkNotNullExpressionValue(fsahsFirstButton3, "fsahsFirstButton");
                ViewExtensionsKt.setHeight(fsahsFirstButton3, separatorWidth);
                ContourBackgroundView fsahsContour = binding.contourBackground;
                Intrinsics.checkNotNullExpressionValue(fsahsContour, "fsahsContour");
                // These sizes are converted inline with the same null fallback, calling getActivity() again
                // for each use.
                ViewExtensionsKt.setWidth(fsahsContour, getActivity() != null ? ContextExtensionsKt.dpToPxInt(getActivity(), 160) : 160);
                ContourBackgroundView fsahsContour2 = binding.contourBackground;
                Intrinsics.checkNotNullExpressionValue(fsahsContour2, "fsahsContour");
                ViewExtensionsKt.setHeight(fsahsContour2, getActivity() != null ? ContextExtensionsKt.dpToPxInt(getActivity(), 80) : 80);
                ImageView fsahsThirdCar = binding.iconImage;
                Intrinsics.checkNotNullExpressionValue(fsahsThirdCar, "fsahsThirdCar");
                ViewExtensionsKt.setWidth(fsahsThirdCar, getActivity() != null ? ContextExtensionsKt.dpToPxInt(getActivity(), 150) : 150);
                ImageView fsahsThirdCar2 = binding.iconImage;
                Intrinsics.checkNotNullExpressionValue(fsahsThirdCar2, "fsahsThirdCar");
                ViewExtensionsKt.setHeight(fsahsThirdCar2, getActivity() != null ? ContextExtensionsKt.dpToPxInt(getActivity(), 80) : 80);
                ConstraintLayout fsahsCarContainer = binding.topLayout;
                Intrinsics.checkNotNullExpressionValue(fsahsCarContainer, "fsahsCarContainer");
                // topLayout is the view whose width was stored as containerWidth; here it takes
                // fifth as its bottom margin. The method only shrinks, and nothing in this class
                // restores the larger sizes if the row later fits.
                ViewExtensionsKt.setBottomMargin(fsahsCarContainer, fifth);
            }
        }
    }

    @Override
    public Function3 bindingInflater() {
        // Returns the single shared inflater reference, the same INSTANCE on every call.
        return FirstStepBindingInflater.INSTANCE;
    }

    /**
     * This override and the onStart and onStop overrides below only forward to BaseBindingSheet.
     */
    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The view found for firstStepLanraNoRoot must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        View findViewById = view.findViewById(ResourceIds.firstStepLanraNoRoot);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.rootLayout = (ConstraintLayout) findViewById;
        // The layout callback is registered only when a binding exists; without one,
        // containerWidth stays 0 and applyCarLayout never runs.
        ContourCardBinding binding = (ContourCardBinding) getBinding();
        if (binding != null) {
            // Measures the container once it is laid out, then fits the car row into it.
            final class LayoutReadyCallback extends Lambda implements Function0 {
                LayoutReadyCallback() {
                    // super(0) marks the callback as a zero-argument function, matching Function0.
                    super(0);
                }

                public final void onLayoutReady() {
                    // containerHeight comes from contentLayout and containerWidth from topLayout.
                    // Both are stored before applyCarLayout, which reads containerWidth.
                    FirstStepLanraNoFragment.this.containerHeight = binding.contentLayout.getHeight();
                    FirstStepLanraNoFragment.this.containerWidth = binding.topLayout.getWidth();
                    FirstStepLanraNoFragment.this.applyCarLayout();
                }

                @Override
                public Object invoke() {
                    // Runs the measuring step, then returns Unit as a Function0 result.
                    onLayoutReady();
                    return Unit.INSTANCE;
                }
            }
            // Watches contentLayout, the same view whose height becomes containerHeight.
            ViewExtensionsKt.doOnLayout(binding.contentLayout, new LayoutReadyCallback());
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a new page on every call, with no arguments bundle.
         */
        public final FirstStepLanraNoFragment newInstance() {
            return new FirstStepLanraNoFragment();
        }
    }

    /**
     * Function reference to ContourCardBinding.inflate. invoke casts all three
     * arguments, so the third must be a non-null Boolean; a null there throws on unboxing.
     */
    static final class FirstStepBindingInflater extends FunctionReferenceImpl implements Function3 {
        public static final FirstStepBindingInflater INSTANCE = new FirstStepBindingInflater();

        FirstStepBindingInflater() {
            // The arity 3 and the JVM descriptor name the static
            // ContourCardBinding.inflate(LayoutInflater, ViewGroup, boolean) as the referenced
            // function.
            super(3, ContourCardBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/ui/binding/ContourCardBinding;", 0);
        }

        @Override
        public Object invoke(Object obj, Object obj2, Object obj3) {
            // The first two casts throw ClassCastException unless the arguments are a
            // LayoutInflater and a ViewGroup or null.
            return inflate((LayoutInflater) obj, (ViewGroup) obj2, ((Boolean) obj3).booleanValue());
        }

        /**
         * Only p0 is checked for null. p1, the parent, may be null and is passed on as given, and
         * the boolean p2 is forwarded unchanged.
         */
        public final ContourCardBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            return ContourCardBinding.inflate(p0, p1, p2);
        }
    }
}
