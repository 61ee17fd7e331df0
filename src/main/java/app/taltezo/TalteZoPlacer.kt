/*
 * Places a single AR circle in front of the camera and steps it through the InteractionMode flow.
 * placeAnchor builds a pose ahead of the camera and hands a new anchor to AnchorManager. When the
 * renderable is ready, the listener builds the anchor, circle and arrow nodes and records the
 * starting camera pose, which switches the mode to MOVE. Callers then use updateAnchorTracking,
 * updateArrowPose and tryEnterAdjustment, while getFitStatus and getCircleSize compare the
 * projected circle with an expected on-screen size. The shared fields startCameraPose, startYaw,
 * forward and rotationOffset link placement to these later checks, and reset or clearAnchor tears
 * them down.
 */
package app.taltezo

import ar.miratra.ArExtensionsKt.dpToPx
import ar.miratra.ArExtensionsKt.matrixToEulerAngles
import ar.miratra.ArExtensionsKt.normalizeAngle
import ar.miratra.ArExtensionsKt.quaternionToMatrix
import ar.miratra.ArExtensionsKt.showToast
import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.util.Size
import app.gameplay.InteractionMode
import app.photo.TakePhotoHelper
import com.google.ar.core.Anchor
import com.google.ar.core.Pose
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.rendering.ViewRenderable
import app.video2.AnchorManager
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Логика размещения AR-круга
 * State: WALK → ADD_BALL → MOVE → ADJUSTMENT → FIXED_BALL → PHOTO
 */
class TalteZoPlacer(
    private val context: Context,
    private val arFragment: com.google.ar.sceneform.ux.ArFragment
) {

    /**
     * Minimum horizontal walk for isCameraMoved: the diagonal of a 1 m by 1 m square, measured in
     * the floor plane from the pose captured at placement.
     */
    private val maxDistance = sqrt(1f.pow(2) + 1f.pow(2)) // ≈1.41 м

    // Трекинг
    private var startCameraPose: Pose? = null
    /**
     * Normalized yaw at placement; isFacingTarget measures the current heading relative to it.
     */
    private var startYaw = 0f

    // Ноды ар
    private var anchorNode: com.google.ar.sceneform.AnchorNode? = null
    /**
     * Set by the listener when the model loads, replaced by updateAnchorTracking when the old
     * anchor stops tracking, and nulled by clearAnchor.
     */
    private var anchor: Anchor? = null
    private var circleNode: com.google.ar.sceneform.Node? = null
    /**
     * Lets attachRenderable record forward, the start pose and the arrow position only on the
     * first attach after a reset.
     */
    private var placed = false
    private var lastPosition: Vector3? = null
    var arrowNode: com.google.ar.sceneform.Node? = null

    // Оформление круга
    private var forward: Vector3 = Vector3.zero()
    /**
     * The last pose seen while the anchor tracked, reused to recreate the anchor after tracking is
     * lost.
     */
    private var anchorPose: Pose = Pose.IDENTITY
    /**
     * The heading recorded on entering PHOTO; getRotationDelta subtracts it, so the delta restarts
     * near zero there.
     */
    private var rotationOffset = 0f
    /**
     * Written by getCircleSize as a side effect and subtracted again in getFitStatus.
     */
    private var circleMarginPx = 0

    // Состояние
    private var state: InteractionMode = InteractionMode.WALK

    /**
     * On success it stores the anchor and builds the node tree; on failure it only shows a toast,
     * and state stays as it was.
     */
    private val anchorListener = object : AnchorManager.Listener {
        override fun onRenderableReady(anchor: Anchor, renderable: ViewRenderable?) {
            this@TalteZoPlacer.anchor = anchor
            attachRenderable(anchor, renderable)
        }
        override fun onError(error: Throwable?) {
            showToast(context, "Unable to load circle renderable")
        }
    }

    private val anchorManager = AnchorManager(anchorListener)

    private val takePhotoHelper = TakePhotoHelper()

    // ============ Public API ============

    fun advanceState(forward: Boolean) {
        // With forward false the mode advances
        // WALK→ADD_BALL→MOVE→ADJUSTMENT→FIXED_BALL→PHOTO→WALK; with forward true it steps back,
        // and from ADD_BALL, MOVE or ADJUSTMENT it drops to WALK and clears the anchor.
        if (forward) {
            when (state) {
                InteractionMode.WALK -> Unit
                InteractionMode.MOVE,
                InteractionMode.ADJUSTMENT,
                InteractionMode.ADD_BALL -> {
                    state = InteractionMode.WALK
                    reset()
                }

                InteractionMode.FIXED_BALL -> {
                    state = InteractionMode.ADJUSTMENT
                }

                InteractionMode.PHOTO -> {
                    rotationOffset = 0f
                    state = InteractionMode.FIXED_BALL
                }
            }
        } else {
            when (state) {
                InteractionMode.ADD_BALL -> state = InteractionMode.MOVE
                InteractionMode.MOVE -> state = InteractionMode.ADJUSTMENT
                InteractionMode.ADJUSTMENT -> state = InteractionMode.FIXED_BALL
                InteractionMode.FIXED_BALL -> {
                    rotationOffset = getRotationDelta()
                    state = InteractionMode.PHOTO
                }
                InteractionMode.PHOTO -> {
                    state = InteractionMode.WALK
                    // The anchor and nodes are kept, so the placed circle stays in the scene after
                    // PHOTO.
                    reset(resetAnchor = false)
                }
                InteractionMode.WALK -> state = InteractionMode.ADD_BALL
                else -> Unit
            }
        }
    }

    fun updateAnchorTracking() {
        if (
            anchorNode?.anchor?.trackingState == TrackingState.TRACKING &&
            arFragment.arSceneView.arFrame?.camera?.trackingState == TrackingState.TRACKING
        ) {
            // Remembered so the else branch can rebuild the anchor at the last tracked pose.
            anchorPose = anchorNode?.anchor?.pose ?: Pose.IDENTITY

            val camToCircle = Vector3.subtract(
                arFragment.arSceneView.scene.camera.worldPosition,
                circleNode?.worldPosition ?: return
            )

            // up × (up × v) equals minus the horizontal part of v, so flat points from the camera
            // to the circle in the floor plane; for example, a camera at (0,1.5,0) and a circle at
            // (0,1,-2) give flat (0,0,-2).
            val flat = Vector3.cross(
                Vector3.up(),
                Vector3.cross(Vector3.up(), camToCircle)
            )

            // Only the yaw changes, so the circle stays upright while turning to face the camera.
            circleNode?.setWorldRotation(
                Quaternion.lookRotation(
                    flat,
                    Vector3.up()
                )
            )
        } else if (anchorNode != null && anchorNode?.anchor?.trackingState != TrackingState.TRACKING &&
            arFragment.arSceneView.arFrame?.camera?.trackingState == TrackingState.TRACKING) {
            // The anchor is lost while the camera still tracks, so the old anchor is detached and
            // a new one is created at anchorPose, which is IDENTITY if the anchor never tracked.
            anchorNode?.anchor?.detach()
            val newAnchor = arFragment.arSceneView.session?.createAnchor(anchorPose)
            anchorNode?.setAnchor(newAnchor)
            anchor = newAnchor
        }
    }

    fun updateArrowPose() {
        // The arrow origin plus one unit along its local forward axis.
        var circlePos = Vector3.add(
            arrowNode?.localPosition,
            Quaternion.rotateVector(arrowNode?.localRotation, Vector3.forward())
        )

        circleNode?.let {
            // Keeps the circle's x, raises y by |x|·tan(tilt) and shifts z by x·tan(yaw+π/2); when
            // x is 0, y and z equal the point ahead of the arrow.
            circlePos = Vector3(
                it.localPosition.x,
                circlePos.y + abs(circlePos.x) * tan(getTilt(arrowNode?.localRotation ?: Quaternion.identity())),
                (circlePos.z + circlePos.x * tan((getYawAngle(arrowNode?.localRotation ?: Quaternion.identity()) + (Math.PI / 2)))).toFloat()
            )

            it.setLocalPosition(circlePos)
        }
    }

    fun tryEnterAdjustment(): Boolean {

        // Both are needed: a walk of at least maxDistance and a turn of 260°–290° from startYaw.
        if (isCameraMoved() && isFacingTarget()) {
            state = InteractionMode.ADJUSTMENT
            return true
        }
        return false
    }

    fun resetToWalk() {
        state = InteractionMode.WALK
        reset()
    }

    fun getRotationDelta(): Float {
        // Setting y to 0 projects both directions onto the floor plane; apply writes into the
        // stored forward field itself.
        val from = forward.apply { y = 0f }
        val to = arFragment.arSceneView.scene.camera.forward
            .apply { y = 0f }

        val rotationAxis = Vector3.cross(from, to)
        // atan2(|a×b|, a·b) gives an unsigned angle from 0 to π, and the vertical part of the
        // cross product supplies the sign; from (0,0,-1) to (1,0,0) the cross product is (0,-1,0),
        // so the angle is -π/2.
        var angle = atan2(
            rotationAxis.length(),
            Vector3.dot(from, to)
        )

        if (Vector3.dot(Vector3.up(), rotationAxis) < 0f) {
            angle = -angle
        }

        angle = normalizeAngle(angle) - rotationOffset
        // Wraps the result into [0, 2π) for inputs above -2π; continuing the example with a zero
        // offset, -π/2 becomes 3π/2.
        angle = (angle + (PI * 2).toFloat()) % (PI * 2).toFloat()

        return angle
    }

    fun placeAnchor(airDistance: Float, verticalOffset: Int) {
        // Returns without doing anything unless the camera is tracking.
        val tracking = arFragment.arSceneView.arFrame?.camera
            ?.trackingState == TrackingState.TRACKING

        if (!tracking) return

        val session = arFragment.arSceneView.session
        lastPosition = arFragment.arSceneView.scene.camera.worldPosition

        // Clears the previous circle first, so only one anchor and node tree exists.
        clearAnchor()

        session?.let {
            arFragment.arSceneView.arFrame?.camera?.let { camera ->
                val forward = rotateToCamera(
                    camera.pose
                        .extractRotation()
                        .rotationQuaternion
                        .let { Quaternion(it[0], it[1], it[2], it[3]) }
                )

                // The anchor is placed airDistance metres along the camera's -z axis with the
                // local rotation from rotateToCamera; for example, 1.5 puts it 1.5 m in front of
                // the lens.
                val pose = camera.pose.compose(
                    Pose(
                        floatArrayOf(0f, 0f, -airDistance),
                        floatArrayOf(forward.x, forward.y, forward.z, forward.w)
                    )
                )

                val anchor = session.createAnchor(pose)
                anchorManager.loadModel(anchor, context, verticalOffset)
            }
        }
    }

    enum class FitStatus {
        GREEN,
        ORANGE,
        RED
    }

    fun getFitStatus(circleSize: Size, cameraSize: Size): FitStatus {
        // getCircleSize already adds the margin, so it is subtracted here; with a margin of 40 px
        // and a requested height of 200, a projected height of 250 gives 10 (ORANGE) and 260 gives
        // 20 (RED).
        val sizeDiff = abs(getCircleSize().height - circleSize.height) - circleMarginPx

        if (sizeDiff > 8) {
            return if (sizeDiff > 16) FitStatus.RED else FitStatus.ORANGE
        }

        val center = Point(cameraSize.width / 2, cameraSize.height / 2)
        val circleCenter = takePhotoHelper.projectToScreen(
            arFragment.arSceneView.scene.camera,
            circleNode
        )

        // The larger of the two axis offsets, compared with the circle width: for a width of 200,
        // offsets of 90, 150 and 170 give GREEN, ORANGE and RED.
        val offset = max(
            abs(center.x - circleCenter.x),
            abs(center.y - circleCenter.y)
        )

        return when {
            offset <= circleSize.width * 0.5 -> FitStatus.GREEN
            offset <= circleSize.width * 0.8 -> FitStatus.ORANGE
            else -> FitStatus.RED
        }
    }

    fun getCircleSize(): Size {
        // Requires a circleNode whose renderable is a ViewRenderable with a Box collision shape;
        // otherwise the casts throw.
        val renderable = circleNode?.renderable as ViewRenderable
        val shape = (renderable.collisionShape as com.google.ar.sceneform.collision.Box).size

        val center = circleNode?.worldPosition ?: Vector3.zero()
        val scene = arFragment.arSceneView.scene.camera

        val top = Vector3(
            center.x,
            center.y + shape.y / 2f,
            center.z
        )

        val bottom = Vector3(
            center.x,
            center.y - shape.y / 2f,
            center.z
        )

        // Projects the top and bottom of the box height, placed around the node's world position,
        // to screen coordinates.
        val topPt = scene.worldToScreenPoint(top)
        val bottomPt = scene.worldToScreenPoint(bottom)

        val topScreen = PointF(topPt.x, topPt.y)
        val bottomScreen = PointF(bottomPt.x, bottomPt.y)

        // The margin is 12 dp beyond 2.5 m and 16 dp otherwise; the result is cached in
        // circleMarginPx for getFitStatus.
        val margin = if (getDistanceToCamera() > 2.5f) 12 else 16
        circleMarginPx = dpToPx(context, margin)

        // The vertical pixel span plus the margin, returned as a square size.
        val sizePx = abs(topScreen.y - bottomScreen.y).toInt() + circleMarginPx
        return Size(sizePx, sizePx)
    }

    fun getRollAngle(rotation: Quaternion): Float =
        matrixToEulerAngles(
            quaternionToMatrix(rotation)
        ).x

    fun getPitchAngle(rotation: Quaternion): Float =
        matrixToEulerAngles(
            quaternionToMatrix(rotation)
        ).z

    fun getAnchor(): Anchor? = anchor
    fun getCircleNode(): com.google.ar.sceneform.Node? = circleNode
    val currentMode: InteractionMode get() = state
    fun isPlaced(): Boolean = placed

    /**
     * Clears placement flags and offsets; state is left for the caller to set.
     */
    fun reset(resetAnchor: Boolean = true) {
        if (resetAnchor) clearAnchor()
        placed = false
        startCameraPose = null
        startYaw = 0f
        rotationOffset = 0f
    }

    // ============ Private ============

    private fun attachRenderable(anchor: Anchor?, renderable: ViewRenderable?) {
        // Builds the AnchorNode under the scene, with the circle and the arrow as sibling
        // children.
        anchorNode = com.google.ar.sceneform.AnchorNode(anchor)
            .apply {
                setParent(arFragment.arSceneView.scene)
            }

        circleNode = com.google.ar.sceneform.Node()
        arrowNode = com.google.ar.sceneform.Node()
        circleNode?.apply {
            setRenderable(renderable)

            this.renderable?.setShadowCaster(false)
            this.renderable?.setShadowReceiver(false)

            setParent(anchorNode)
        }

        arrowNode?.setParent(anchorNode)

        arFragment.arSceneView.scene.addChild(anchorNode)

        // Only on the first attach: records the circle's forward direction, captures the camera
        // pose (which switches to MOVE) and moves the arrow to the camera.
        if (!placed) {
            placed = true
            forward.set(circleNode?.forward)
            captureCameraPose()
            syncNodes()
        }
    }

    fun syncNodes() {
        // Copies the camera's world position and rotation onto the arrow node.
        arFragment.arSceneView.scene.camera.let {
            arrowNode?.apply {
                setWorldPosition(it.worldPosition)
                setWorldRotation(it.worldRotation)
            }
        }
    }

    private fun captureCameraPose() {
        // Without a frame camera pose nothing is recorded and the mode does not switch to MOVE.
        arFragment.arSceneView.arFrame?.camera?.pose?.let { pose ->
            val rotation = arFragment.arSceneView.scene.camera.worldRotation
            startYaw = normalizeAngle(getYawAngle(rotation))
            startCameraPose = pose
            state = InteractionMode.MOVE
        }
    }

    private fun isCameraMoved(): Boolean {
        val current = arFragment.arSceneView.arFrame?.camera?.pose ?: return false
        val delta = Vector3.zero()

        // If startCameraPose is null, delta stays zero and the check returns false; height (ty) is
        // ignored.
        startCameraPose?.let {
            delta.set(
                current.tx() - it.tx(),
                0f,
                current.tz() - it.tz()
            )
        }

        return delta.length() >= maxDistance
    }

    private fun isFacingTarget(): Boolean {
        val rotation = arFragment.arSceneView.scene.camera.worldRotation
        val currentYaw = normalizeAngle(getYawAngle(rotation))
        // Example: with startYaw 1.0 and a current yaw of -0.3, delta is -0.3 + 6.283 - 1.0 =
        // 4.983, which falls inside the range.
        val delta = (currentYaw + (PI * 2).toFloat() - startYaw) % (PI * 2).toFloat()

        // Поворот на 260°–290° относительно начального направления
        return delta in 4.537856f..5.061455f
    }

    private fun getDistanceToCamera(): Float {
        // Returns 0 when there is no circle, so getCircleSize then uses the 16 dp margin.
        val center = circleNode?.worldPosition ?: return 0f
        return Vector3.subtract(center, arFragment.arSceneView.scene.camera.worldPosition).length()
    }

    private fun clearAnchor() {
        anchor = null

        // The arrow is cleared only when a circle exists; the children are detached before the
        // anchor node is removed.
        circleNode?.let {
            it.setParent(null)
            circleNode = null

            arrowNode?.setParent(null)
            arrowNode = null
        }

        anchorNode?.let {
            arFragment.arSceneView.scene.removeChild(it)

            // Detaching the native anchor stops ARCore from tracking it.
            it.anchor?.detach()
            it.setParent(null)
            anchorNode = null
        }
    }

    private fun rotateToCamera(rotation: Quaternion): Quaternion {
        val tilt = getTilt(rotation)
        val yaw = getPitchAngle(rotation)

        // Combines a rotation of -tilt about the right axis with a rotation of minus the Euler z
        // angle about the forward axis; axisAngle takes degrees, hence the conversions.
        return Quaternion.multiply(
            Quaternion.axisAngle(
                Vector3.right(),
                Math.toDegrees(-tilt.toDouble()).toFloat()
            ),
            Quaternion.axisAngle(
                Vector3.forward(),
                Math.toDegrees(-yaw.toDouble()).toFloat()
            )
        )
    }

    private fun getTilt(rotation: Quaternion): Float {
        // asin of 2zy - 2wx, negated; the argument stays within [-1, 1] only for a unit
        // quaternion, otherwise the result is NaN.
        return (-asin(
            (2 * rotation.z * rotation.y -
                    2 * rotation.w * rotation.x).toDouble()
        )).toFloat()
    }

    private fun getYawAngle(rotation: Quaternion): Float {
        // The Euler y component of the rotation matrix.
        return matrixToEulerAngles(
            quaternionToMatrix(rotation)
        ).y
    }
}
