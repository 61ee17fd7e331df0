/*
 * Records camera-to-subject parameters for each AR photo and turns them into scale, translation
 * and rotation corrections relative to photo "0". It also joins the folder's JPEG frames into an
 * MP4. `configure` sets the screen center and frame count and clears state, then `recordPhoto`
 * stores `PhotoParams` by name. `transformPhoto` feeds those params through `processPhoto` and
 * `computeTransformParams` into the `stabilizePhoto` hook, which is empty here. `stabilize` runs
 * that hook for every entry of `transformParams` in the shared coroutine `scope`, which `reset`
 * cancels and `renewScope` recreates. `createVideo` encodes on a background `HandlerThread`, posts
 * progress to listeners on the main thread and renames `tmp.mp4` to `video.mp4`.
 */
package app.photo

import kotlin.math.roundToInt
import app.video2.Mp4EncoderConfig as EncoderConfig
import ar.miratra.matrixToEulerAngles
import ar.miratra.quaternionToMatrix
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.util.Size
import app.gameplay.PhotoParams
import app.gameplay.TransformParams
import com.google.ar.sceneform.ArSceneView
import com.google.ar.sceneform.Camera
import com.google.ar.sceneform.Node
import com.homesoft.encoder.FrameEncoder
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.math.Quaternion
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.withContext

open class TakePhotoHelper {
    interface ProgressListener {
        fun onProgress(progress: Int)
    }

    /**
     * Result of each `startTransformAsync` job; it carries no data and only marks completion.
     */
    class SuspendedMarker

    /**
     * Held in a set, so adding the same listener twice registers it once; `dispatchProgress`
     * notifies them on the main thread.
     */
    private val listeners = mutableSetOf<ProgressListener>()
    /**
     * Replaced by `renewScope` only after it has been cancelled, which happens in `reset`.
     */
    private var scope = CoroutineScope(Dispatchers.Default)

    /**
     * Baseline params, normally those of photo "0"; while null, `processPhoto` skips every photo.
     */
    private var referenceParams: PhotoParams? = null

    /**
     * Half the scene view size in pixels, set by `configure`; translations move the projected
     * subject onto this point.
     */
    private var center = PointF(0f, 0f)
    private var encodedFrames = 0
    /**
     * Denominator for progress, taken from `configure`'s `frameCount`.
     */
    private var totalFrames = 0

    private var cameraSize = Size(0, 0)
    /**
     * Frame size passed to the video encoder; it follows `cameraSize` unless `setFrameSize`
     * overrides it.
     */
    private var previewSize = cameraSize

    open val suffix: String
        get() = "_stabilization"
    private val transformParams = mutableMapOf<String, TransformParams>()
    private val photoParams = mutableMapOf<String, PhotoParams>()

    /**
     * Multiplies both scale and translation in `transformBitmap`, so subclasses working on resized
     * images can adjust them.
     */
    open val bitmapScale: Float
        get() = 1.0f

    /**
     * The parameter named `angles` holds the node's world position, and distance is its
     * straight-line length from the scene camera, e.g. node (0,0,-2) with camera at origin gives
     * 2. Yaw falls back to 0 when the AR frame has no camera.
     */
    private fun createPhotoParams(angles: Vector3, view: ArSceneView, position: PointF, angle: Float, photoId: String): PhotoParams {
        val camera = view.arFrame?.camera
        val sceneCamera = view.scene.camera
        val distanceMeters = Vector3.subtract(angles, sceneCamera.worldPosition).length()
        val cameraYaw = if (camera != null) getCameraYaw(sceneCamera) else 0f
        val distance = distanceMeters
        val degAngle = Math.toDegrees(cameraYaw.toDouble())
        Log.e("TakePhotoHelper", "Photo Params Callback: $photoId distance = $distance yaw = $degAngle positionObject = $position angle = $angle")
        return PhotoParams(distance, cameraYaw, position, cameraSize, angle)
    }

    /**
     * A 1080x2340 view gives center (540,1170). Both parameter maps are cleared, but
     * `referenceParams` is kept until `reset`.
     */
    open fun configure(arSceneView: ArSceneView, cameraSize: Size, frameCount: Int) {

        val size = Size(arSceneView.width, arSceneView.height)
        val centerX = size.width / 2f
        val centerY = size.height / 2f
        center.set(centerX, centerY)

        this.cameraSize = cameraSize
        previewSize = cameraSize

        transformParams.clear()
        photoParams.clear()

        totalFrames = frameCount
    }

    /**
     * Hook that subclasses override to write the corrected photo; the base version does nothing.
     */
    open fun stabilizePhoto(photoName: String, inputFile: File, outputFile: File, transformParams: TransformParams) {

    }

    /**
     * Scales about the image center by `scale*bitmapScale`, then translates, then rotates by the
     * negated rotation (treated as radians) about the center; the post-ops apply in that order.
     * For example, scale 1.2 with `bitmapScale` 0.5 draws at 0.6. It returns null if decoding
     * fails, and the source bitmap is recycled.
     */
    protected fun transformBitmap(inputFile: File, transformParams: TransformParams) :Bitmap? {
        val scale = transformParams.scale
        val (tx, ty) = transformParams.translationX to transformParams.translationY
        val rotDeg = Math.toDegrees(transformParams.rotation.toDouble()).toFloat()
        val bitmap = loadBitmap(inputFile) ?: return null
        val (width, height) = bitmap.width to bitmap.height
        val stabilizedBitmap = Bitmap.createBitmap(width, height, bitmap.config)
        val matrix = Matrix()
        matrix.preScale(scale * bitmapScale, scale * bitmapScale, width / 2f, height / 2f)
        matrix.postTranslate(tx * bitmapScale, ty * bitmapScale)
        matrix.postRotate(-rotDeg, width / 2f, height / 2f)
        val canvas = Canvas(stabilizedBitmap)
        val paint = Paint().apply { isFilterBitmap = true }
        canvas.drawBitmap(bitmap, matrix, paint)
        bitmap.recycle()
        return stabilizedBitmap
    }

    protected open fun processPhoto(inputFile: File, outputFile: File, photoName: String, photoParams: PhotoParams) {
        // Photo "0" becomes the reference, so it is transformed against itself with scale 1.
        // Photos processed before it are skipped unless `setReferenceParams` supplied a baseline.
        if (photoName == "0") {
            referenceParams = photoParams
        }
        referenceParams?.let {
            val transformParams = computeTransformParams(photoName, photoParams, it)
            stabilizePhoto(photoName, inputFile, outputFile, transformParams)
        }
    }

    /**
     * Returns silently when no params were recorded for the name. On any exception it logs and
     * calls itself again for the same photo from the main thread.
     */
    fun transformPhoto(photoName: String, folder: String?) {
        renewScope()
        scope.launch {
            try {
                val photoParams = photoParams[photoName] ?: return@launch
                val inputFile = File("$folder/$photoName.jpg")
                val outputFile = File("$folder/$photoName$suffix.jpg")
                processPhoto(inputFile, outputFile, photoName, photoParams)
            }catch (ex: Exception) {
                withContext(Dispatchers.Main)
                {
                    Log.e("TakePhotoHelper", "transformPhoto ex", ex)
                    transformPhoto(photoName, folder)
                }
            }
        }
    }

    fun addListener(listener: ProgressListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ProgressListener) {
        listeners.remove(listener)
    }

    /**
     * Scale is the ratio of subject distances, and translation shifts the projected subject to the
     * center, scaled by that ratio. Example: distances 1.5 and 1.0 give scale 1.5; subject at
     * (600,1000) with center (540,1170) gives tx -90 and ty 255. Rotation is this photo's own yaw,
     * not a difference from the reference.
     */
    protected open fun computeTransformParams(photoName: String, photoParams: PhotoParams,
                                              supportingParams: PhotoParams): TransformParams {
        val rawScale = photoParams.distance / supportingParams.distance
        val tx = (center.x - photoParams.position.x) * rawScale
        val ty = (center.y - photoParams.position.y) * rawScale
        val rot = photoParams.yaw
        val degRot = Math.toDegrees(rot.toDouble())
        Log.e("TakePhotoHelper", "Transform Params $photoName scale = $rawScale transX = $tx transY = $ty rot = $degRot")
        Log.e("Stabilization", "\n\n")
        return TransformParams(rawScale, tx, ty, rot,)
    }

    /**
     * A null node gives distance measured from the world origin; a repeated name overwrites the
     * earlier params.
     */
    fun recordPhoto(
        arSceneView: ArSceneView,
        node: Node?,
        angle: Float,
        photoName: String
    ) {
        val sceneCamera = arSceneView.scene.camera
        val projected = projectToScreen(sceneCamera, node)
        val angles = node?.worldPosition ?: Vector3.zero()
        val params = createPhotoParams(angles, arSceneView, projected, angle, photoName)
        photoParams[photoName] = params
    }

    /**
     * Cancelling `scope` stops running jobs; the next `transformPhoto` or `stabilize` call creates
     * a fresh scope. `cameraSize` and `previewSize` are left as they are.
     */
    open fun reset() {
        scope.cancel()
        totalFrames = 0
        transformParams.clear()
        photoParams.clear()
        center.set(0f, 0f)
        referenceParams = null
    }

    /**
     * An active scope is kept whatever `shouldBeSuspend` is, so the three-thread pool is used only
     * when the scope was inactive.
     */
    protected fun renewScope(shouldBeSuspend: Boolean = false) {
        if (!scope.isActive) {
            val context = if (shouldBeSuspend) stabilizationContext else Dispatchers.Default
            scope = CoroutineScope(context)
        }
    }

    private fun startTransformAsync(photoName: String, inputFile: File, outputFile: File, transformParams: TransformParams): Deferred<SuspendedMarker> =
        scope.async {
            stabilizePhoto(photoName, inputFile, outputFile, transformParams)
            SuspendedMarker()
        }

    /**
     * Starts one async job per map entry, then polls every 200 ms until none is still running.
     */
    private suspend fun stabilizeAll(folder: String?) {
        val stabilizationJobs = mutableListOf<Job>()
        transformParams.forEach { (photoName, transformParams) ->
            val input = File("$folder/$photoName.jpg")
            val output = File("$folder/$photoName$suffix.jpg")
            val job = startTransformAsync(photoName, input, output, transformParams)
            stabilizationJobs.add(job)
        }
        // Poll until every stabilization job has finished
        while (stabilizationJobs.any { !it.isCompleted && it.isActive }) {
            delay(200)
        }
    }

    /**
     * After a 500 ms pause, an empty map calls back at once on the main thread. Otherwise a new
     * pass starts whenever entries remain after the previous one, so `callback` runs once a pass
     * leaves the map empty or an exception is caught.
     */
    fun stabilize(folder: String?, callback: () -> Unit) {
        renewScope(true)
        scope.launch {
            delay(500)
            if (transformParams.isEmpty()) {
                withContext(Dispatchers.Main) {
                    callback()
                }
                return@launch
            }
            try {
                stabilizeAll(folder)
                withContext(Dispatchers.Main) {
                    if (transformParams.isNotEmpty()) stabilize(folder, callback)
                    else callback()
                }
            } catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    Log.e("TakePhotoHelper", "checkFailedStabilize ex", ex)
                    callback()
                }
            }
        }
    }

    /**
     * Center-crops to 16:9 and recycles the source. For 1080x1920, height becomes 608 and `startY`
     * becomes 656. For 1920x1000, 1080 exceeds 1000, so the crop is 1778x1000 at `startX` 71.
     */
    protected fun cropToAspect(srcBitmap: Bitmap): Bitmap {
        val width = srcBitmap.width
        val height = srcBitmap.height
        var targetWidth = width
        var targetHeight = (targetWidth / 1.7777778f).roundToInt()
        var startX = 0
        var startY = (height / 2) - (targetHeight / 2)
        if (targetHeight > height) {
            targetHeight = height
            val targetAspectRatio = 1.7777778f
            val targetAspectWidth = (targetHeight * targetAspectRatio).roundToInt()
            startX = (width / 2) - (targetAspectWidth / 2)
            targetWidth = targetAspectWidth
            startY = 0
        }
        val cropped = Bitmap.createBitmap(srcBitmap, startX, startY, targetWidth, targetHeight)
        srcBitmap.recycle()
        return cropped
    }

    /**
     * Walks subfolders too and includes every `.jpg`, such as `_stabilization` outputs; the set
     * drops duplicate paths.
     */
    private fun listJpgSorted(folder: File): List<String> {
        val files: MutableSet<String> = mutableSetOf()
        folder.walkTopDown().forEach { file ->
            if (file.absolutePath.endsWith(".jpg")) {
                files.add(file.absolutePath)
            }
        }
        // Orders frames by the number in front of the first "_" or "." of the file name
        val compareFrameIndex = { left: String, right: String ->
            try {
                // "12_stabilization.jpg" yields 12 and "3.jpg" yields 3; names without a leading
                // number sort last.
                val leftIndex = left.split("/").last().split("_", ".").first().toIntOrNull() ?: Int.MAX_VALUE
                val rightIndex = right.split("/").last().split("_", ".").first().toIntOrNull() ?: Int.MAX_VALUE
                leftIndex.compareTo(rightIndex)
            } catch (e: Exception) {
                0
            }
        }
        val sorted = files.sortedWith { left: String, right: String -> compareFrameIndex(left, right) }
        return sorted
    }

    /**
     * Returns an empty string when the rename fails, which `finishVideo` turns into
     * `FileNotFoundException`.
     */
    private fun moveVideoToFolder(arFolder: File, path: String): String {
        val temp = File(path)
        val videoFile = File(arFolder.absolutePath + "/video.mp4")
        var result = ""
        if (temp.renameTo(videoFile)) {
            result = videoFile.absolutePath
        }
        return result
    }

    fun createVideo(arFolder: File, callback: (String?, Exception?) -> Unit) {
        val outputPath = arFolder.absolutePath + "/" + "tmp.mp4"
        val thread = HandlerThread("BackgroundHandler")
        encodedFrames = 0
        thread.start()
        val handler = Handler(thread.looper)
        handler.post { encodeVideo(outputPath, this, arFolder, callback) }
        // `quitSafely` still delivers the already-posted encode task, and the thread ends after
        // it.
        thread.quitSafely()
    }

    /**
     * Uses the z component of the camera's world rotation as Euler angles; callers convert it from
     * radians to degrees.
     */
    private fun getCameraYaw(sceneCamera: Camera): Float {
        val quat: Quaternion = sceneCamera.worldRotation
        val matrix = quat.quaternionToMatrix().matrixToEulerAngles()
        return matrix.z
    }

    protected fun setReferenceParams(params: PhotoParams?) {
        referenceParams = params
    }

    protected fun setFrameSize(size: Size) {
        previewSize = size
    }

    protected fun loadBitmap(inputFile: File): Bitmap? {
        val options = BitmapFactory.Options()
        return BitmapFactory.decodeFile(inputFile.absolutePath, options)
    }

    fun projectToScreen(cameraScene: Camera, node: Node?): PointF {
        val screenPos = cameraScene.worldToScreenPoint(node?.worldPosition)
        return PointF(screenPos.x, screenPos.y)
    }

    /**
     * These accessors hand subclasses the live mutable state, not copies.
     */
    protected fun getScope() = scope

    protected fun getPhotoParams() = photoParams

    protected fun getTransformParams() = transformParams

    protected fun getReferenceParams() = referenceParams
    companion object {

        /**
         * Shared by all instances: a pool of three threads named "Stabilization".
         */
        private val stabilizationContext = newFixedThreadPoolContext(3, "Stabilization")

        private fun dispatchProgress(helper: TakePhotoHelper, progress: Int) {
            helper.listeners.forEach { it.onProgress(progress) }
        }

        private fun encodeVideo(
            path: String,
            helper: TakePhotoHelper,
            arFolder: File,
            callback: (String?, Exception?) -> Unit
        ) {
            // 30 fps at a bit rate of 45,000,000.
            val config = EncoderConfig(
                path, helper.previewSize.width, helper.previewSize.height, 30.0f, 45000000
            )
            val encoder = FrameEncoder(config)
            try {
                val images = helper.listJpgSorted(arFolder)
                val count = images.size
                // The video starts 215 of 360 degrees into the frames and wraps around to the first one
                val step = (215.0f / (360.0f / count)).toInt()
                encoder.start()
                helper.encodeFrames(step, count, encoder, images)
                helper.encodeFrames(0, step, encoder, images)
            } catch (ex: IOException) {
                Log.e("TakePhotoHelper", "Start Encoder Failed", ex)
                callback.invoke(null, ex)
                return
            } finally {
                encoder.release()
            }
            // finishVideo runs on the main thread once encoding has succeeded.
            val helperHandler = Handler(Looper.getMainLooper())
            helperHandler.post { finishVideo(helper, arFolder, path, callback) }
        }

        /**
         * The callback gets either the final video path or a `FileNotFoundException`, never both.
         */
        private fun finishVideo(helper: TakePhotoHelper, arFolder: File, path: String, callback: (String?, Exception?) -> Unit) {
            val result = helper.moveVideoToFolder(arFolder, path)
            val error = if (result.isEmpty()) FileNotFoundException() else null
            callback.invoke(if (result.isEmpty()) null else result, error)
        }
    }

    /**
     * Frames that fail to decode are skipped and not counted toward progress.
     */
    private fun encodeFrames(start: Int, end: Int, encoder: FrameEncoder, images: List<String>) {
        for (i in start until end) {
            val frame = File(images[i])
            val bitmap = loadBitmap(frame)
            bitmap?.let {
                encoder.createFrame(it)
                encodedFrames++
                notifyProgress()
            }
        }
    }

    private fun notifyProgress() {
        // Needs `totalFrames` above zero, or the integer division throws. 30 of 72 gives 41;
        // values beyond 100 or beyond `totalFrames` are dropped.
        val progress = encodedFrames * 100 / totalFrames
        val mainHandler = Handler(Looper.getMainLooper())
        if (progress > 100 || encodedFrames > totalFrames) return
        mainHandler.post { dispatchProgress(this, progress) }
    }
}
