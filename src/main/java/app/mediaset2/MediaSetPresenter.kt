/*
 * Loads media sets for a configured product, either page by page or as a one-shot search, through
 * the interactor, and delivers results from a main-thread coroutine. configure must run before
 * startLoading, which throws otherwise; searchMediaSets does nothing until a product is set. Paged
 * responses update pagination and totalCount, drop sets with status "deleted", stamp each with the
 * product name and type, sort its items, then go to onItemsLoaded. Search results skip pagination
 * and sorting and go to loadingListener.
 */
package app.mediaset2

import app.interactor.MediaSetListInteractor
import app.mediaset3.MediaSetImageUtils
import app.retry.UploadItem
import com.brinedex.data.models.mediaset.MediaSetLoadModel
import com.brinedex.data.models.mediaset.MediaSetModel
import com.brinedex.data.models.mediaset.MediaSetQuantityParam
import com.brinedex.data.models.mediaset.Pagination
import com.brinedex.data.models.product.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class MediaSetPresenter @Inject constructor(
    private val mediaSetsByProductIdInteractor: MediaSetListInteractor,
    private val remoteConfigManager: RemoteConfigManager
) : PagedLoader() {
    /**
     * Uses the Main dispatcher, so both callbacks reach their listeners on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var pagination: Pagination? = null
    var totalCount = 0
    private lateinit var product: Product
    /**
     * -1 means not configured; startLoading checks for it.
     */
    private var productType = -1

    override fun cancelRequests() {
        mediaSetsByProductIdInteractor.cancel()
    }

    override fun startLoading() {
        if (productType == -1) throw IllegalStateException("Product type was not set")
        // Returns early while isLoading is set, so overlapping page requests are not issued.
        if (isLoading) return

        super.startLoading()
        // Read on every call, so a changed config limit applies from the next page.
        val pageSize = remoteConfigManager.listsPerPageLimit
        // Products with ids -10 and -11 are requested by type instead of by product
        if (product.id == -10L || product.id == -11L) {
            mediaSetsByProductIdInteractor.fetchByKind(page, productType, pageSize, null, pageLoadCallback)
        } else {
            mediaSetsByProductIdInteractor.fetchByQuery(UploadItem(product, productType, page, pageSize), null, pageLoadCallback)
        }
    }

    override fun resetPage() {
        // Cancels the pending request and clears isLoading before the reset, so the next
        // startLoading is not skipped by the early return.
        cancelRequests()
        isLoading = false
        super.resetPage()
    }

    /**
     * Total comes from the last page response and is 0 before any page has loaded.
     */
    fun buildQuantityParam(): MediaSetQuantityParam = MediaSetQuantityParam(productType, pagination?.total ?: 0)

    override fun hasNextPage(): Boolean {
        // With no response yet, totalPages defaults to 1. For example, with totalPages 3, page 3
        // still loads and page 4 returns false.
        return page <= (pagination?.totalPages ?: 1)
    }

    fun configure(productType: Int, product: Product) {
        this.productType = productType
        this.product = product
    }

    fun searchMediaSets(query: String?) {
        val pageSize = remoteConfigManager.listsPerPageLimit
        if (::product.isInitialized) {
            if (product.id == -10L || product.id == -11L) {
                // Always asks for page 1 and goes through loadCallback, so pagination and
                // totalCount stay unchanged.
                mediaSetsByProductIdInteractor.fetchByKind(1, productType, pageSize, query, loadCallback)
            } else {
                mediaSetsByProductIdInteractor.fetchByQuery(UploadItem(product, productType, 1, pageSize), query, loadCallback)
            }
        }
    }

    private val loadCallback: (MediaSetLoadModel?, Throwable?) -> Unit = { mediaSetsModel, throwable ->
        if (throwable == null && mediaSetsModel != null) {
            scope.launch {
                var mediaSets: List<MediaSetModel> = emptyList()
                withContext(scope.coroutineContext) {
                    mediaSets = (mediaSetsModel.mediasets?.filter { it.status != "deleted" } ?: emptyList()).also {
                        it.forEach { mediaSetModel ->
                            mediaSetModel.productName = product.name
                            mediaSetModel.type = productType
                        }
                    }
                }
                loadingListener?.invoke(mediaSets.toMutableList(), null)
            }
        } else {
            // Also reached when the model is null without an error, giving the listener (null,
            // null).
            loadingListener?.invoke(null, throwable)
        }
    }

    private val pageLoadCallback: (MediaSetLoadModel?, Throwable?) -> Unit = { mediaSetsModel, throwable ->
        if (throwable == null && mediaSetsModel != null) {
            scope.launch {
                var mediaSets: List<MediaSetModel> = emptyList()
                withContext(scope.coroutineContext) {
                    // Replaced on each page; a response without meta resets totalCount to 0.
                    pagination = mediaSetsModel.meta?.pagination
                    totalCount = pagination?.total ?: 0
                    mediaSets =
                        (mediaSetsModel.mediasets?.filter { it.status != "deleted" } ?: emptyList()).also {
                            it.forEach { set ->
                                set.productName = product.name
                                set.type = productType
                                // Item sorting happens only on the paged path.
                                MediaSetImageUtils.sortMediaSetItems(set)
                            }
                        }
                }
                onItemsLoaded(mediaSets)
            }
        } else {
            // The throwable may be null when only the model was missing.
            onLoadFailed(throwable)
        }
    }
}
