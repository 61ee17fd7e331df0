/*
 * Turns an image load result into a visibility change on a progress bar. The bar is held through a
 * WeakReference, so this listener does not keep the bar's view from being collected.
 */
package app.player

import android.view.View
import android.widget.ProgressBar
import com.brinedex.misc.extensions.ResourceResult
import com.bumptech.glide.load.engine.GlideException
import java.lang.ref.WeakReference

// Hides the progress bar once loading ends; errors of type GlideException keep it visible.
internal class ProgressLoadListener(
    private val reference: WeakReference<ProgressBar>
) : (ResourceResult) -> Unit {
    override fun invoke(imageLoadingState: ResourceResult) {
        if (imageLoadingState is ResourceResult.Success) {
            reference.get()?.visibility = View.GONE
            return
        }
        // If the bar has already been collected, nothing changes; result types other than Success
        // and Error leave the bar as it is.
        if (imageLoadingState is ResourceResult.Error && reference.get() != null) {
            reference.get()?.visibility =
                if (imageLoadingState.throwable is GlideException) View.VISIBLE else View.GONE
        }
    }
}
