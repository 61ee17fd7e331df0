package app.view.contract

import app.camera.BasePresenter
import com.brinedex.data.models.mediaset.MediaSetModel

/**
 * Presenter of a video product content sheet: starts and cancels the product download.
 */
abstract class ProductContentPresenter : BasePresenter<VideoDownloadView>() {

    abstract fun loadProduct(productId: Long, mediaSetModel: MediaSetModel?, backdropId: Long?, afterSubmitOriginalMediaSet: Boolean)

    abstract fun cancelDownload()
}
