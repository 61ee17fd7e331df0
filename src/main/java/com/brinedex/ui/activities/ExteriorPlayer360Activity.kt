/*
 * Plays an exterior 360 sequence as swipeable still frames. On create it attaches the presenter,
 * enables JavaScript and loads a bundled HTML page, whose progress_val element removeItem sets to
 * a number. When selectItem reports the frame count, the WebView is stopped and hidden, and the
 * current frame is shown and sized to its aspect ratio. Horizontal drags on the root view then
 * step through frames, which the presenter loads by index. currentIndex, pageCount and dragOffset
 * are shared by the touch handler, moveFrame and showFrame.
 */
package com.brinedex.ui.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.mediaset.MediaSetItemModel
import app.ui.binding.WebViewLayoutBinding
import com.brinedex.misc.extensions.doOnLayout
import com.brinedex.misc.extensions.hideStatusBar
import com.brinedex.misc.extensions.setHeight
import app.view.contract.ImagePresenter
import app.view.contract.SelectionView
import app.injection.ImagePresenterModule
import app.input.NetworkUtils
import javax.inject.Inject
import kotlin.math.roundToInt

class ExteriorPlayer360Activity : ToolbarActivity<WebViewLayoutBinding>(), SelectionView {

    @Inject
    lateinit var presenter: ImagePresenter

    @Inject
    lateinit var factory: NetworkUtils

    /**
     * These three values are set from the bundle in onBaseCreate; exteriorType keeps "video" only
     * when the bundle is null.
     */
    private var mediaSetId: Long = 0
    private lateinit var mediaSetItems: List<MediaSetItemModel>
    private var exteriorType = "video"

    private var touchStartX: Float = 0F
    private var touchStartY: Float = 0F
    private var dragOffset: Float = 0F

    private var currentIndex: Int = 0
    private var pageCount = 0

    private fun onBackButtonClicked(view: View) {
        onBackPressed()
    }

    /**
     * pageCount must be set before frames can wrap, and the touch listener is installed only here,
     * so dragging does nothing until this runs.
     */
    override fun selectItem(count: Int) {
        pageCount = count
        stopWebView()
        showFrame(currentIndex, true)
        setupTouchListener()
    }

    override fun clearSelection() {
        if (mediaSetItems.isNotEmpty()) {
            presenter.saveMediaSets(mediaSetItems, mediaSetId, exteriorType)
        }
    }

    override fun onBaseCreate(bundle: Bundle?) {
        bundle?.let {
            mediaSetId = it.getLong("KEY_MEDISET_ID")
            @Suppress("UNCHECKED_CAST")
            mediaSetItems = it.getSerializable("KEY_PROCESSING_ENTITIES") as List<MediaSetItemModel>
            // A missing type becomes the empty string, not the "video" default.
            exteriorType = it.getString("KEY_EXTERIOR_TYPE") ?: ""
        }
    }

    override fun refreshViews() {
        super.refreshViews()
    }

    /**
     * The index is formatted unquoted into the script, so the page receives it as a number
     * expression.
     */
    override fun removeItem(index: Int) {
        binding?.webView?.evaluateJavascript(
            String.format("document.getElementById(\"progress_val\").innerHTML=(%s)", index),
            null
        )
    }

    override fun getBindingInflater(): (LayoutInflater) -> WebViewLayoutBinding {
        return ExteriorBindingInflater
    }

    override fun onBackPressed() {
        presenter.showImage(mediaSetId, exteriorType)
        stopWebView()
        super.onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        // Injection runs before super.onCreate, so injected fields are set before the base class
        // runs; presenter is then replaced by the subcomponent's instance and attached.
        val appComponent = (application as PiranhaApplication).appComponent
        val injector = appComponent.plus(ImagePresenterModule(this))
        injector.inject(this)
        super.onCreate(bundle)
        binding?.apply {
            presenter = injector.presenter()
            presenter.attach(this@ExteriorPlayer360Activity)
            webView.settings.javaScriptEnabled = true
            webView.webChromeClient = WebChromeClient()
            removeItem(0)
            webView.loadUrl("file:///android_asset/animation_360.html")
            actionButton.setOnClickListener { this@ExteriorPlayer360Activity.onBackButtonClicked(it) }
        }
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        hideStatusBar(this)
    }

    private fun showFrame(currentIndex: Int, resizeFrame: Boolean = false) {
        binding?.let {
            val bm = presenter.loadBitmap(currentIndex.toString())
            if (resizeFrame) {
                // The resize waits for contentLayout.doOnLayout, where applyAspectRatio reads
                // imageView's size; the bitmap is set afterwards.
                it.contentLayout.doOnLayout {
                    // Width over height: 1920 by 1080 gives 1.78, and a null bitmap falls back to
                    // 16:9.
                    val aspectRatio = bm?.let { bitmap ->
                        bitmap.width / bitmap.height.toFloat()
                    } ?: ASPECT_RATIO_16_9
                    applyAspectRatio(aspectRatio)
                    it.imageView.setImageBitmap(bm)
                }
            } else {
                it.imageView.setImageBitmap(bm)
            }
        }
    }

    private fun setupTouchListener() {
        binding?.root?.setOnTouchListener { view, event ->
            val rawX = event.rawX
            val rawY = event.rawY
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartX = rawX - layoutParams.leftMargin
                    touchStartY = rawY - layoutParams.rightMargin
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val xPosition = rawX - touchStartX
                    // Each step needs 75 px beyond the position of the last step, and dragOffset
                    // resets to zero on ACTION_UP. With zero margin, a start at 100 and a move to
                    // 280 gives 180, which is over 75, so the previous frame shows and dragOffset
                    // becomes 180; the next step then needs more than 255 or less than 105.
                    if (xPosition - dragOffset > TOUCH_THRESHOLD) {
                        moveFrame(xPosition, FRAME_DECREASE)
                    }
                    if (xPosition - dragOffset < -TOUCH_THRESHOLD) {
                        moveFrame(xPosition, FRAME_INCREASE)
                    }
                    true
                }
                MotionEvent.ACTION_UP -> {
                    dragOffset = 0F
                    false
                }
                else -> false
            }
        }
    }

    // Steps through the frames, wrapping around at both ends
    private fun moveFrame(offset: Float, type: Int) {
        dragOffset = offset
        // With 36 frames, stepping back from 0 shows frame 35, and stepping forward from 35 shows
        // frame 0.
        when (type) {
            FRAME_DECREASE -> {
                if (--currentIndex < 0) {
                    currentIndex = pageCount - 1
                }
            }
            FRAME_INCREASE -> {
                if (++currentIndex > (pageCount - 1)) {
                    currentIndex = 0
                }
            }
        }
        showFrame(currentIndex)
    }

    /**
     * Besides stopping the load, this turns JavaScript off and removes the WebView from layout
     * with GONE.
     */
    private fun stopWebView() {
        binding?.let {
            it.webView.stopLoading()
            it.webView.settings.javaScriptEnabled = false
            it.webView.visibility = View.GONE
        }
    }

    /**
     * Only ever shrinks the height, to width divided by ratio: a width of 1080 at 16:9 gives
     * 607.5, which rounds to 608 and applies only if the view is taller.
     */
    private fun applyAspectRatio(ratio: Float) {
        binding?.let {
            val width: Int = it.imageView.width
            val height: Int = it.imageView.height
            val newHeight: Float = width / ratio
            if (newHeight < height) it.imageView.setHeight(newHeight.roundToInt())
        }
    }

    companion object {
        const val ASPECT_RATIO_16_9 = 1.7777778f
        /**
         * Drag distance in raw pixels between frame steps.
         */
        const val TOUCH_THRESHOLD = 75
        /**
         * Step directions for moveFrame; any other value leaves the index unchanged.
         */
        const val FRAME_INCREASE = 0
        const val FRAME_DECREASE = 1
    }
}
