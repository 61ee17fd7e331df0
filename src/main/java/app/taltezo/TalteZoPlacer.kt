package app.taltezo

import extensions.dpToPx
import extensions.matrixToEulerAngles
import extensions.normalizeAngle
import extensions.quaternionToMatrix
import extensions.showToast
import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.util.Size
import app.gameplay.InteractionMode
import app.photo.TakePhotoHelper
import com.google.ar.core.Anchor
import com.google.ar.core.Pose
import com.google.ar.core.TrackingState
import com.google.ar.sceneform.rendering.Y0_2
import anchors.AnchorManager
import i5.c_2
import i5.d_2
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
    private val arFragment: l5.a_2
) {

    /**
     * This is the diagonal of a 1 m square and the minimum horizontal walk that isCameraMoved
     * accepts.
     */
    private val maxDistance = sqrt(1f.pow(2) + 1f.pow(2)) // ≈1.41 м

    // Трекинг
    private var startCameraPose: Pose? = null
    private var startYaw = 0f

    // Ноды ар
    private var anchorNode: com.google.ar.sceneform.a_2? = null
    private var anchor: Anchor? = null
    private var circleNode: com.google.ar.sceneform.e_2? = null
    private var placed = false
    private var lastPosition: d_2? = null
    private var arrowNode: com.google.ar.sceneform.e_2? = null

    // Оформление круга
    private var forward: d_2 = d_2.B()
    private var anchorPose: Pose = Pose.IDENTITY
    private var rotationOffset = 0f
    private var circleMarginPx = 0

    // Состояние
    private var state: InteractionMode = InteractionMode.WALK

    private val anchorListener = object : AnchorManager.Listener {
        override fun onViewRenderable(anchor: Anchor, renderable: Y0_2?) {
            this@TalteZoPlacer.anchor = anchor
            attachRenderable(anchor, renderable)
        }
        // A failed load only shows a toast, and the state and nodes stay as they were.
        override fun onError(error: Throwable?) {
            showToast(context, "Unable to load circle renderable")
        }
    }

    private val anchorManager = AnchorManager(anchorListener)

    private val takePhotoHelper = TakePhotoHelper()

    // ============ Public API ============

    fun advanceState(forward: Boolean) {
        // true steps back toward WALK, and false steps on through ADD_BALL, MOVE, ADJUSTMENT,
        // FIXED_BALL, PHOTO and back to WALK.
        if (forward) {
            when (state) {
                InteractionMode.WALK -> Unit
                InteractionMode.MOVE,
                InteractionMode.ADJUSTMENT,
                InteractionMode.ADD_BALL -> {
                    // Leaving these states backwards drops the anchor and the circle.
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
                    // The turn at this moment becomes the zero point, and getRotationDelta
                    // subtracts rotationOffset until PHOTO is left.
                    rotationOffset = getRotationDelta()
                    state = InteractionMode.PHOTO
                }
                InteractionMode.PHOTO -> {
                    state = InteractionMode.WALK
                    // Going from PHOTO to WALK keeps the anchor and circle in the scene and resets
                    // only the walk tracking.
                    reset(resetAnchor = false)
                }
                InteractionMode.WALK -> state = InteractionMode.ADD_BALL
                else -> Unit
            }
        }
    }

    fun updateAnchorTracking() {
        if (
            anchorNode?.o0()?.trackingState == TrackingState.TRACKING &&
            arFragment.v3().arFrame?.camera?.trackingState == TrackingState.TRACKING
        ) {
            // The last tracked pose is kept so the else branch can recreate the anchor there when
            // only the anchor has lost tracking.
            anchorPose = anchorNode?.o0()?.pose ?: Pose.IDENTITY

            val camToCircle = d_2.z(
                arFragment.v3().scene.w().M(),
                circleNode?.M() ?: return
            )

            val flat = d_2.d(
                d_2.A(),
                d_2.d(d_2.A(), camToCircle)
            )

            circleNode?.k0(
                c_2.h(
                    flat,
                    d_2.A()
                )
            )
        } else if (anchorNode?.o0()?.trackingState != TrackingState.TRACKING &&
            arFragment.v3().arFrame?.camera?.trackingState == TrackingState.TRACKING) {
            // The old anchor is detached before a new one is created at the saved pose and given
            // to the node.
            anchorNode?.o0()?.detach()
            val newAnchor = arFragment.v3().session?.createAnchor(anchorPose)
            anchorNode?.q0(newAnchor)
        }
    }

    fun updateArrowPose() {
        var circlePos = d_2.a(
            arrowNode?.C(),
            c_2.m(arrowNode?.D(), d_2.g())
        )

        circleNode?.let {
            circlePos = d_2(
                it.C().a,
                circlePos.b + abs(circlePos.a) * tan(getTilt(arrowNode?.D() ?: c_2.e())),
                (circlePos.c + circlePos.a * tan((getYawAngle(arrowNode?.D() ?: c_2.e()) + (Math.PI / 2)))).toFloat()
            )

            it.c0(circlePos)
        }
    }

    fun tryEnterAdjustment(): Boolean {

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
        // apply zeroes b on the stored forward vector itself, so later calls also see it
        // flattened.
        val from = forward.apply { b = 0f }
        val to = arFragment.v3().scene.w().z()
            .apply { b = 0f }

        val rotationAxis = d_2.d(from, to)
        var angle = atan2(
            rotationAxis.h(),
            d_2.e(from, to)
        )

        if (d_2.e(d_2.A(), rotationAxis) < 0f) {
            angle = -angle
        }

        angle = normalizeAngle(angle) - rotationOffset
        // This wraps into [0, 2π) the same way as isFacingTarget does; for example, -0.5 becomes
        // about 5.78.
        angle = (angle + (PI * 2).toFloat()) % (PI * 2).toFloat()

        return angle
    }

    fun placeAnchor(airDistance: Float, verticalOffset: Int) {
        val tracking = arFragment.v3().arFrame?.camera
            ?.trackingState == TrackingState.TRACKING

        // No anchor is placed unless the camera is tracking.
        if (!tracking) return

        val session = arFragment.v3().session
        lastPosition = arFragment.v3().scene.w().M()

        // Any previous circle is removed first, so only one anchor exists at a time.
        clearAnchor()

        session?.let {
            arFragment.v3().arFrame?.camera?.let { camera ->
                val forward = rotateToCamera(
                    camera.pose
                        .extractRotation()
                        .rotationQuaternion
                        .let { c_2(it[0], it[1], it[2], it[3]) }
                )

                // ARCore cameras look along -Z, so the anchor sits airDistance metres ahead, with
                // the rotation from rotateToCamera instead of the camera's own.
                val pose = camera.pose.compose(
                    Pose(
                        floatArrayOf(0f, 0f, -airDistance),
                        floatArrayOf(forward.a, forward.b, forward.c, forward.d)
                    )
                )

                val anchor = session.createAnchor(pose)
                anchorManager.loadRenderable(anchor, context, verticalOffset)
            }
        }
    }

    enum class FitStatus {
        GREEN,
        ORANGE,
        RED
    }

    fun getFitStatus(circleSize: Size, cameraSize: Size): FitStatus {
        // getCircleSize() runs before circleMarginPx is read, so the margin it just set is
        // subtracted again. For example, measured 300, expected 250 and margin 40 give 10, which
        // is ORANGE. A negative result falls through to the centre check.
        val sizeDiff = abs(getCircleSize().height - circleSize.height) - circleMarginPx

        if (sizeDiff > 8) {
            return if (sizeDiff > 16) FitStatus.RED else FitStatus.ORANGE
        }

        val center = Point(cameraSize.width / 2, cameraSize.height / 2)
        val circleCenter = takePhotoHelper.projectToScreen(
            arFragment.v3().scene.w(),
            circleNode
        )

        // The larger of the x and y offsets is used. For a circle 200 px wide, GREEN means within
        // 100 px and ORANGE within 160 px.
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
        // This needs an attached circle, because a null node or renderable makes the cast throw.
        val renderable = circleNode?.G() as Y0_2
        val shape = (renderable.e() as g5.a_2).i()

        val center = circleNode?.M() ?: d_2.B()
        val scene = arFragment.v3().scene.w()

        val top = d_2(
            center.a,
            center.b + shape.b / 2f,
            center.c
        )

        val bottom = d_2(
            center.a,
            center.b - shape.b / 2f,
            center.c
        )

        val topPt = scene.z0(top)
        val bottomPt = scene.z0(bottom)

        val topScreen = PointF(topPt.a, topPt.b)
        val bottomScreen = PointF(bottomPt.a, bottomPt.b)

        // This sets circleMarginPx for getFitStatus: 12 dp beyond 2.5 m and 16 dp otherwise. With
        // no circle the distance is 0, so the margin is 16 dp.
        val margin = if (getDistanceToCamera() > 2.5f) 12 else 16
        circleMarginPx = dpToPx(context, margin)

        val sizePx = abs(topScreen.y - bottomScreen.y).toInt() + circleMarginPx
        return Size(sizePx, sizePx)
    }

    fun getRollAngle(rotation: c_2): Float =
        matrixToEulerAngles(
            quaternionToMatrix(rotation)
        ).a

    fun getPitchAngle(rotation: c_2): Float =
        matrixToEulerAngles(
            quaternionToMatrix(rotation)
        ).c

    fun getAnchor(): Anchor? = anchor
    fun getCircleNode(): com.google.ar.sceneform.e_2? = circleNode
    fun getState(): InteractionMode = state
    fun isPlaced(): Boolean = placed

    fun reset(resetAnchor: Boolean = true) {
        if (resetAnchor) clearAnchor()
        placed = false
        startCameraPose = null
        startYaw = 0f
        rotationOffset = 0f
    }

    // ============ Private ============

    private fun attachRenderable(anchor: Anchor?, renderable: Y0_2?) {
        anchorNode = com.google.ar.sceneform.a_2(anchor)
            .apply {
                f0(arFragment.v3().scene)
            }

        circleNode = com.google.ar.sceneform.e_2()
        arrowNode = com.google.ar.sceneform.e_2()
        circleNode?.apply {
            g0(renderable)

            this.G()?.u(false)
            this.G()?.v(false)

            f0(anchorNode)
        }

        arrowNode?.f0(anchorNode)

        arFragment.v3().scene.f(anchorNode)

        // Only the first attach after a reset records forward and the start pose and moves to
        // MOVE.
        if (!placed) {
            placed = true
            forward.s(circleNode?.z())
            captureCameraPose()
            syncNodes()
        }
    }

    fun syncNodes() {
        arFragment.v3().scene.w().let {
            arrowNode?.apply {
                j0(it.M())
                k0(it.O())
            }
        }
    }

    private fun captureCameraPose() {
        arFragment.v3().arFrame?.camera?.pose?.let { pose ->
            val rotation = arFragment.v3().scene.w().O()
            startYaw = normalizeAngle(getYawAngle(rotation))
            startCameraPose = pose
            // MOVE is entered only when the frame has a camera pose.
            state = InteractionMode.MOVE
        }
    }

    private fun isCameraMoved(): Boolean {
        val current = arFragment.v3().arFrame?.camera?.pose ?: return false
        val delta = d_2.B()

        startCameraPose?.let {
            // Only the x and z differences count, so raising or lowering the phone is not treated
            // as walking.
            delta.r(
                current.tx() - it.tx(),
                0f,
                current.tz() - it.tz()
            )
        }

        return delta.h() >= maxDistance
    }

    private fun isFacingTarget(): Boolean {
        val rotation = arFragment.v3().scene.w().O()
        val currentYaw = normalizeAngle(getYawAngle(rotation))
        // Adding 2π before % keeps the difference non-negative, since Kotlin's % keeps the sign of
        // the dividend. For example, start 1.0 and current 5.8 give 4.8, inside the 260°–290°
        // window.
        val delta = (currentYaw + (PI * 2).toFloat() - startYaw) % (PI * 2).toFloat()

        // Поворот на 260°–290° относительно начального направления
        return delta in 4.537856f..5.061455f
    }

    private fun getDistanceToCamera(): Float {
        val center = circleNode?.M() ?: return 0f
        return d_2.z(center, arFragment.v3().scene.w().M()).h()
    }

    private fun clearAnchor() {
        anchor = null

        circleNode?.let {
            it.f0(null)
            circleNode = null

            arrowNode?.f0(null)
            arrowNode = null
        }

        anchorNode?.let {
            // The node leaves the scene before its anchor is detached, and a detached anchor is no
            // longer tracked by ARCore.
            arFragment.v3().scene.n(it)

            it.o0()?.detach()
            it.f0(null)
            anchorNode = null
        }
    }

    private fun rotateToCamera(rotation: c_2): c_2 {
        val tilt = getTilt(rotation)
        val yaw = getPitchAngle(rotation)

        return c_2.i(
            c_2.b(
                d_2.p(),
                Math.toDegrees(-tilt.toDouble()).toFloat()
            ),
            c_2.b(
                d_2.g(),
                Math.toDegrees(-yaw.toDouble()).toFloat()
            )
        )
    }

    private fun getTilt(rotation: c_2): Float {
        return (-asin(
            (2 * rotation.c * rotation.b -
                    2 * rotation.d * rotation.a).toDouble()
        )).toFloat()
    }

    private fun getYawAngle(rotation: c_2): Float {
        return matrixToEulerAngles(
            quaternionToMatrix(rotation)
        ).b
    }
}
