/*
 * Crops a set of captured photos to one shared rectangle, so that after each photo's own scale,
 * shift and rotation, every frame covers the same region. Each incoming photo passes through
 * processPhoto, which takes photo "0" as the reference, computes the photo's transform against it
 * and caches that transform in paramsByName. stabilize2 later runs on the coroutine scope:
 * computeCropRect folds all cached transforms into one centered rectangle, then every listed photo
 * is cropped to it in parallel, scaled back to its input size and saved. configure and reset clear
 * the cache, so it only covers the current session.
 */
package app.photo

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.util.Size
import android.util.SizeF
import app.gameplay.PhotoParams
import app.gameplay.TransformParams
import ar.miratra.ArExtensionsKt.centerCropRect
import ar.miratra.ArExtensionsKt.insetRect
import ar.miratra.ArExtensionsKt.shrinkRectByFactor
import ar.miratra.ArExtensionsKt.snapRectToPixels
import com.google.ar.sceneform.ArSceneView
import java.io.File
import kotlin.math.abs
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Стабилизирует фото: все кадры обрезаются под общий прямоугольник
 * с учётом параметров преобразования каждого кадра
 */
class PhotoTransformer: TakePhotoHelper() {

    /**
     * Transforms cached by photo name for computeCropRect; a name with no entry counts as scale 1,
     * no shift and no rotation.
     */
    private val paramsByName = mutableMapOf<String, TransformParams>()

    /**
     * Files read by processAllPhotos carry this suffix; the files it writes use the parent's
     * suffix.
     */
    override val suffix = "_transformation"

    override fun configure(
        arSceneView: ArSceneView,
        cameraSize: Size,
        cameraImageWidth: Int
    ) {
        super.configure(arSceneView, cameraSize, cameraImageWidth)
        // Drops transforms from an earlier session so they cannot shrink the next common
        // rectangle.
        paramsByName.clear()
    }

    override fun stabilizePhoto(
        photoName: String,
        inputFile: File,
        outputFile: File,
        transformParams: TransformParams,
    ) {
        val stabilizedBitmap = transformBitmap(inputFile, transformParams)
        // A failed transform leaves its params in the parent's map under the photo name, and a
        // later success removes them, so that map holds only photos still pending.
        if (stabilizedBitmap == null) {
            Log.e("TakePhotoHelper", "transformPhoto save failed $photoName params")
            getTransformParams()[photoName] = transformParams
        } else {
            PhotoHelper.Companion.getInstance().saveBitmap(stabilizedBitmap, outputFile)
            getTransformParams().remove(photoName)
        }
    }

    override fun processPhoto(inputFile: File, outputFile: File, photoName: String, photoParams: PhotoParams) {
        // Photo "0" becomes the reference, so its transform is computed against itself; any photo
        // that arrives before a reference exists is skipped with nothing saved.
        if (photoName == "0") {
             setReferenceParams(photoParams)
        }
        getReferenceParams()?.let { refParams ->
            val transformParams = computeTransformParams(photoName, photoParams, refParams)
            stabilizePhoto(photoName, inputFile, outputFile, transformParams)
        }
    }

    override fun computeTransformParams(
        photoName: String,
        photoParams: PhotoParams,
        supportingParams: PhotoParams
    ): TransformParams =
        super.computeTransformParams(photoName, photoParams, supportingParams).also {
            // Caching here is how computeCropRect later sees each photo's scale, shift and
            // rotation.
            paramsByName[photoName] = it
        }

    /**
     * Вычисляет центрированный прямоугольник обрезки в системе координат референса
     */
    private fun computeCropRect(): RectF {
        // With no reference set, the size is 0x0 and the rectangle is centered around the origin.
        val referenceSize = getReferenceParams()?.imageSize ?: Size(0, 0)
        // Ищем ширину и высоту полученного прямоугольника
        var minWidth = Float.MAX_VALUE
        // Starts at the largest float so that the first photo always sets both minimums.
        var minHeight = Float.MAX_VALUE
        // и сдвиги в соответсвии скейлу, повороту и сдвигу для каждого фото
        getPhotoParams().forEach { (name, params) ->
            val p = paramsByName[name]
            val rect = Rect(0, 0, params.imageSize.width, params.imageSize.height)
            shrinkRectByFactor(rect, p?.scale ?: 1f, p?.scale ?: 1f)
            // Смотрим на сколько сдвинулось изображение
            insetRect(rect, p?.translationX ?: 0f, p?.translationY ?: 0f)
            // расчитываем угол поворота вокруг сдвинутого центра
            val rotatedSize = computeScaledSize(Size(rect.width(), rect.height()), abs(p?.rotation ?: 0f))
            // Расчитываем максимальный "рабочий" прямоугольник по ширине и высоте
            if (rotatedSize.width < minWidth) minWidth = rotatedSize.width
            if (rotatedSize.height < minHeight) minHeight = rotatedSize.height
        }
        // Flooring keeps the rectangle inside every photo's usable area rather than rounding past
        // it.
        val boundingSize = SizeF(
            floor(minWidth.toDouble()).toFloat(),
            floor(minHeight.toDouble()).toFloat()
        )
        // Центрируем прямоугольник
        val left = (referenceSize.width - boundingSize.width) / 2f
        // Example: a 1920x1080 reference and a 1800x1000 bound give left 60, top 40, right 1860,
        // bottom 1040.
        val top = (referenceSize.height - boundingSize.height) / 2f
        val right = left + boundingSize.width
        val bottom = top + boundingSize.height
        val topRect = RectF(left, top, right, bottom)
        val snappedRect = centerCropRect(referenceSize, snapRectToPixels(topRect))
        return snappedRect
    }

    /**
     * The angle goes to kotlin.math.cos and sin, so it is in radians; the caller passes its
     * absolute value.
     */
    private fun computeScaledSize(size: Size, angle: Float): SizeF {
        val originalWidth = size.width
        val originalHeight = size.height
        // Returns zero only when both sides are non-positive; a single non-positive side still
        // runs the formulas.
        if (originalWidth <= 0 && originalHeight <= 0) {
            return SizeF(0f, 0f)
        }
        // The formulas need the longer side as width, so the sides are swapped and swapped back on
        // return.
        val widthIsBigger = originalWidth >= originalHeight
        val width = if (widthIsBigger) originalWidth else originalHeight
        val height = if (widthIsBigger) originalHeight else originalWidth
        // Вычисляем координаты вершин в системе координат повернутой картинки
        val cosTheta = kotlin.math.cos(angle)
        val sinTheta = kotlin.math.sin(angle)

        // True when the shorter side is at most sin(2θ) times the longer one. Example: 100x10 at
        // 0.3 rad gives about 56.5, so this branch is taken, s=5, and the result is about
        // 16.9x5.2.
        val len = height <= 2 * sinTheta * cosTheta * width
        val theta = abs(sinTheta - cosTheta)
        // Если точного решения нет, размер считается по половине меньшей стороны
        if (len || theta < 1e-10) {
            val s = 0.5f * height
            return if (widthIsBigger)
                SizeF(s / sinTheta, s / cosTheta) else
                SizeF(s / cosTheta, s / sinTheta)
        } else {
            val cosTheta2 = cosTheta * cosTheta
            val sinTheta2 = sinTheta * sinTheta

            // At angle 0, cos=1 and sin=0, so x=W and y=H and the size is unchanged.
            val x = (originalWidth * cosTheta - originalHeight * sinTheta) / (cosTheta2 - sinTheta2)
            val y = (originalHeight * cosTheta - originalWidth * sinTheta) / (cosTheta2 - sinTheta2)

            return SizeF(x, y)
        }
    }

    private suspend fun transformPhotoSuspend(inputFile: File, outputFile: File, minRect: RectF) {
        loadBitmap(inputFile)?.let { inputBitmap ->
            val inputWidth = inputBitmap.width
            val inputHeight = inputBitmap.height
            // Rect coordinates are truncated to ints, so the crop starts at whole pixels.
            val croppedBitmap = Bitmap.createBitmap(
                inputBitmap,
                minRect.left.toInt(),
                minRect.top.toInt(),
                minRect.width().toInt(),
                minRect.height().toInt(),
            )
            // Scaling the crop back to the input dimensions keeps every output the same size as
            // its source.
            val outputBitmap = Bitmap.createScaledBitmap(croppedBitmap,
                inputWidth, inputHeight, true)
            inputBitmap.recycle()
            croppedBitmap.recycle()
            // When width divided by height exactly equals this literal ratio, the bitmap is saved
            // as it is; otherwise cropToAspect trims it first, and the frame size records
            // whichever bitmap is saved.
            if (outputBitmap.width / outputBitmap.height.toFloat() == 1.7777778f) {
                setFrameSize(Size(outputBitmap.width, outputBitmap.height))
                PhotoHelper.Companion.getInstance().saveBitmap(outputBitmap, outputFile)
            } else {
                val outputSuitedToRatio = cropToAspect(outputBitmap)
                setFrameSize(Size(outputSuitedToRatio.width, outputSuitedToRatio.height))
                PhotoHelper.Companion.getInstance().saveBitmap(outputSuitedToRatio, outputFile)
                // Recycled only after the derived bitmap has been saved.
                outputBitmap.recycle()
            }
        }
            ?: run {
                // Если вдруг не получилось загрузить Bitmap
                delay(500)
                // Loading is retried after 500 ms with the same rect; if it still fails, the photo is skipped.
                val retryBitmap = loadBitmap(inputFile) ?: run {
                    Log.e("TakePhotoHelper", "transformPhoto load failed ${inputFile.name}")
                    return
                }
                // The retry bitmap only shows that the file now loads; the recursive call loads it
                // again itself.
                retryBitmap.recycle()
                transformPhotoSuspend(inputFile, outputFile, minRect)
            }
    }

    private fun transformPhotoAsync(fromPath: File, toPath: File, rect: RectF) =
        getScope().async {
            transformPhotoSuspend(fromPath, toPath, rect)
            // Callers only poll this Deferred for completion, never for its value.
            SuspendedMarker()
        }

    private suspend fun processAllPhotos(dirPath: String?) {
        // Computed once before any job starts, so all photos get the identical rectangle.
        val commonRect = computeCropRect()
        // все фото независимо друг от друга обрезаются под общий прямоугольник
        val jobs = getPhotoParams().map {
            transformPhotoAsync(
                File("$dirPath/${it.key}$suffix.jpg"),
                File("$dirPath/${it.key}${super.suffix}.jpg"),
                commonRect
            )
        }
        // Polls every 200 ms until no job is still both incomplete and active, instead of awaiting
        // the results.
        while (jobs.firstOrNull { job -> !job.isCompleted && job.isActive } != null) delay(200)
    }

    fun stabilize2(dirPath: String?, callback: () -> Unit) {
        renewScope(true)
        getScope().launch {
            try {
                // Processing starts only after this half-second pause.
                delay(500)
                processAllPhotos(dirPath)
                // The callback runs on Main only after all photos finish. On an exception, it is
                // logged and the callback still runs.
                withContext(Dispatchers.Main) { callback() }
            } catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    Log.e("TakePhotoHelper", "checkFailedStabilize ex", ex)
                    callback()
                }
            }
        }
    }

    override fun reset() {
        super.reset()
        // Clears the transform cache together with the parent state.
        paramsByName.clear()
    }

    companion object
}
