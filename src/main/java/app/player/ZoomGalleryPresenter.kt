/*
 * Opens a fullscreen, zoomable StfalconImageViewer, either for one image or for a gallery that
 * starts at a given index. Each viewer gets a CounterLayout overlay whose close listener dismisses
 * the viewer, and its pages are built by ZoomImageHolder. The latest viewer is kept in
 * currentViewer so that dismiss can close it. In a gallery, each page load shows the overlay's
 * progress bar and ProgressLoadListener updates it, while the title and counter follow page
 * changes. Instances are only created through the companion factory.
 */
package app.player

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.mediaset2.AnalyticsTracker
import app.res.DrawableIds
import app.res.ResourceIds
import com.brinedex.data.models.misc.GalleryModel
import com.brinedex.data.models.misc.ZoomGalleryModel
import com.brinedex.misc.extensions.ResourceResult
import com.brinedex.misc.extensions.getNavigationBarHeight
import com.brinedex.misc.extensions.getStatusBarHeight
import com.brinedex.misc.extensions.loadRequest
import com.brinedex.misc.extensions.loadWithCacheKey
import com.brinedex.misc.extensions.loadWithListener
import java.lang.ref.WeakReference
import com.github.chrisbanes.photoview.PhotoView
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.common.pager.RecyclingPagerAdapter
import com.stfalcon.imageviewer.listeners.OnDismissListener

internal class ZoomGalleryPresenter private constructor(private val activity: Activity) {

    private var currentViewer: StfalconImageViewer<*>? = null
    private val screenWidth = activity.getStatusBarHeight()
    private var screenHeight = activity.getNavigationBarHeight()

    /**
     * Does nothing if no viewer has been shown yet.
     */
    fun dismiss() {
        currentViewer?.dismiss()
    }

    fun showSingleImage(
        item: ZoomGalleryModel,
        transitionImage: ImageView,
        dialogCallback: OnDismissListener?
    ) {
        // The overlay is set up for a single item.
        val overlay = CounterLayout(activity).apply {
            setCloseListener { dismiss() }
            setup(1)
        }

        // The transition loader loads the URL without a listener, and the holder is built with
        // useDirectLoad false. Image taps go to EmptyAction, so they do nothing. A background
        // color of 0 is fully transparent.
        currentViewer = StfalconImageViewer.Builder(
            activity,
            listOf(item),
            ::onImageTransitionRequested,
            { imageView -> createViewerFor(overlay, imageView) }
        ).withImageClickListener(EmptyAction).withOverlayView(overlay).withBackgroundColor(0).withDismissListener(dialogCallback)
            .withBackgroundDrawable(activity.getDrawable(DrawableIds.viewerSingleImageDrawable))
            .withTransitionFrom(transitionImage)
            .withHiddenStatusBar(true).show()
    }

    fun showGallery(
        list: List<GalleryModel>,
        index: Int,
        useDirectLoad: Boolean,
        trackAnalytics: Boolean,
        transitionImage: ImageView,
        analyticsManager: AnalyticsTracker
    ) {
        // Only the name and imageUrl of each GalleryModel are carried over.
        val galleryList = list.map { ZoomGalleryModel(it.name, it.imageUrl) }

        if (trackAnalytics) {
            // The event is sent only when trackAnalytics is true.
            analyticsManager.trackEvent("ProcessingEntityEvents", "Fullscreen preview")
        }

        val overlay = CounterLayout(activity).apply {
            setCloseListener { dismiss() }
            setup(galleryList.size)
        }

        // Each page load goes through onGalleryImageLoad with the progress bar, and the holders
        // receive useDirectLoad. Taps run OverlayCloseAction, and page changes call updateCaption.
        currentViewer = StfalconImageViewer.Builder(
            activity,
            galleryList,
            { imageView, imageModel ->
                onGalleryImageLoad(useDirectLoad, overlay, imageView, imageModel)
            },
            { imageView ->
                createViewerForGallery(
                    overlay,
                    useDirectLoad,
                    imageView
                )
            }
        ).apply {
            // This runs right away, before show. The counter is 1-based, so index 2 in a list of 5
            // shows 3 of 5. An index outside the list throws IndexOutOfBoundsException here.
            overlay.setCounter(index + 1, galleryList.size)
            overlay.setTitle(galleryList[index].name.orEmpty())
        }.withOverlayView(overlay).withImageClickListener(
            OverlayCloseAction(
                overlay
            )
        )
            .withImageChangeListener { i1 -> updateCaption(overlay, galleryList, i1) }
            .withBackgroundColor(0)
            .withBackgroundDrawable(activity.getDrawable(DrawableIds.viewerGalleryDrawable))
            .withTransitionFrom(transitionImage)
            .withStartPosition(index)
            .withHiddenStatusBar(true)
            .show()
    }

    /**
     * Shows the progress bar before the load starts. When useDirectLoad is false and the URL is
     * null, no load starts and the bar stays visible.
     */
    private fun loadImageWithProgress(
        view: ImageView,
        model: ZoomGalleryModel,
        useDirectLoad: Boolean,
        overlay: CounterLayout
    ) {
        val imageUrl = model.imageUrl
        // The cast throws if the overlay has no view with this id.
        val progressBar = overlay.findViewById<View>(ResourceIds.progressBar) as ProgressBar
        val reference = WeakReference(progressBar)
        progressBar.visibility = View.VISIBLE

        val listener: (ResourceResult) -> Unit = ProgressLoadListener(reference)

        if (useDirectLoad) {
            view.loadWithListener(imageUrl, listener)
        } else {
            imageUrl?.let {
                view.loadWithCacheKey(it, listener)
            }
        }
    }

    /**
     * Used for the single-image transition; loadImage skips the request when the URL is null.
     */
    private fun onImageTransitionRequested(view: ImageView, model: ZoomGalleryModel) {
        view.loadImage(model)
    }

    private fun onGalleryImageLoad(
        useDirectLoad: Boolean,
        overlay: CounterLayout,
        view: ImageView,
        model: ZoomGalleryModel
    ) {
        loadImageWithProgress(view, model, useDirectLoad, overlay)
    }

    private fun createViewerFor(
        overlay: CounterLayout,
        imageView: PhotoView
    ): RecyclingPagerAdapter.ViewHolder {
        // The single-image viewer always builds its holder with useDirectLoad false.
        return ZoomImageHolder.factory.create(imageView, overlay, false)
    }

    private fun createViewerForGallery(
        overlay: CounterLayout,
        useDirectLoad: Boolean,
        imageView: PhotoView
    ): RecyclingPagerAdapter.ViewHolder {
        return ZoomImageHolder.factory.create(imageView, overlay, useDirectLoad)
    }

    /**
     * Converts the viewer's 0-based page index into the 1-based counter and sets the title for
     * that page.
     */
    private fun updateCaption(
        overlay: CounterLayout,
        galleryList: List<ZoomGalleryModel>,
        index: Int
    ) {
        overlay.apply {
            setTitle(galleryList[index].name.orEmpty())
            setCounter(index + 1, galleryList.size)
        }
    }

    private fun ImageView.loadImage(model: ZoomGalleryModel) {
        if (model.imageUrl != null) {
            this.loadRequest(model.imageUrl)
        }
    }

    /**
     * Needed because the presenter's constructor is private.
     */
    class ZoomGalleryPresenterFactory {
        fun create(activity: Activity): ZoomGalleryPresenter {
            return ZoomGalleryPresenter(activity)
        }
    }

    companion object {
        val factory = ZoomGalleryPresenterFactory()
    }
}
