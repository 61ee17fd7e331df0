/*
 * Computes a view's content size as a width and height pair of zoom levels, and suspends until a
 * pre-draw pass yields one if it is not known yet. Each dimension comes from the layout params, or
 * else from the measured size, minus optional padding. wrap_content maps to Wrap. The suspending
 * path registers a pre-draw listener and removes it on success or on cancellation.
 */
package app.viewsize

import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun awaitSize(target: SizeTarget): CameraZoomState {
    return suspendForSize(target)
}

/**
 * Returns null when neither the layout value nor the measured value leaves positive content; e.g.
 * layout 300 with padding 20 gives fromPixels(280), while match_parent (-1) falls through to the
 * measured size.
 */
fun resolveDimension(
    target: SizeTarget,
    layoutSize: Int,
    actualSize: Int,
    padding: Int,
): ZoomLevel? {
    if (layoutSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
        return ZoomLevel.Wrap
    }
    val layoutContentSize = layoutSize - padding
    if (layoutContentSize > 0) {
        return ZoomLevel.fromPixels(layoutContentSize)
    }
    val actualContentSize = actualSize - padding
    if (actualContentSize > 0) {
        return ZoomLevel.fromPixels(actualContentSize)
    }
    return null
}

fun resolveHeight(target: SizeTarget): ZoomLevel? {
    val view = target.view()
    // Missing layout params count as match_parent, which gives non-positive content and defers to
    // the measured height.
    return resolveDimension(
        target = target,
        layoutSize = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT,
        actualSize = view.height,
        padding = if (target.includePadding()) view.paddingTop + view.paddingBottom else 0,
    )
}

fun resolveWidth(target: SizeTarget): ZoomLevel? {
    val view = target.view()
    return resolveDimension(
        target = target,
        layoutSize = view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        actualSize = view.width,
        padding = if (target.includePadding()) view.paddingLeft + view.paddingRight else 0,
    )
}

fun resolveSize(target: SizeTarget): CameraZoomState? {
    // Both dimensions must resolve, so a null in either one makes the whole size null.
    val width = resolveWidth(target) ?: return null
    val height = resolveHeight(target) ?: return null
    return CameraZoomState(width, height)
}

fun removePreDrawListener(
    target: SizeTarget,
    observer: ViewTreeObserver,
    listener: ViewTreeObserver.OnPreDrawListener,
) {
    // The captured observer may no longer be alive, so the listener is then removed from the
    // view's current observer instead.
    if (observer.isAlive) {
        observer.removeOnPreDrawListener(listener)
        return
    }
    target.view().viewTreeObserver.removeOnPreDrawListener(listener)
}

private suspend inline fun suspendForSize(
    target: SizeTarget,
): CameraZoomState {
    // Fast path: when the size is already known, no listener is registered and no suspension
    // happens.
    resolveSize(target)?.let { return it }
    return suspendCancellableCoroutine { continuation ->
        val observer = target.view().viewTreeObserver
        val listener = object : ViewTreeObserver.OnPreDrawListener {
            private var resumed = false

            override fun onPreDraw(): Boolean {
                val current = resolveSize(target)
                if (current != null) {
                    removePreDrawListener(target, observer, this)
                    // Guards against a second resume if onPreDraw fires again before the removal
                    // takes effect.
                    if (!resumed) {
                        resumed = true
                        continuation.resume(current)
                    }
                }
                // Returning true lets the current draw proceed whether or not a size was found.
                return true
            }
        }
        observer.addOnPreDrawListener(listener)
        continuation.invokeOnCancellation {
            removePreDrawListener(target, observer, listener)
        }
    }
}
