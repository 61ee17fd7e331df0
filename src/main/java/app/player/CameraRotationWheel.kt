/*
 * Drives a horizontal camera wheel from device orientation readings instead of touch. bindView
 * inflates the layout, gives each camera an angular window, wraps the adapter for endless
 * scrolling and registers the orientation callback; start and stop switch the provider on and off.
 * Each reading becomes an angle relative to the first reading, and the change since the last
 * reading is turned into a scroll distance. The camera left at the wheel's centre is then checked
 * against its window to notify the listener, while the arrows point toward the camera chosen
 * through selectPosition.
 */
package app.player

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.Camera360Adapter
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ResourceIds
import app.sensor.OrientationSensor
import com.brinedex.data.models.misc.Camera360Model
import com.brinedex.data.models.misc.CameraSideMenuModel
import com.brinedex.misc.extensions.dpToPx
import com.brinedex.misc.extensions.dpToPxInt
import com.brinedex.misc.extensions.inflateView
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import kotlin.math.abs

class CameraRotationWheel(private val context: Context,
                          private val rotationProvider: OrientationSensor) {

    private lateinit var cvScrollView: DiscreteScrollView
    private lateinit var cvDegree: TextView
    private lateinit var cvArrowLeft: ImageView
    private lateinit var cvArrowRight: ImageView
    private lateinit var adapter: Camera360Adapter
    private var started = false
    private var selectedModel: Camera360Model? = null
    private var currentModel: Camera360Model? = null
    var listener: CameraSelectionListener? = null
    private var angleDelta: Float = 0f
    private var rotationRemainder: Float = 0f
    private var scrollSteps: Int = 0

    interface CameraSelectionListener {
        fun onCameraInRange(cameraModel: CameraSideMenuModel)
        fun onCameraOutOfRange(cameraModel: CameraSideMenuModel)
    }

    /**
     * The whole wheel spans 1760 dp, so each item gets an equal share: with 4 cameras each item is
     * 440 dp, converted to pixels.
     */
    private fun computeItemWidth(itemCount: Int): Int = context.dpToPx(1760f.div(itemCount)).toInt()

    /**
     * Worked example with 4 cameras of tolerance 10: step is 90, camera 0 covers 350..10, camera 1
     * covers 80..100, camera 2 170..190 and camera 3 260..280. The step uses integer division, so
     * 7 cameras give 51. An empty list returns before the adapter is created, and bindView checks
     * for that.
     */
    private fun setupWheel(wheel: DiscreteScrollView, cameras: List<Camera360Model>) {
        if (cameras.isEmpty()) return
        val modelCount = cameras.size
        val step = 360.div(modelCount)
        // The first camera is centred on 0°, the others follow one equal step apart
        cameras[0].degreeFrom = 360 - cameras[0].cameraSideMenuModel.tolerance
        cameras[0].degreeTo = 0 + cameras[0].cameraSideMenuModel.tolerance
        for (i in 1 until cameras.size) {
            cameras[i].degreeTo = cameras[i - 1].degreeTo + step
            cameras[i].degreeFrom = cameras[i].degreeTo - cameras[i].cameraSideMenuModel.tolerance * 2
        }
        val itemWidth = computeItemWidth(cameras.size)
        adapter = Camera360Adapter(context, cameras, itemWidth)
        wheel.adapter = InfiniteScrollAdapter.wrap(adapter)
        wheel.setSlideOnFling(true)
        wheel.addOnItemTouchListener(WheelTouchListener())
    }

    /**
     * -1 means no reading has arrived yet; initialRotation is then fixed for the life of this
     * object.
     */
    private var initialRotation = -1f
    private var currentAngle = -1f
    private var lastRotation = -1f

    /**
     * Only the first argument is used. Example with a zero point of 30: a reading of 50 gives 20,
     * mirrored to 340; a reading of 10 gives 10 + 330 = 340, mirrored to 20. The wheel is scrolled
     * before the centred item is read, so the range check sees the position after this reading.
     */
    private val callback: (azimuth: Float, degreeNum: Float, angleInAzimuth: Float) -> Unit = { currentDegreeInAzimuth, _, _ ->
        // The first reading becomes the zero point
        if (initialRotation == -1f) {
            initialRotation = currentDegreeInAzimuth
            currentAngle = 0f
        }
        lastRotation = currentAngle
        currentAngle = if (initialRotation < currentDegreeInAzimuth) {
            currentDegreeInAzimuth - initialRotation
        } else {
            currentDegreeInAzimuth + (360 - initialRotation)
        }
        currentAngle = 360 - currentAngle
        cvDegree.text = String.format("%.1f", currentAngle)
        updateRotation(currentAngle, lastRotation)
        currentModel = adapter.getCameraModel((cvScrollView.adapter as InfiniteScrollAdapter<*>).getRealCurrentPosition())
        if (currentModel != null && isInWindow(currentAngle, currentModel!!)) {
            listener?.onCameraInRange(currentModel!!.cameraSideMenuModel)
            updateArrows(currentAngle, selectedModel)
        } else {
            listener?.onCameraOutOfRange(currentModel!!.cameraSideMenuModel)
            updateArrows(currentAngle, selectedModel)
        }
    }

    /**
     * A 1° turn adds 1760 / 360 ≈ 4.89 dp, so the wheel scrolls 4 dp and keeps 0.89 for later
     * readings, which lets slow turns still move it. Going from 359° to 1° gives -358, corrected
     * to +2.
     */
    private fun updateRotation(currentDegreeLong: Float, lastDegree: Float) {
        angleDelta = currentDegreeLong - lastDegree
        // Keep the delta within [-180, 180] so passing through 0° does not jump
        if (angleDelta > 180f) {
            angleDelta -= 360f
        } else if (angleDelta < -180f) {
            angleDelta += 360f
        }
        rotationRemainder += 1760f * (angleDelta / 360f)
        if (abs(rotationRemainder) >= 1.0f) {
            // toInt truncates toward zero, so a negative remainder keeps its sign and the fraction
            // left over stays under 1 in size.
            scrollSteps = rotationRemainder.toInt()
            rotationRemainder -= scrollSteps
            cvScrollView.scrollBy(context.dpToPxInt(scrollSteps), 0)
            cvScrollView.layoutManager?.onScrollStateChanged(1)
        }
    }

    private fun setArrows(leftArrowResId: Int, rightArrowResId: Int) {
        cvArrowLeft.setImageResource(leftArrowResId)
        cvArrowRight.setImageResource(rightArrowResId)
    }

    /**
     * A window whose start is above its end wraps past 0°, so 350..10 contains both 355 and 5.
     */
    private fun isInWindow(angle: Float, model: Camera360Model): Boolean =
        if (model.degreeFrom <= model.degreeTo) angle >= model.degreeFrom && angle <= model.degreeTo
        else angle >= model.degreeFrom || angle <= model.degreeTo

    /**
     * With no selected camera, or when the angle is inside its window, both arrows are inactive.
     * Below the window the left arrow lights, above it the right arrow.
     */
    private fun updateArrows(degrees: Float, currentCameraModel: Camera360Model?) {
        if (currentCameraModel == null) {
            setArrows(leftInactiveRes, rightInactiveRes)
            return
        }
        if (isInWindow(degrees, currentCameraModel)) {
            setArrows(leftInactiveRes, rightInactiveRes)
        } else if (degrees < currentCameraModel.degreeFrom) {
            setArrows(leftActiveRes, rightInactiveRes)
        } else if (degrees > currentCameraModel.degreeTo) {
            setArrows(leftInactiveRes, rightActiveRes)
        } else {
            setArrows(leftInactiveRes, rightInactiveRes)
        }
    }

    /**
     * cvDegree is looked up before the callback is registered, and the callback writes to it.
     * Registration only happens when setupWheel built an adapter, which requires a non-empty list.
     */
    fun bindView(container: ViewGroup, items: List<Camera360Model>) {
        val wheelView = context.inflateView(LayoutIds.cameraRotationWheel, container)
        container.addView(wheelView)
        cvArrowLeft = wheelView.findViewById(ResourceIds.cvArrowLeft)
        cvArrowRight = wheelView.findViewById(ResourceIds.cvArrowRight)
        cvScrollView = wheelView.findViewById(ResourceIds.cvScrollView)
        setupWheel(cvScrollView, items)
        cvDegree = wheelView.findViewById(ResourceIds.cvDegree)
        if (::adapter.isInitialized) rotationProvider.setListener(callback)
    }

    fun refresh() = cvScrollView.adapter?.notifyDataSetChanged()

    // Swallows all touches so the wheel only moves with the device rotation
    private class WheelTouchListener : RecyclerView.OnItemTouchListener {
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            return
        }

        // Intercepting every gesture sends it to onTouchEvent, which ignores it, so the list never
        // scrolls by hand.
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = true
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            return
        }
    }

    fun stop() {
        rotationProvider.stop()
        started = false
    }

    /**
     * The position indexes the camera list. The chosen camera only steers the arrows, not the
     * range notifications.
     */
    fun selectPosition(position: Int) {
        selectedModel = adapter.getCameraModel(position)
    }

    fun start() {
        // Only the first call after construction or stop starts the provider. stop clears the flag.
        if (!started) {
            rotationProvider.start()
            started = true
        }
    }

    companion object {
        private val rightActiveRes = DrawableIds.arrowRightActive
        private val rightInactiveRes = DrawableIds.arrowRightInactive
        private val leftActiveRes = DrawableIds.arrowLeftActive
        private val leftInactiveRes = DrawableIds.arrowLeftInactive
    }
}
