/*
 * Shows a set of exterior photos as a drag-to-rotate 360 preview and returns the saved media set
 * to the caller. onCreate injects the presenter, passes it the intent extras and asks it to load
 * the photos. The presenter answers through onImagesLoaded, which shows the current frame with an
 * aspect-ratio resize and only then installs the touch listener. Horizontal drags on the
 * background image step mCurrentImage through a wrapping range and fetch each frame from the
 * presenter by its index. Saving passes the video path to the presenter, and its onMediaSetSaved
 * callback sets the result and finishes.
 */
package com.brinedex.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.brinedex.PiranhaApplication
import com.brinedex.data.models.camera360.MediaSetCamera360Model
import app.ui.binding.MovingBackgroundBinding
import com.brinedex.misc.extensions.hideStatusBar
import com.brinedex.misc.extensions.setHeight
import app.view.contract.ExteriorPresenterBase
import app.view.contract.ExteriorPreviewView
import dialogs.DialogManager
import app.injection.ExteriorPreviewModule
import javax.inject.Inject
import kotlin.math.roundToInt

@Suppress("DEPRECATION")
class PhotoAr360PreviewActivity : ToolbarActivity<MovingBackgroundBinding>(), ExteriorPreviewView {

    /**
     * Drag position at which the last page step happened. Each further step needs another
     * SWIPE_THRESHOLD pixels from here, and it is reset to 0 when the finger lifts.
     */
    private var startX = 0f
    /**
     * Finger position at ACTION_DOWN minus the view's left margin, so rawX minus this gives the
     * drag distance.
     */
    private var originalX = 0f
    private var originalY = 0f

    /**
     * Index of the shown frame, kept between 0 and mTotalImage - 1 by swipePage, and overwritten
     * from the presenter in onImagesLoaded.
     */
    private var mCurrentImage = 0
    private var mTotalImage = 0
    private var mMediaSetId: Long = 0

    private var mVideoFilePath: String = ""

    private var mExteriorType: String = ""

    lateinit var presenter: ExteriorPresenterBase

    @Inject
    lateinit var dialogHelper: DialogManager

    companion object {

        private const val BACK_DROP_ID_KEY = "BACK_DROP_ID_KEY"
        private const val ID_PRODUCT_KEY = "ID_PRODUCT_KEY"
        private const val ID_MEDIASET_KEY = "ID_MEDIASET_KEY"

        private const val MEDIASET_NAME = "MEDIASET_NAME"
        private const val MEDIASET_KEY = "MEDIASET_KEY"

        private const val COUNT_IMAGE_KEY = "COUNT_IMAGE_KEY"
        private const val VIDEO_PATH_KEY = "VIDEO_PATH_KEY"

        private const val EXTERIOR_TYPE_KEY = "EXTERIOR_TYPE_KEY"

        /**
         * Pixels of horizontal drag needed for each single page step.
         */
        private const val SWIPE_THRESHOLD = 75
        private const val SWIPE_NEXT = 0
        private const val SWIPE_PREVIOUS = 1

        // 16:9, used when no bitmap is available
        private const val DEFAULT_ASPECT_RATIO = 1.7777778f
    }

    override fun getBindingInflater(): (LayoutInflater) -> MovingBackgroundBinding =
        MovingBackgroundBinding::inflate

    @Suppress("MagicNumber")
    override fun onCreate(savedInstanceState: Bundle?) {
        val app = (application as PiranhaApplication)
        super.onCreate(savedInstanceState)

        // The component must inject dialogHelper and supply the presenter before any extras are
        // handed on or listeners use them.
        val component = app.appComponent.photoAr360PreviewComponent(ExteriorPreviewModule(this))
        component.inject(this)
        presenter = component.presenter()
        presenter.attachView(this)

        val extras = intent.extras
        val title = extras?.getString(MEDIASET_NAME) ?: ""
        val productId = extras?.getLong(ID_PRODUCT_KEY) ?: 0
        mMediaSetId = extras?.getLong(ID_MEDIASET_KEY) ?: 0
        mTotalImage = extras?.getInt(COUNT_IMAGE_KEY) ?: 0
        mVideoFilePath = extras?.getString(VIDEO_PATH_KEY) ?: ""
        mExteriorType = extras?.getString(EXTERIOR_TYPE_KEY) ?: ""

        // getLong returns 0 for a missing key, so containsKey is checked first to pass null
        // instead of 0 when no backdrop id was sent.
        val id = if (extras?.containsKey(BACK_DROP_ID_KEY) == true) {
            extras.getLong(BACK_DROP_ID_KEY)
        } else {
            null
        }

        presenter.setMediaSetParams(title, productId, mMediaSetId, mExteriorType, id)
        presenter.loadExteriorPhotos()

        setupClickListeners()
    }

    /**
     * Moves one frame in the given direction, wrapping at both ends, and records position so the
     * next step is measured from here. Example with 36 frames: next from 35 gives 0, and previous
     * from 0 gives 35.
     */
    private fun swipePage(position: Float, direction: Int) {
        startX = position

        // Pages wrap around at both ends
        when (direction) {
            SWIPE_NEXT -> {
                mCurrentImage++
                if (mCurrentImage > mTotalImage - 1) {
                    mCurrentImage = 0
                }
            }
            SWIPE_PREVIOUS -> {
                mCurrentImage--
                if (mCurrentImage < 0) {
                    mCurrentImage = mTotalImage - 1
                }
            }
        }

        showPage(mCurrentImage)
    }

    /**
     * Frames are fetched from the presenter keyed by their index as a string. Only the animated
     * path, used for the first frame, resizes the view to the bitmap's aspect ratio, after a 500
     * ms delay. Plain swipes just swap the bitmap.
     */
    private fun showPage(page: Int, animate: Boolean = false) {
        val bitmap = presenter.loadBitmap(page.toString())
        val binding = binding

        binding?.let {
            if (animate) {
                binding.contentLayout.postDelayed(
                    {
                        applyBitmap(bitmap, this@PhotoAr360PreviewActivity, binding)
                    },
                    500,
                )
            } else {
                binding.backgroundImage.setImageBitmap(bitmap)
            }
        }
    }

    private fun setupClickListeners() {
        val binding = binding

        binding?.let {
            binding.secondButton.setOnClickListener {
                // The non-cancelable progress stays up until the presenter reports back through
                // onMediaSetSaved, or until onDestroy dismisses it.
                dialogHelper.showProgress(cancelable = false)
                presenter.onVideoSaved(mVideoFilePath)
            }

            binding.firstButton.setOnClickListener {
                // The dialog's confirm action clears the presenter's data and leaves the screen.
                presenter.onRedoPressed()
                dialogHelper.showTwoButtonDialog {
                    presenter.cleanup()
                    onBackPressed()
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        val binding = binding

        binding?.let {
            binding.backgroundImage.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View, event: MotionEvent): Boolean {
                    val x = event.rawX
                    val y = event.rawY

                    // The image's layout params must carry margins; a plain LayoutParams would
                    // make this cast throw.
                    val lParams = view.layoutParams as ViewGroup.MarginLayoutParams

                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            originalX = (x - lParams.leftMargin)
                            originalY = (y - lParams.rightMargin)
                        }
                        MotionEvent.ACTION_UP -> {
                            // startX returns to 0 so the next drag is measured from its own start.
                            startX = 0f
                            return false
                        }
                        MotionEvent.ACTION_MOVE -> {

                            // The moving hint image is hidden on the first drag and stays hidden.
                            if (binding.movingImage.visibility == View.VISIBLE) {
                                binding.movingImage.visibility = View.GONE
                            }

                            val finalX = x - originalX
                            // A drag to the right steps back one frame and a drag to the left
                            // steps forward. Example: down at rawX 100 with no margin, then move
                            // to 180, gives finalX 80. Since 80 - 0 > 75, the previous frame shows
                            // and startX becomes 80. Reaching 260 steps back again.
                            val swipeLeft = finalX - startX > SWIPE_THRESHOLD
                            val swipeRight = finalX - startX < -SWIPE_THRESHOLD

                            if (swipeLeft) {
                                swipePage(finalX, SWIPE_PREVIOUS)
                            }

                            if (swipeRight) {
                                swipePage(finalX, SWIPE_NEXT)
                            }
                        }
                        else -> return false
                    }

                    return true
                }
            })
        }
    }

    /**
     * Sets the height from the current width. Example: width 1080 at 16:9 gives 607.5, rounded to
     * 608. The width is read as laid out, so it is 0 before layout.
     */
    private fun applyAspectRatio(aspectX: Float) {
        val binding = binding
        binding?.let {
            val width = binding.backgroundImage.width
            val ratio = width / aspectX
            binding.backgroundImage.setHeight(ratio.roundToInt())
        }
    }

    override fun refreshViews() {
        super.refreshViews()
    }

    /**
     * Touch handling is installed only here, so swipes cannot start before the page count is
     * known.
     */
    override fun onImagesLoaded(pageCount: Int, currentPage: Int) {
        mCurrentImage = currentPage
        mTotalImage = pageCount

        showPage(currentPage, true)
        setupTouchListener()
    }

    private fun applyBitmap(
        bitmap: Bitmap?,
        activity: PhotoAr360PreviewActivity,
        binding: MovingBackgroundBinding,
    ) {
        // Width over height of the frame, or 16:9 when the presenter returned no bitmap.
        val aspectX = if (bitmap != null) {
            bitmap.width.toFloat() / bitmap.height
        } else {
            DEFAULT_ASPECT_RATIO
        }
        activity.applyAspectRatio(aspectX)

        binding.backgroundImage.setImageBitmap(bitmap)
    }

    /**
     * Hands the saved media set back to the calling activity under MEDIASET_KEY.
     */
    override fun onMediaSetSaved(mediaSet360Model: MediaSetCamera360Model) {
        val intent = Intent()
        intent.putExtra(MEDIASET_KEY, mediaSet360Model)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        presenter.onScreenShown()
        hideStatusBar(this)
    }

    override fun onDestroy() {
        // Any progress dialog from the save button is dismissed and the presenter is detached
        // before the base class teardown.
        dialogHelper.dismissProgress()
        presenter.detachView()
        super.onDestroy()
    }
}
