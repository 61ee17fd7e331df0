/*
 * Checks, once camera permission is granted, whether the device can deliver the resolution encoded
 * in a message string for a given photo type, then runs a callback or shows an error dialog.
 * checkCameraConditions parses the message into a width and height and picks a check per type. For
 * regular photos, checkDeviceSupport reads output sizes from the legacy Camera or Camera2 API, and
 * isPictureResolutionSupportedByCamera compares them with the request. The 360 types use size
 * lists from CameraResolutions and ArCameraSizeProvider instead.
 */
package app.camera10

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import app.camera4.ArCameraSizeProvider
import app.camera4.CameraResolutions
import dialogs.DialogManager
import app.input.LoggerUtils
import app.res.StringIds
import com.brinedex.misc.extensions.askCameraPermission
import com.brinedex.misc.extensions.parseIntList
import kotlin.math.abs
import javax.inject.Inject

class CameraOpenHelper @Inject constructor(
  private val activity: Activity,
  private val dialogHelper: DialogManager,
  private val loggerUtils: LoggerUtils
) {

  /**
   * These fields are overwritten with the arguments of every checkCameraConditions call, so they
   * always reflect the latest request.
   */
  private var message = ""
  private var doOnPermissionGranted: (() -> Unit)? = null
  private var useCamera2 = false
  private var title = ""

  fun checkCameraConditions(
    message: String?,
    title: String,
    cameraConditionType: PhotoType,
    useCamera2: Boolean,
    doOnPermissionGranted: (() -> Unit)? = null
  ) {
    this.doOnPermissionGranted = doOnPermissionGranted
    this.message = message ?: ""
    this.useCamera2 = useCamera2
    this.title = title
    // The whole check, and any dialog or callback, runs only inside onGranted. Types not listed in
    // the when, such as REGULAR_VIDEO, fall to a branch that counts as supported, so their
    // callback runs with no size query.
    activity.askCameraPermission(
      useCamera2,
      onGranted = {
        val sizes = message?.parseIntList()
        val sizeWidth = sizes?.firstOrNull() ?: 0
        val sizeHeight = sizes?.lastOrNull() ?: 0

        val (errorMessage, isCameraSupported) = when (cameraConditionType) {

          // The message supplies the error text's width and height: first number is width, last is
          // height. If parseIntList yields [4000, 3000], that is 4000x3000. A null message gives
          // 0x0 in the text and null sizes, which checkDeviceSupport reports as unsupported.
          PhotoType.REGULAR_PHOTO -> {
            val errorMessage = activity.getString(StringIds.W)
            Pair(
              errorMessage.format(title, sizeWidth, sizeHeight),
              checkDeviceSupport(sizes, useCamera2)
            )
          }

          PhotoType.AR_360 -> {
            val errorMessage = activity.getString(StringIds.U)
            Pair(
              errorMessage.format(sizeWidth, sizeHeight),
              CameraResolutions.containsSize(
                sizes,
                ArCameraSizeProvider.INSTANCE.getSupportedCameraSizes(activity)
              )
            )
          }

          PhotoType.VIDEO_360 -> {
            val errorMessage = activity.getString(StringIds.V)
            Pair(
              errorMessage.format(sizeWidth, sizeHeight),
              CameraResolutions.containsSize(sizes, CameraResolutions.getVideoSizes())
            )
          }

          else -> Pair("", true)
        }

        if (isCameraSupported) {
          doOnPermissionGranted?.invoke()
        } else {
          // The 360 types get an OK-style error dialog with two extra strings; every other
          // unsupported type gets a plain message with an ok button and no action.
          if (cameraConditionType == PhotoType.AR_360 || cameraConditionType == PhotoType.VIDEO_360) {
            val message = activity.getString(StringIds.w1)
            val dialogTitle = activity.getString(StringIds.x1)
            dialogHelper.showErrorWithOk(errorMessage, message, dialogTitle)
          } else
            dialogHelper.showMessage(errorMessage, activity.getString(StringIds.ok), false, null)
        }

      }
    )
  }

  /**
   * Only the first two entries of reqSize are read, as width then height. The result is true when
   * at least one 4:3 size is at least as large in both dimensions.
   */
  private fun isPictureResolutionSupportedByCamera(
    sizes: ArrayList<Size>, reqSize: List<Int>
  ): Boolean {
    val w = reqSize[0]
    val h = reqSize[1]

    loggerUtils.log("CameraOpenHelper", "isPictureResolutionSupportedByCamera checkIsSizeOk reqSize = [$w" + "x" + "$h] and sizes = $sizes")

    // This allows ratios from about 1.3293 to 1.3373. For example, 4000x3000 (1.33333) is kept and
    // 1920x1080 (1.7778) is dropped, so a 3264x2448 request passes against 4000x3000.
    val EPSILON = 0.004

    val validSizes: List<Size> = sizes.filter { size ->
      // keep sizes whose aspect ratio is 4:3 within a small tolerance
      val validSize = abs(
        size.width.toFloat() / size.height.toFloat() - 1.3333334f
      ) <= EPSILON
      validSize
    }

    // we verify that there is a size of the list
    // that is either equal or greater than the required size
    var result = false

    // The loop never stops early, and result only moves from false to true, so size order does not
    // matter.
    for (size in validSizes) {
      if (size.height >= h && size.width >= w) {
        // Camera has support for the resolution
        result = true
      }
    }

    return result
  }

  /**
   * Any dimension list other than exactly two numbers, including null, yields false without
   * touching the camera.
   */
  private fun checkDeviceSupport(dimensions: List<Int>?, useCamera2: Boolean): Boolean {

    val pictureSizes = ArrayList<Size>()

    if (dimensions != null && dimensions.size == 2) {
      // check if the camera can obtain the resolution requested
      if (!useCamera2) {
        // if can not use Camera2 API, we use a different CameraApi
        // A device without a back camera gets null and reports unsupported.
        val camera = Camera.open() ?: return false
        // The legacy camera is opened only long enough to read its picture sizes and is released
        // before the comparison, freeing the device for later opens.
        val parameters = camera.getParameters()
        val sizes = parameters.getSupportedPictureSizes()
        for (el in sizes) {
          pictureSizes.add(Size(el.width, el.height))
        }
        camera.release()

        return isPictureResolutionSupportedByCamera(pictureSizes, dimensions)
      } else {
        // if we can use Camera2 API, we us this
        val manager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // only the first camera is looked at
        val camId = manager.cameraIdList[0]
        // Only the first id in cameraIdList is queried. A missing stream configuration map reports
        // unsupported.
        val characteristics = manager.getCameraCharacteristics(camId)
        val streamMap =
          characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            ?: return false

        // On this path the candidates are SurfaceTexture output sizes rather than legacy picture
        // sizes.
        val sizes = streamMap.getOutputSizes(SurfaceTexture::class.java)
        for (el in sizes) {
          pictureSizes.add(Size(el.width, el.height))
        }

        return isPictureResolutionSupportedByCamera(pictureSizes, dimensions)
      }
    }

    // by default, we return false
    return false
  }

  companion object
}
