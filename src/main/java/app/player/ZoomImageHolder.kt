/*
 * Provides the pager view holder for the zoom viewer, showing one ZoomGalleryModel in the image
 * view the viewer supplies. When the model has rescale parameters, the image is decoded from their
 * bytes and scaled at once. Otherwise it is loaded by URL, and the overlay's progress state
 * follows the load result. The factory wraps the image view in an inflated frame root and centers
 * it there. Holders are only created through that factory, since the constructor is private.
 */
package app.player

import com.github.chrisbanes.photoview.PhotoView
import com.stfalcon.imageviewer.common.pager.RecyclingPagerAdapter
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.binding.FrameRootBinding
import com.brinedex.data.models.misc.ZoomGalleryModel
import com.brinedex.misc.extensions.ResourceResult
import com.brinedex.misc.extensions.loadWithCacheKey
import com.brinedex.misc.extensions.loadWithListener
import com.bumptech.glide.load.engine.GlideException

internal class ZoomImageHolder private constructor(
    private val binding: FrameRootBinding,
    private val imageView: ImageView,
    private val overlay: CounterLayout,
    private val useDirectLoad: Boolean
) : RecyclingPagerAdapter.ViewHolder(binding.root) {

    override fun bind(position: Int, item: Any?) {
        // Throws ClassCastException if the item is null or not a ZoomGalleryModel.
        showImage(position, item as ZoomGalleryModel)
    }

    fun showImage(position: Int, image: ZoomGalleryModel) {
        val rescaleParams = image.rescaleParams

        if (rescaleParams != null) {
            // decodeByteArray returns null for bytes it cannot decode, and the view then gets a
            // null bitmap. The scale, animated, is applied only if the view is a PhotoView.
            val bitmap = BitmapFactory.decodeByteArray(
                rescaleParams.byteArray,
                0,
                rescaleParams.byteArray.size
            )
            (imageView as? PhotoView)
                ?.setScale(
                    rescaleParams.scaleFactor,
                    true
                )
            imageView.setImageBitmap(bitmap)
        } else {
            // The overlay keeps its progress indicator only for errors of type GlideException.
            val listener: (ResourceResult) -> Unit = { imageLoadingState ->
                if (imageLoadingState is ResourceResult.Success) {
                    overlay.setProgress(false)
                } else if (imageLoadingState is ResourceResult.Error) {
                    overlay.setProgress(imageLoadingState.throwable is GlideException)
                }
            }

            // When useDirectLoad is false and the URL is null, nothing is loaded and the progress
            // state is left as it was.
            if (useDirectLoad) {
                imageView.loadWithListener(image.imageUrl, listener)
            } else {
                image.imageUrl?.let {
                    imageView.loadWithCacheKey(
                        it,
                        listener
                    )
                }
            }
        }
    }

    internal class ZoomImageHolderFactory {
        fun create(
            imageView: PhotoView,
            imageViewerOverlay: CounterLayout,
            useDirectLoad: Boolean
        ): ZoomImageHolder {
            val vb = FrameRootBinding.inflate(LayoutInflater.from(imageView.context))
            // Adding the view to the frame root gives it FrameLayout.LayoutParams, which the cast
            // below depends on.
            vb.root.addView(imageView)
            // Makes the view keep the image's aspect ratio, while the gravity below centers it in
            // the frame.
            imageView.setAdjustViewBounds(true)

            val layoutParams = imageView.layoutParams as FrameLayout.LayoutParams
            layoutParams.gravity = Gravity.CENTER
            imageView.layoutParams = layoutParams

            val holder = ZoomImageHolder(vb, imageView, imageViewerOverlay, useDirectLoad)
            return holder
        }
    }

    companion object {
        /**
         * One shared factory, used by ZoomGalleryPresenter for every holder.
         */
        val factory = ZoomImageHolderFactory()
    }
}
