/*
 * Turns touches on a camera preview into focus, exposure and zoom events. onTouchEvent feeds every
 * event to a tap detector and a pinch detector and always consumes it. When a focal point listener
 * is set, a single tap reports the point, centres the focus indicator on it and, if the exposure
 * bar is enabled, moves the bar beside it. Pinches are damped and passed to an optional ZoomView.
 * Exposure and zoom changes from the bars reach the owner's listeners through two callback
 * objects, and detachZoomBar drops those listeners together with the zoom bar.
 */
package com.lannotia.views;

import app.resources.DimenIds;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import util.FocusCalculator;
import app.focus.FocalPoint;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import previewui.FocusIndicator;

public final class FocusMeteringView extends FrameLayout {
    private final ExposureView exposureBar;
    private final GestureDetector gestureDetector;
    private final FocusIndicator focusIndicator;
    private final GestureDetector.SimpleOnGestureListener tapListener;
    private Function1 focalPointListener;
    private final ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener;
    private Function1 exposureListener;
    private Function3 zoomListener;
    private final ScaleGestureDetector scaleDetector;
    private ZoomView zoomBar;
    private boolean showExposureBar;
    /**
     * Holds the last damped pinch factor; it starts at 1 and is overwritten on each onScale rather
     * than multiplied.
     */
    private float pinchScale;
    /**
     * Created once and registered with the exposure bar in the constructor; detachZoomBar removes
     * this same object.
     */
    private final ExposureView.ExposureLevelListener exposureCallback;
    /**
     * Passed to the zoom bar in attachZoomBar and to its reset in detachZoomBar; getFocusAllowed
     * also calls it directly.
     */
    private final ZoomView.ExposureLevelListener zoomCallback;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    // Accessors used by the listeners created in the constructor.
    public static final void forwardTouch(FocusMeteringView view, MotionEvent event) {
        view.moveFocusTo(event);
    }

    public static final Function1 getExposureListener(FocusMeteringView view) {
        return view.exposureListener;
    }

    public static final Function1 getFocalPointListener(FocusMeteringView view) {
        return view.focalPointListener;
    }

    public static final float getPinchScale(FocusMeteringView view) {
        return view.pinchScale;
    }

    public static final Function3 getZoomListener(FocusMeteringView view) {
        return view.zoomListener;
    }

    public static final FocusIndicator getFocusIndicator(FocusMeteringView view) {
        return view.focusIndicator;
    }

    public static final void setPinchScale(FocusMeteringView view, float pinchScale) {
        view.pinchScale = pinchScale;
    }

    public final ZoomView getZoomBar() {
        return this.zoomBar;
    }

    // places the exposure bar next to the touched point, kept inside the visible area
    private final void moveFocusTo(MotionEvent event) {
        final float x;
        final float y;
        final Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // height is the screen height from FocusCalculator, and the bottom check below compares
        // the touch Y against it.
        int height = FocusCalculator.getScreenHeight(context);
        final Rect localRect = new Rect();
        getGlobalVisibleRect(localRect);
        final int paddingTop = getContext().getResources().getDimensionPixelSize(DimenIds.focusMargin);
        final int paddingRight = getContext().getResources().getDimensionPixelSize(DimenIds.exposureBarSpacing);
        final float n = paddingTop / 2.0f;
        // Of this rectangle only right and bottom are read: right is the visible width less half
        // the indicator width and the bar spacing, and bottom is the visible height less the focus
        // margin.
        final Rect rect = new Rect(this.focusIndicator.getWidth() / 2, paddingTop, localRect.width() - this.focusIndicator.getWidth() / 2 - paddingRight, localRect.height() - paddingTop);
        // The bar normally goes half an indicator width to the right of the touch, but past
        // rect.right it goes left by that half width plus the spacing. For example, with a
        // 100-wide indicator, spacing 20 and visible width 1000, rect.right is 930; a tap at 950
        // puts the bar at 880 and a tap at 500 puts it at 550.
        if (event.getX() < this.focusIndicator.getWidth() / 2.0f) {
            x = event.getX() + this.focusIndicator.getWidth() / 2;
        }
        else if (event.getX() > rect.right) {
            x = event.getX() - this.focusIndicator.getWidth() / 2 - paddingRight;
        }
        else {
            x = event.getX() + this.focusIndicator.getWidth() / 2;
        }
        // Near the top the bar is pinned to 0 and near the bottom to rect.bottom; otherwise it
        // sits half the focus margin above the touch.
        if (event.getY() < this.focusIndicator.getHeight() / 2.0f) {
            y = 0.0f;
        }
        else if (event.getY() > height - this.focusIndicator.getHeight() / 2.0f) {
            y = (float)rect.bottom;
        }
        else {
            y = event.getY() - n;
        }
        exposureBar.showAt(x, y);
    }

    /**
     * Also resets the zoom bar with the zoom callback; the focal point listener is kept. The
     * exposure callback is registered only in the constructor, so after this call exposure changes
     * reach no callback from this view, and attachZoomBar does not register it again.
     */
    public final void detachZoomBar() {
        exposureBar.removeExposureLevelListener(exposureCallback);
        final ZoomView zoomBar = this.zoomBar;
        if (zoomBar != null) {
            zoomBar.reset(zoomCallback);
        }
        this.zoomBar = null;
        this.zoomListener = null;
        this.exposureListener = null;
    }

    /**
     * zoomUpdated goes straight to the zoom bar together with the zoom callback; this view keeps
     * no reference to it.
     */
    public final void attachZoomBar(final ZoomView zoomView, final Function1 zoomUpdated) {
        Intrinsics.checkNotNullParameter(zoomView, "zoomView");
        Intrinsics.checkNotNullParameter(zoomUpdated, "zoomUpdated");
        this.zoomBar = zoomView;
        final ZoomView zoomBar = this.zoomBar;
        if (zoomBar != null) {
            zoomBar.setFocusView(this);
        }
        final ZoomView zoomBar2 = this.zoomBar;
        if (zoomBar2 != null) {
            zoomBar2.setZoomListeners(zoomCallback, zoomUpdated);
        }
    }

    public final boolean getShowExposureBar() {
        return this.showExposureBar;
    }

    /**
     * Returns null when there is no zoom bar. Otherwise it replays the bar's last zoom level,
     * wide-angle switch and ready zoom through the zoom callback, so the call also notifies any
     * zoom listener. It returns true when a listener is set, and otherwise the interface's default
     * result.
     */
    public final Boolean getFocusAllowed() {
        final ZoomView zoomBar = this.zoomBar;
        return (zoomBar != null) ? Boolean.valueOf(zoomCallback.onZoomLevelChanged(zoomBar.getLastZoomLevel(), zoomBar.getSwitchToWideAngle(), zoomBar.getReadyZoom())) : null;
    }

    public final void enableUltraWide() {
        if (zoomBar != null) {
            zoomBar.enableUltraWide();
        }
    }

    public final void setExposureRange(int min, int max) {
        exposureBar.setExposureRange(min, max);
        // A range of 0 to 0 hides the bar, while any other range leaves the visibility as it was,
        // including hidden from an earlier empty range.
        if (min == max && max == 0) {
            setShowExposureBar(false);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Both detectors see every event, and returning true keeps the rest of each gesture coming
        // to this view even when neither acts on it.
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        return true;
    }

    public void setFocalPointListener(final Function1 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        focalPointListener = listener;
    }

    public void setOnExposureChangeListener(final Function1 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        exposureListener = listener;
    }

    public void setOnZoomChangeListener(final Function3 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        zoomListener = listener;
    }

    public final void setShowExposureBar(final boolean showExposureBar) {
        this.showExposureBar = showExposureBar;
        // 0 and 8 are View.VISIBLE and View.GONE. The bar shows only when requested and when it
        // has a range, so showExposureBar can be true while the bar stays gone.
        this.exposureBar.setVisibility((showExposureBar && this.exposureBar.getHasRange()) ? 0 : 8);
    }

    /**
     * Unlike attachZoomBar, this replaces the bar without calling setFocusView or handing over the
     * zoom callback.
     */
    public final void setZoomBar(final ZoomView zoomBar) {
        this.zoomBar = zoomBar;
    }

    public FocusMeteringView(final Context context, final AttributeSet set) {
        this(context, set, 0, 4, null);
    }

    // bits of the mask mark which of set and n fall back to their defaults
    public FocusMeteringView(final Context context, final AttributeSet set, final int n, final int n2, final DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (n2 & 0x2) != 0x0 ? null : set, (n2 & 0x4) != 0x0 ? 0 : n);
    }

    public FocusMeteringView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        Intrinsics.checkNotNullParameter(context, "context");
        // The indicator and the exposure bar get the same attributes and default style as this
        // view.
        this.focusIndicator = new FocusIndicator(context, set, n);
        this.exposureBar = new ExposureView(context, set, n);
        this.pinchScale = 1.0f;
        // With an exposure listener the level is passed on and true is returned; without one, the
        // interface's default implementation gives the result.
        this.exposureCallback = new ExposureView.ExposureLevelListener() {
            @Override
            public boolean onExposureLevelChanged(int level) {
                final Function1 exposureListener = FocusMeteringView.getExposureListener(FocusMeteringView.this);
                if (exposureListener != null) {
                    exposureListener.invoke(level);
                    return true;
                }
                return ExposureView.ExposureLevelListener.DefaultImpls.onExposureLevelChanged(this, level);
            }
        };
        this.zoomCallback = new ZoomView.ExposureLevelListener() {
            @Override
            public boolean onZoomLevelChanged(float zoom, boolean wideAngle, final Float maxZoom) {
                final Function3 zoomListener = FocusMeteringView.getZoomListener(FocusMeteringView.this);
                if (zoomListener != null) {
                    zoomListener.invoke(zoom, wideAngle, maxZoom);
                    return true;
                }
                return ZoomView.ExposureLevelListener.DefaultImpls.onZoomLevelChanged(this, zoom, wideAngle, maxZoom);
            }
        };
        // With clipping off, children may draw outside their own bounds and into this view's
        // padding.
        this.setClipToPadding(false);
        this.setClipChildren(false);
        // The indicator is added first, so the exposure bar draws above it.
        this.addView(this.focusIndicator);
        this.addView(this.exposureBar);
        this.exposureBar.setExposureLevelListener(this.exposureCallback);
        this.tapListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(final MotionEvent e) {
                Intrinsics.checkNotNullParameter(e, "e");
                final Function1 focalPointListener = FocusMeteringView.getFocalPointListener(FocusMeteringView.this);
                if (focalPointListener != null) {
                    final FocusMeteringView view = FocusMeteringView.this;
                    focalPointListener.invoke(new FocalPoint(e.getX(), e.getY()));
                    // The indicator is moved so its centre lands on the tap; a 100x100 indicator
                    // for a tap at (300, 400) goes to (250, 350).
                    FocusMeteringView.getFocusIndicator(view).moveTo(e.getX() - FocusMeteringView.getFocusIndicator(view).getWidth() / 2, e.getY() - FocusMeteringView.getFocusIndicator(view).getHeight() / 2);
                    if (view.getShowExposureBar()) {
                        FocusMeteringView.forwardTouch(view, e);
                    }
                    // performClick runs the usual click handling, such as click listeners and
                    // accessibility events.
                    view.performClick();
                    return true;
                }
                return super.onSingleTapUp(e);
            }
        };
        this.gestureDetector = new GestureDetector(context, this.tapListener);
        this.scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(final ScaleGestureDetector detector) {
                Intrinsics.checkNotNullParameter(detector, "detector");
                // damp the pinch so the zoom changes gradually
                FocusMeteringView.setPinchScale(FocusMeteringView.this, 1.0f + (detector.getScaleFactor() - 1.0f) * 0.05f);
                // For example, a raw factor of 1.2 becomes 1 + 0.2 × 0.05 = 1.01, and 0.8 becomes
                // 0.99.
                final ZoomView zoomBar = FocusMeteringView.this.getZoomBar();
                if (zoomBar != null) {
                    zoomBar.onScaleChanged(FocusMeteringView.getPinchScale(FocusMeteringView.this));
                }
                // super returns false, so the detector keeps accumulating and each scale factor is
                // measured from the start of the pinch, not from the previous step.
                return super.onScale(detector);
            }

            @Override
            public void onScaleEnd(final ScaleGestureDetector detector) {
                Intrinsics.checkNotNullParameter(detector, "detector");
                super.onScaleEnd(detector);
                final ZoomView zoomBar = FocusMeteringView.this.getZoomBar();
                if (zoomBar != null) {
                    // Resetting at the end of each pinch makes the next pinch start from a fresh
                    // scale factor in the zoom bar.
                    zoomBar.resetScaleFactor();
                }
            }
        };
        this.scaleDetector = new ScaleGestureDetector(context, this.scaleListener);
    }
}
