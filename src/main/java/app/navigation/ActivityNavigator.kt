/*
 * Builds explicit Android intents that open the app's screens. Each method fills one intent with
 * named extras and launches it through the wrapper's activity, either as a plain start or for a
 * result under a fixed request code. The class holds no state, so its methods can be called in any
 * order and from any screen. The extra key strings are the contract with the receiving activities,
 * which must read the same names. Optional values are usually added only when present, so the key
 * is absent rather than null.
 */
package app.navigation

import android.content.Intent
import android.provider.Settings
import app.input.MediaFileManager.PathParams
import app.camera10.ActivityNavigator as ActivityWrapper
import com.brinedex.data.models.camera360.ApiServiceParamsModel
import com.brinedex.data.models.mediaset.CartridgeModel
import com.brinedex.data.models.mediaset.MediaSetModel
import com.brinedex.data.models.misc.MediaSetProductDataModel
import com.brinedex.data.models.product.Product
import com.brinedex.ui.activities.ExteriorPlayer360Activity
import com.brinedex.ui.activities.InboxMediaSetDetailActivity
import com.brinedex.ui.activities.MainActivity
import com.brinedex.ui.activities.OutboxMediaSetDetailActivity
import com.brinedex.ui.activities.Photo360Activity
import com.brinedex.ui.activities.Photo360GalleryActivity
import com.brinedex.ui.activities.PhotoAr360PreviewActivity
import com.brinedex.ui.activities.PictureConfirmationActivity
import com.brinedex.ui.activities.PreviewCameraActivity
import com.brinedex.ui.activities.ProductCamera360Activity
import com.brinedex.ui.activities.SelectBackdropActivity
import com.brinedex.ui.activities.SelectCameraActivity
import com.brinedex.ui.activities.VideoCameraConfirmationActivity
import com.brinedex.ui.activities.VideoPlayerActivity
import com.brinedex.ui.activities.VideoProductCameraActivity
import com.brinedex.ui.activities.VinTypeActivity
import java.io.Serializable

/**
 * Every method takes the wrapper as an argument and nothing is kept between calls, so one instance
 * can serve any screen.
 */
class ActivityNavigator {
    /**
     * Launches the AR 360 preview for a result under request code 111. startPhoto360Gallery uses
     * the same code, so a handler for 111 receives results from either screen.
     */
    fun startPhotoAr360Preview(
        wrapper: ActivityWrapper,
        count: Int,
        idMediaSetKey: Long,
        originalMediaSetName: String,
        idProductKey: Long,
        localPathVideoPreview: String?,
        exteriorType: String?,
        backdropId: Long?
    ) {
        val intent = Intent(wrapper.activity, PhotoAr360PreviewActivity::class.java)
        intent.putExtra("COUNT_IMAGE_KEY", count)
        intent.putExtra("ID_MEDIASET_KEY", idMediaSetKey)
        intent.putExtra("MEDIASET_NAME", originalMediaSetName)
        intent.putExtra("ID_PRODUCT_KEY", idProductKey)
        // Both nullable strings are put even when null, so the keys exist. getStringExtra then
        // returns null, just as it would if the key were absent.
        intent.putExtra("VIDEO_PATH_KEY", localPathVideoPreview)
        intent.putExtra("EXTERIOR_TYPE_KEY", exteriorType)
        // Inside this check backdropId is smart-cast to Long and stored as a primitive long extra.
        // When it is null the key is left out, and a reader's getLongExtra falls back to the
        // default that reader supplies.
        if (backdropId != null) {
            intent.putExtra("BACK_DROP_ID_KEY", backdropId)
        }
        wrapper.startActivityForResult(intent, 111)
    }

    /**
     * A plain start with no request code, so no result comes back to the caller from this screen.
     */
    fun startExteriorPlayer360(
        wrapper: ActivityWrapper,
        processingEntities: List<*>?,
        mediaSetId: Long,
        exteriorType: String?
    ) {
        val intent = Intent(wrapper.activity, ExteriorPlayer360Activity::class.java)
        intent.putExtra("KEY_MEDISET_ID", mediaSetId)
        // The list is cast to Serializable to pick that putExtra overload. Every element must
        // itself be serializable for the intent to be marshalled.
        intent.putExtra("KEY_PROCESSING_ENTITIES", processingEntities as Serializable)
        intent.putExtra("KEY_EXTERIOR_TYPE", exteriorType)
        wrapper.startActivity(intent)
    }

    /**
     * Takes the same mediaset, product and backdrop extras as the AR preview, but sends a frame
     * rate instead of a video path and exterior type. It also uses result code 111.
     */
    fun startPhoto360Gallery(
        wrapper: ActivityWrapper,
        count: Int,
        idMediaSetKey: Long,
        originalMediaSetName: String,
        idProductKey: Long,
        frameRate: Int,
        backDropId: Long?
    ) {
        val intent = Intent(wrapper.activity, Photo360GalleryActivity::class.java)
        intent.putExtra("COUNT_IMAGE_KEY", count)
        intent.putExtra("ID_MEDIASET_KEY", idMediaSetKey)
        intent.putExtra("MEDIASET_NAME", originalMediaSetName)
        intent.putExtra("ID_PRODUCT_KEY", idProductKey)
        intent.putExtra("KEY_FRAME_RATE", frameRate)
        if (backDropId != null) {
            intent.putExtra("BACK_DROP_ID_KEY", backDropId)
        }
        wrapper.startActivityForResult(intent, 111)
    }

    /**
     * Opens the inbox detail for the given item id under request code 5.
     */
    fun startInboxMediaSetDetail(wrapper: ActivityWrapper, id: Long) {
        val intent = Intent(wrapper.activity, InboxMediaSetDetailActivity::class.java)
        intent.putExtra("INBOX_MEDIASETS_ITEM_ID", id)
        wrapper.startActivityForResult(intent, 5)
    }

    /**
     * The main screen is started before the caller is finished, so the new screen is already
     * launched when the caller leaves. Passing finish = false keeps the caller on the back stack.
     */
    fun startMain(wrapper: ActivityWrapper, finish: Boolean = true) {
        wrapper.startActivity(Intent(wrapper.activity, MainActivity::class.java))
        if (finish) {
            wrapper.finish()
        }
    }

    /**
     * isPreviewCamera only picks the target screen, PreviewCameraActivity or SelectCameraActivity.
     * Both receive the same two extras.
     */
    fun startCameraPreview(
        wrapper: ActivityWrapper,
        isPreviewCamera: Boolean,
        mediaSetProductDataModel: MediaSetProductDataModel,
        afterSubmitUpdateOriginMediaset: Boolean = false,
        requestCode: Int = -1
    ) {
        val intent = if (isPreviewCamera) {
            Intent(wrapper.activity, PreviewCameraActivity::class.java)
        } else {
            Intent(wrapper.activity, SelectCameraActivity::class.java)
        }
        intent.putExtra("_MEDIASET_PRODUCT_DATA_KEY", mediaSetProductDataModel)
        intent.putExtra("KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET", afterSubmitUpdateOriginMediaset)
        // -1 is the marker for "no result wanted". Any other value, including 0, launches for a
        // result.
        if (requestCode != -1) {
            // The caller's own request code is used, so results arrive under the code it passed.
            wrapper.startActivityForResult(intent, requestCode)
        } else {
            wrapper.startActivity(intent)
        }
    }

    /**
     * The product extra is added only when a product is given. The mediaset is always sent.
     */
    fun startOutboxMediaSetDetail(
        wrapper: ActivityWrapper,
        mediaSetsItem: MediaSetModel,
        product: Product?
    ) {
        val intent = Intent(wrapper.activity, OutboxMediaSetDetailActivity::class.java)
        intent.putExtra("OUTBOX_MEDIASET", mediaSetsItem)
        if (product != null) {
            intent.putExtra("OUTBOX_PRODUCT", product)
        }
        wrapper.startActivity(intent)
    }

    /**
     * Launches under request code 1. The two trailing values travel under the key names written
     * here, and the receiving screen has to match them exactly.
     */
    fun startPictureConfirmation(
        wrapper: ActivityWrapper,
        pathParamsModel: PathParams,
        cartridge: CartridgeModel?,
        product: Product,
        flashState: Int,
        isLightOn: Boolean
    ) {
        val intent = Intent(wrapper.activity, PictureConfirmationActivity::class.java)
        intent.putExtra("KEY_PATH_PARAMS", pathParamsModel)
        if (cartridge != null) {
            intent.putExtra("KEY_CARTRIDGE", cartridge)
        }
        intent.putExtra("KEY_PRODUCT", product)
        intent.putExtra("KEY_RESULT_DISPLAY_ROTATION", flashState)
        intent.putExtra("KEY_IS_SPECIAL_ITEM", isLightOn)
        wrapper.startActivityForResult(intent, 1)
    }

    /**
     * Always opens PreviewCameraActivity for a result under code 123. startPhoto360 uses the same
     * code when its url is empty.
     */
    fun startPreviewCameraWithParams(
        wrapper: ActivityWrapper,
        mediaSetProductDataModel: MediaSetProductDataModel,
        apiServiceParamsModel: ApiServiceParamsModel? = null,
        cameraWifiSSID: String = "",
        key: String = "",
        afterSubmitUpdateOriginMediaset: Boolean = false
    ) {
        val intent = Intent(wrapper.activity, PreviewCameraActivity::class.java)
        intent.putExtra("_MEDIASET_PRODUCT_DATA_KEY", mediaSetProductDataModel)
        intent.putExtra("API_SERVICE_PARAMS_MODEL_KEY", apiServiceParamsModel)
        // With the empty-string defaults, both Wi-Fi extras are present even when nothing was
        // passed. The receiver therefore sees "" rather than a missing key.
        intent.putExtra("CAMERA_WIFI_KEY", key)
        intent.putExtra("CAMERA_WIFI_SSID", cameraWifiSSID)
        intent.putExtra("KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET", afterSubmitUpdateOriginMediaset)
        wrapper.startActivityForResult(intent, 123)
    }

    /**
     * Opens the 360 product camera as a plain start. The product type and mediaset are always
     * sent, and exteriorType is sent even when null.
     */
    fun startProductCamera360(
        wrapper: ActivityWrapper,
        type: String,
        mediaSetsItem: MediaSetModel,
        exteriorType: String? = null,
        afterSubmitUpdateOriginMediaset: Boolean = false,
        productId: Long? = null,
        backDrops: List<*>? = null
    ) {
        val intent = Intent(wrapper.activity, ProductCamera360Activity::class.java)
        intent.putExtra("TYPE_PRODUCT_KEY", type)
        intent.putExtra("EXTERIOR_TYPE_PRODUCT_KEY", exteriorType)
        intent.putExtra("KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET", afterSubmitUpdateOriginMediaset)
        // productId travels only together with backDrops, and only when backDrops is non-null. For
        // example, productId = 7 with backDrops = null produces no ID_PRODUCT_KEY extra at all.
        if (backDrops != null) {
            intent.putExtra("ID_PRODUCT_KEY", productId)
            intent.putExtra("BACKDROPS_KEY", backDrops as Serializable)
        }
        intent.putExtra("MEDIASET_KEY", mediaSetsItem)
        wrapper.startActivity(intent)
    }

    /**
     * Start Activity with [SelectBackdropActivity::class.java]
     */
    fun startSelectBackdrop(
        wrapper: ActivityWrapper,
        mediaSetId: Long,
        backdropList: List<*>,
        isLocked: Boolean
    ) {
        // Launches for a result under request code 3. The isLocked flag is stored under
        // KEY_ORIENTATION_PORTRAIT.
        val intent = Intent(wrapper.activity, SelectBackdropActivity::class.java)
        intent.putExtra("KEY_BACKDROPS", backdropList as Serializable)
        intent.putExtra("KEY_MEDIA_SET_ID", mediaSetId)
        intent.putExtra("KEY_ORIENTATION_PORTRAIT", isLocked)

        wrapper.startActivityForResult(intent, 3)
    }

    /**
     * Uses camelCase key names, unlike the upper-case keys in the other methods. The receiving
     * screen reads these exact strings.
     */
    fun startVinType(
        wrapper: ActivityWrapper,
        productId: Long,
        mediasetId: Long? = null,
        ownerName: String? = null,
        backdropId: Long? = null,
    ) {
        val intent = Intent(wrapper.activity, VinTypeActivity::class.java)
        intent.putExtra("productId", productId)
        // currentName is sent only alongside mediasetId, and ownerName may still be null inside
        // this branch. Without a mediaset id, neither key appears.
        if (mediasetId != null) {
            intent.putExtra("mediasetId", mediasetId)
            intent.putExtra("currentName", ownerName)
        }
        if (backdropId != null) {
            intent.putExtra("backdropId", backdropId)
        }
        // Launches for a result under request code 2, whether or not the optional extras were
        // added.
        wrapper.startActivityForResult(intent, 2)
    }

    /**
     * Start activity to launch [VideoCameraConfirmationActivity::class.java]
     */
    fun startVideoCameraConfirmation(
        wrapper: ActivityWrapper,
        guidePath: String,
        takenVideoPath: String,
        isVideo4K: Boolean,
    ) {
        // Launches for a result under request code 6. Both paths and the 4K flag are always
        // included.
        val intent = Intent(wrapper.activity, VideoCameraConfirmationActivity::class.java)
        intent.putExtra("KEY_GUIDE_VIDEO_URL", guidePath)
        intent.putExtra("KEY_TAKEN_VIDEO_URL", takenVideoPath)
        intent.putExtra("KEY_VIDEO_4K", isVideo4K)
        wrapper.startActivityForResult(intent, 6)
    }

    /**
     * Start Activity with [VideoPlayerActivity::class.java]
     */
    fun startVideoPlayer(wrapper: ActivityWrapper, videoUrl: String, mediaSetId: Long, productId: Long?) {
        val intent = Intent(wrapper.activity, VideoPlayerActivity::class.java)
        intent.putExtra("KEY_VIDEO_URL", videoUrl)
        intent.putExtra("KEY_MEDISET_ID", mediaSetId)
        // A present productId is stored under KEY_VIDEO_ID. A null one leaves that key out.
        if (productId != null) {
            intent.putExtra("KEY_VIDEO_ID", productId)
        }
        wrapper.startActivity(intent)
    }

    /**
     * A plain start. The product id and backdrop id are each added only when non-null.
     */
    fun startVideoProductCamera(
        wrapper: ActivityWrapper,
        mediaSetsItem: MediaSetModel,
        afterSubmitUpdateOriginMediaset: Boolean = false,
        productId: Long? = null,
        backDropId: Long? = null
    ) {
        val intent = Intent(wrapper.activity, VideoProductCameraActivity::class.java)
        intent.putExtra("MEDIASET_KEY", mediaSetsItem)
        intent.putExtra("KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET", afterSubmitUpdateOriginMediaset)
        if (productId != null) {
            intent.putExtra("ID_PRODUCT_KEY", productId)
        }
        if (backDropId != null) {
            intent.putExtra("BACK_DROP_ID_KEY", backDropId)
        }
        wrapper.startActivity(intent)
    }

    fun startPhoto360(
        wrapper: ActivityWrapper,
        filePath360: String = "",
        startCameraDirectly: Boolean,
        url: String = "",
        mediaSetProductDataModel: MediaSetProductDataModel? = null,
        afterSubmitUpdateOriginMediaset: Boolean = false
    ) {
        val intent = Intent(wrapper.activity, Photo360Activity::class.java)
        // With FLAG_ACTIVITY_CLEAR_TOP, if a Photo360Activity is already in the task, the
        // activities above it are closed and that instance is reused. Without the flag, another
        // copy would be stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("PHOTO360_PATH_KEY", filePath360)
        intent.putExtra("PHOTO360_URL_KEY", url)
        intent.putExtra("_MEDIASET_PRODUCT_DATA_KEY", mediaSetProductDataModel)
        intent.putExtra("IS_FROM_PREVIEW_CAMERA_SCREEN", startCameraDirectly)
        intent.putExtra("KEY_AFTER_SUBMIT_ORIGINAL_MEDIA_SET", afterSubmitUpdateOriginMediaset)
        // An empty url, which is the default, launches for a result under code 123, while any
        // non-empty url launches plainly. For example, url = "" waits for a result, but url = "x"
        // starts without one.
        if (url.isEmpty()) {
            wrapper.startActivityForResult(intent, 123)
        } else {
            wrapper.startActivity(intent)
        }
    }

    /**
     * Start the Settings Panel action for the Wi-Fi.
     * @param requestCode (nullable int): if there is no value send, it will start the activity normally,
     * otherwise will try to startActivityForResult with this requestCode
     * */
    fun startWifiSettingsPanel(wrapper: ActivityWrapper, requestCode: Int? = null) {
        // The intent names an action rather than a class, so the system resolves which Wi-Fi
        // settings panel to show. No extras are added.
        val panelIntent = Intent(Settings.Panel.ACTION_WIFI)
        // A null requestCode means a plain start. Any integer, including -1, is passed straight to
        // startActivityForResult.
        if (requestCode != null) {
            wrapper.startActivityForResult(panelIntent, requestCode)
        } else {
            wrapper.startActivity(panelIntent)
        }
    }

    companion object
}
