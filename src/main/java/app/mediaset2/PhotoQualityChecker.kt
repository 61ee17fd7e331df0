package app.mediaset2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.input.MediaFileManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject

/**
 * The app's own check of a taken photo: too dark (mean luminance below the dark threshold),
 * glare (too large a share of saturated pixels) or blurred (variance of the Laplacian of the
 * luminance below the blur threshold). The check runs in the background; its result is handed to
 * the callback on the main thread, and the job counts as running until then.
 */
class PhotoQualityChecker @Inject constructor(private val fileUtils: MediaFileManager) {

    enum class QualityResult(val label: String) {
        SUCCESS("success"),
        DARK("dark"),
        BLUR("blur"),
        GLARE("glare")
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var job: Job? = null

    fun isRunning(): Boolean = job?.isActive == true

    fun cancel() {
        job?.cancel()
        job = null
    }

    /** [action] runs on the main thread once the current check has finished (at once if none). */
    fun runOnJobCompletion(action: () -> Unit) {
        val current = job
        if (current == null || !current.isActive) {
            action()
            return
        }
        current.invokeOnCompletion {
            scope.launch(Dispatchers.Main) { action() }
        }
    }

    /**
     * Checks the image at [path]: dark below [darkThreshold] (mean luminance, 0..255), blurred
     * below [blurThreshold] (Laplacian variance). On failure the callback gets SUCCESS with the
     * error.
     */
    fun check(darkThreshold: Long, blurThreshold: Long, path: String, callback: (QualityResult, Throwable?) -> Unit) {
        cancel()
        job = scope.launch {
            var result = QualityResult.SUCCESS
            var error: Throwable? = null
            try {
                result = analyze(path, darkThreshold, blurThreshold)
            } catch (e: Exception) {
                error = e
            }
            ensureActive()
            withContext(Dispatchers.Main) { callback(result, error) }
        }
    }

    private fun analyze(path: String, darkThreshold: Long, blurThreshold: Long): QualityResult {
        if (!fileUtils.fileExists(path)) throw FileNotFoundException(path)
        val bitmap = decodeScaled(path) ?: throw IllegalStateException("Cannot decode $path")
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        bitmap.recycle()

        val luma = IntArray(pixels.size)
        var sum = 0L
        var saturated = 0
        for (i in pixels.indices) {
            val p = pixels[i]
            val y = (299 * ((p shr 16) and 0xFF) + 587 * ((p shr 8) and 0xFF) + 114 * (p and 0xFF)) / 1000
            luma[i] = y
            sum += y
            if (y >= SATURATED_LUMA) saturated++
        }
        if (luma.isEmpty()) return QualityResult.SUCCESS
        if (sum / luma.size < darkThreshold) return QualityResult.DARK
        if (saturated.toDouble() / luma.size > GLARE_SHARE) return QualityResult.GLARE
        if (width > 2 && height > 2 && laplacianVariance(luma, width, height) < blurThreshold) return QualityResult.BLUR
        return QualityResult.SUCCESS
    }

    /** Variance of the 4-neighbour Laplacian over the inner pixels. */
    private fun laplacianVariance(luma: IntArray, width: Int, height: Int): Double {
        var sum = 0.0
        var sumSq = 0.0
        var count = 0
        for (y in 1 until height - 1) {
            val row = y * width
            for (x in 1 until width - 1) {
                val i = row + x
                val lap = (4 * luma[i] - luma[i - 1] - luma[i + 1] - luma[i - width] - luma[i + width]).toDouble()
                sum += lap
                sumSq += lap * lap
                count++
            }
        }
        val mean = sum / count
        return sumSq / count - mean * mean
    }

    /** Decodes the image scaled down so that its longer side is at most [MAX_SIDE] pixels. */
    private fun decodeScaled(path: String): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        decode(path, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return decode(path, options)
    }

    /** Read as a plain byte stream (not through the file descriptor). */
    private fun decode(path: String, options: BitmapFactory.Options): Bitmap? =
        File(path).inputStream().buffered().use { BitmapFactory.decodeStream(it, null, options) }

    private companion object {
        const val MAX_SIDE = 1024
        const val SATURATED_LUMA = 250
        /** More than a fifth of the photo burnt out counts as glare. */
        const val GLARE_SHARE = 0.2
    }
}
