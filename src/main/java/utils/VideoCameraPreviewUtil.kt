package utils

import android.content.Context
import app.ui.binding.ExteriorCameraBinding
import com.brinedex.misc.extensions.parseIntList
import com.otaliastudios.cameraview.size.Size
import kotlin.math.roundToInt

/**
 * Sizes for the video camera screen, taken from the laid-out panel: the guide video at full size
 * (16:9 across the panel), the corner box it shrinks into while recording, the ghost image
 * height, and the camera video sizes and bit rate for the product.
 */
class VideoCameraPreviewUtil(private val context: Context) {

    private var panelWidth = 0
    private var panelHeight = 0
    private var previewWidth = 0

    /** Reads the measured sizes; call it after the panel has been laid out. */
    fun measure(binding: ExteriorCameraBinding) {
        panelWidth = binding.panel.width
        panelHeight = binding.panel.height
        previewWidth = binding.camera.width
    }

    fun getGuideWidth(): Int = maxOf(panelWidth, 1)

    /** 16:9 height of the full-size guide, never taller than the panel. */
    fun getGuideHeight(): Int {
        val height = (getGuideWidth() * 9f / 16f).roundToInt()
        return if (panelHeight in 1 until height) panelHeight else maxOf(height, 1)
    }

    /** Right edge of the shrunken guide's top-left box: a third of the full guide width. */
    fun getGuideTopOffset(): Int = maxOf(getGuideWidth() / 3, 1)

    /** Bottom edge of the shrunken guide's top-left box: a third of the full guide height. */
    fun getGuideLeftOffset(): Int = maxOf(getGuideHeight() / 3, 1)

    /** The ghost image is shown at the preview's height. */
    fun getGhostImageSize(): Int = if (panelHeight > 0) panelHeight else getGuideHeight()

    fun getPreviewBounds(binding: ExteriorCameraBinding): Int =
        if (binding.camera.width > 0) binding.camera.width else maxOf(previewWidth, panelWidth)

    /**
     * Keeps the camera sizes listed in the product's dimensions ("1920x1080"). With no
     * dimensions, or none the camera offers, all camera sizes are kept.
     */
    fun filterSizes(sizes: List<Size>, productDimensions: List<String>): List<Size> {
        val wanted = productDimensions.map { it.parseIntList() }.filter { it.size == 2 }
        val filtered = sizes.filter { size ->
            wanted.any { it[0] == size.width && it[1] == size.height }
        }
        return filtered.ifEmpty { sizes }
    }

    /** Bit rate for the largest of the sizes at 30 fps and 0.25 bits per pixel. */
    fun calculateBitRate(sizes: List<Size>): Long {
        val largest = sizes.maxByOrNull { it.width.toLong() * it.height } ?: return DEFAULT_BIT_RATE
        return (largest.width.toLong() * largest.height * FRAME_RATE * BITS_PER_PIXEL).toLong()
    }

    companion object {
        private const val FRAME_RATE = 30
        private const val BITS_PER_PIXEL = 0.25
        private const val DEFAULT_BIT_RATE = 10_000_000L
    }
}
