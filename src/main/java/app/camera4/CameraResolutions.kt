/*
 * Classifies a device's video recording ability from lists of requested resolutions and from its
 * back cameras. getResolutionSupport parses the strings, asks buildSizeSupportMap which ones count
 * as supported, and reduces that map to a SupportLevel. buildSizeSupportMap opens the camera
 * through getVideoSizes only when at least one resolution is given. isSupportedCamera works on its
 * own from the Camera2 characteristics of the back cameras.
 */
package app.camera4

import android.content.Context
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import app.camera6.CameraFocalLengths
import app.svg.export.Logger
import com.brinedex.misc.extensions.parseIntList
import app.camera1.FocusCalculator
import com.otaliastudios.cameraview.internal.CamcorderProfiles
import com.otaliastudios.cameraview.size.Size as CameraViewSize

abstract class CameraResolutions {

    enum class SupportLevel {
        HD, FULL_HD, SUPPORTED, UNSUPPORTED
    }

    companion object {

        /**
         * Needs a list of exactly two numbers, width then height; null or any other length gives
         * false, otherwise true when some size matches both.
         */
        fun containsSize(resolution: List<Int>?, videoSizes: List<Size>): Boolean {
            if (resolution?.size != 2) return false
            val res = resolution[0] to resolution[1]
            return videoSizes.any { it.height == res.second && it.width == res.first }
        }

        /**
         * The order of the checks sets the level: no supported size gives UNSUPPORTED, then all
         * sizes supported or a supported 2160-high size gives SUPPORTED, then 1080 gives FULL_HD,
         * then 720 gives HD. Example: for [1280,720] and [3840,2160] with only the first
         * supported, the result is HD.
         */
        fun getResolutionSupport(resolutions: List<String>?): SupportLevel {
            // A null list becomes an empty set, which ends in UNSUPPORTED without opening the
            // camera; lists that parse the same collapse into one entry.
            val resolutionsSet = resolutions
                ?.map { it.parseIntList() }
                ?.toSet() ?: emptySet()
            val hasHd = resolutionsSet.any { it[1] == 720 }
            val hasFullHd = resolutionsSet.any { it[1] == 1080 }
            val hasUhd = resolutionsSet.any { it[1] == 2160 }
            val sizeSupportMap = buildSizeSupportMap(resolutionsSet)
            val supportedSizes = sizeSupportMap.filterValues { it }.keys
            val allResolutionsSupported = supportedSizes.size == resolutionsSet.size
            val uhdIsSupported = supportedSizes.any { it[1] == 2160 } && hasUhd
            val fullHdIsSupported = supportedSizes.any { it[1] == 1080 } && hasFullHd
            val hdIsSupported = supportedSizes.any { it[1] == 720 } && hasHd
            return when {
                supportedSizes.isEmpty() -> SupportLevel.UNSUPPORTED
                allResolutionsSupported -> SupportLevel.SUPPORTED
                uhdIsSupported -> SupportLevel.SUPPORTED
                fullHdIsSupported -> SupportLevel.FULL_HD
                hdIsSupported -> SupportLevel.HD
                else -> SupportLevel.UNSUPPORTED
            }
        }

        /**
         * True when the shortest focal length of any back camera is under 2.5 or the smallest
         * equivalent focal length is under 25. A camera with no reported focal lengths counts as
         * 1000, which never lowers either minimum, and having no back camera gives false.
         */
        fun isSupportedCamera(context:Context):Boolean{
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val back = mutableListOf<CameraFocalLengths>()
            val backCameraIds = cameraManager.cameraIdList
                .filter {
                    val facing = cameraManager.getCameraCharacteristics(it)
                        .get(CameraCharacteristics.LENS_FACING)
                    facing != null && facing == CameraCharacteristics.LENS_FACING_BACK
                }

            var min = 1_000f
            var minEquivalent = 1_000f
            backCameraIds.forEach { id ->
                val characteristics = cameraManager.getCameraCharacteristics(id)
                val focalLength = characteristics
                    .get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
                    ?.getOrNull(0) ?: 1_000f

                val equivalentFocalLength = FocusCalculator.equivalentFocalLength(cameraManager, focalLength, id)
                // Each minimum is tracked on its own, across all back cameras.
                if (focalLength<min){
                    min = focalLength
                }
                if (equivalentFocalLength<minEquivalent){
                    minEquivalent = equivalentFocalLength
                }
                val focalLengths = CameraFocalLengths(id, focalLength, equivalentFocalLength)
                back.add(focalLengths)
            }

            back.sortedWith(compareBy<CameraFocalLengths>({ it.focalLength },
                { it.equivalentFocalLength })).toMutableList()

            return min<2.5f || minEquivalent<25f
        }

        /**
         * Judged on width only: [3840,2160] is UHD, [2560,1440] is not.
         */
        fun isUhd(resolution: List<Int>): Boolean {
            return resolution[0] >= 3000
        }

        /**
         * A resolution found exactly among the video sizes is supported. Otherwise a UHD one is
         * not, and any other is supported when some video size is wider than the narrowest
         * requested width and has an exact 16:9 ratio. Example: a missing [1280,720] with
         * 1920x1080 available and 1280 as the narrowest width gives true.
         */
        private fun buildSizeSupportMap(resolutionsSet: Set<List<Int>>): Map<List<Int>, Boolean> {
            if (resolutionsSet.isEmpty()) return mapOf()
            val map = mutableMapOf<List<Int>, Boolean>()
            val videoSizes = getVideoSizes()
            // The set is not empty here, so this is always a real width/height pair.
            val minResolution = resolutionsSet.minByOrNull { it[0] } ?: listOf()
            resolutionsSet.forEach { resolution ->
                val isSupported = if (videoSizes.contains(Size(resolution[0], resolution[1]))){
                    true
                } else when {
                    isUhd(resolution) -> {
                       false
                    }

                    else -> {
                        val filtered = videoSizes.filter {
                            it.width > minResolution[0] &&
                                    it.width.toFloat() / it.height == (16f / 9)
                        }
                        filtered.isNotEmpty()
                    }
                }
                map[resolution] = isSupported
            }

            return map
        }

        /**
         * Opens the legacy camera, which is the first back-facing one or null when there is none.
         * It collects the video sizes that fit inside the camcorder profile frame, and falls back
         * to preview sizes when no video sizes are reported.
         */
        fun getVideoSizes():List<Size>{
            val sizes = mutableListOf<Size>()
            val camera = Camera.open() ?: return sizes
            // Stays -1 when the loop finds no back-facing camera index.
            var cameraId = -1
            for (i in 0 until Camera.getNumberOfCameras()) {
                val info = Camera.CameraInfo()
                Camera.getCameraInfo(i, info)
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i
                    break
                }
            }

            val profile = CamcorderProfiles.get(cameraId, CameraViewSize(Int.MAX_VALUE, Int.MAX_VALUE))
            val maxSupportedSize = Size(profile.videoFrameWidth, profile.videoFrameHeight)

            // Получение поддерживаемых размеров видеоформатов
            val videoSizes =  camera.parameters.supportedVideoSizes

            if(!videoSizes.isNullOrEmpty()) videoSizes.forEach {
                // Width and height are checked separately, so a size passes only if it fits within
                // both.
                if (it.width <= maxSupportedSize.width && it.height <= maxSupportedSize.height) {
                    sizes.add(Size(it.width, it.height))
                }
            } else {
                val previewSizes = camera.parameters.supportedPreviewSizes
                previewSizes.forEach {
                    if (it.width <= maxSupportedSize.width && it.height <= maxSupportedSize.height) {
                        sizes.add(Size(it.width, it.height))
                    }
                }
            }

            // Released before returning, so the camera is free again for later opens.
            camera.release()
            Logger.errorf("CAMERA VIDEO RESOLUTION = $sizes")

            return sizes
        }
    }

}
