/*
 * Starts VideoCameraActivity for a video product. launchWithPermission asks for camera permission,
 * classifies the product's dimensions through CameraResolutions, and then launches, refuses with
 * an error, or warns with an OK action that launches. launch skips the camera when the download
 * manager reports pending assets for the product. openCamera stores its arguments, builds the
 * product data, and routes the actual start through CameraOpenHelper.
 */
package app.camera10

import android.content.Intent
import app.base.BaseActivity
import app.camera4.CameraResolutions
import app.res.StringIds
import app.video.VideoDownloadManager
import app.video.VideoProductManager
import com.brinedex.data.models.mediaset.MediaSetModel
import com.brinedex.data.models.video.MediaSetVideoProductDataModel
import com.brinedex.data.models.video.VideoProductModel
import com.brinedex.misc.extensions.askCameraPermission
import com.brinedex.misc.extensions.parseIntList
import com.brinedex.ui.activities.VideoCameraActivity
import javax.inject.Inject

/**
 * Opens [VideoCameraActivity] for a video product once the camera checks have passed.
 */
class VideoCameraLauncher @Inject constructor(
  private val host: ActivityNavigator,
  private val productManager: VideoProductManager,
  private val cameraOpenHelper: CameraOpenHelper,
  private val downloadManager: VideoDownloadManager
) {

  /**
   * These fields are overwritten by each openCamera call; productId is -1 until the first call.
   */
  private var productId: Long = -1
  private var submitOriginal: Boolean = false
  private var onDone: (() -> Unit)? = null
  private var collectionId: Long? = null

  /**
   * first throws NoSuchElementException if productManager no longer lists a product with this id.
   */
  private fun openCamera(
    productId: Long,
    mediaSet: MediaSetModel?,
    submitOriginal: Boolean,
    requestCode: Int,
    collectionId: Long?,
    onDone: (() -> Unit)?
  ) {
    this.productId = productId
    this.submitOriginal = submitOriginal
    this.onDone = onDone
    this.collectionId = collectionId

    val product = productManager.getProducts()
      .first { it.id == productId }

    // With no media set, its id becomes 0 and its name becomes empty, and its collection id stays
    // null.
    val productData = MediaSetVideoProductDataModel(
      productId,
      product.name ?: "",
      product.dimensions,
      mediaSet?.id ?: 0,
      mediaSet?.name ?: "",
      mediaSet?.collection?.id,
      collectionId
    )

    // Only the first dimension string is passed as the message. REGULAR_VIDEO falls into
    // CameraOpenHelper's default branch, so the block runs once permission is granted without a
    // size query, and the "Video" title is not shown.
    cameraOpenHelper.checkCameraConditions(
      product.dimensions?.first(),
      "Video",
      PhotoType.REGULAR_VIDEO,
      true
    ) {
      val intent = Intent(host.getActivity(), VideoCameraActivity::class.java)
      intent.putExtra("MEDIASET_KEY", mediaSet)
      intent.putExtra("_MEDIASET_PRODUCT_DATA_KEY", productData)
      intent.putExtra("KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET", submitOriginal)
      // A requestCode of -1 is the default and starts the activity without expecting a result.
      if (requestCode != -1)
        host.startActivityForResult(intent, requestCode)
      else
        host.startActivity(intent)

      // onDone runs only after the activity has been started, so it is skipped whenever the
      // permission callback does not fire.
      onDone?.invoke()
    }
  }

  /**
   * If [downloadManager] reports the product, only [onAlreadyDownloaded] is called;
   * otherwise the camera is opened.
   */
  fun launch(
    product: VideoProductModel,
    mediaSet: MediaSetModel?,
    submitOriginal: Boolean = false,
    requestCode: Int = -1,
    collectionId: Long? = null,
    onAlreadyDownloaded: (() -> Unit)? = null,
    onDone: (() -> Unit)? = null
  ) {
    // When assets are pending, neither the camera nor onDone is invoked.
    if (downloadManager.hasPendingAssets(product)) {
      onAlreadyDownloaded?.invoke()
      return
    }
    openCamera(product.id, mediaSet, submitOriginal, requestCode, collectionId, onDone)
  }

  /**
   * Every path that reaches launch goes through a second permission request inside
   * CameraOpenHelper.
   */
  fun launchWithPermission(
    product: VideoProductModel,
    mediaSet: MediaSetModel?,
    submitOriginal: Boolean = false,
    requestCode: Int = -1,
    collectionId: Long? = null,
    onAlreadyDownloaded: (() -> Unit)? = null,
    onDone: (() -> Unit)? = null
  ) {
    host.getActivity().askCameraPermission(
      true,
      onGranted = {
        val maxRes = mutableSetOf<List<Int>>()
        product.dimensions?.forEach { maxRes.add(it.parseIntList()) }

        val dialogHelper =
          (host.getActivity() as BaseActivity).baseActivityComponent.dialogManager

        when (CameraResolutions.getResolutionSupport(product.dimensions)) {
          // When the dimensions are supported, this branch launches immediately with the same
          // arguments.
          CameraResolutions.SupportLevel.SUPPORTED -> launch(
            product,
            mediaSet,
            submitOriginal,
            requestCode,
            collectionId,
            onAlreadyDownloaded,
            onDone
          )

          // The message shows the parsed dimension with the largest width. For ["1920x1080",
          // "3840x2160"] parsed as [1920, 1080] and [3840, 2160], it reports 3840 and 2160. With
          // no dimensions it reports 0 and 0.
          CameraResolutions.SupportLevel.UNSUPPORTED -> {
            val message = host.getActivity().getString(StringIds.T)
            val maxRes = maxRes.maxByOrNull { it[0] } ?: listOf(0, 0)
            val format = host.getActivity().getString(StringIds.Q0)
            val dialogMessage = message.format(maxRes[0], maxRes[1])
            val positiveButtonText = host.getActivity().getString(StringIds.z)
            dialogHelper.showErrorWithOk(dialogMessage, format, positiveButtonText)
          }

          else -> {
            // For any other support level, a warning is shown and launch runs only if the user
            // confirms.
            val dialogTitle = host.getActivity().getString(StringIds.w1)
            val minRes = maxRes.minByOrNull { it[0] } ?: listOf(0, 0)
            val dialogMessage = host.getActivity().getString(StringIds.S)
            val positiveButtonText = host.getActivity().getString(StringIds.x1)
            dialogHelper.showErrorWithOk(
              dialogMessage,
              dialogTitle,
              positiveButtonText,
              okAction = {
                launch(
                  product,
                  mediaSet,
                  submitOriginal,
                  requestCode,
                  collectionId,
                  onAlreadyDownloaded,
                  onDone
                )
              }
            )
          }
        }
      }
    )
  }
}
