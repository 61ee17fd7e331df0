/*
 * Turns each cartridge's SVG image into PNG files and hands the file paths to UI callbacks. When
 * the product list manager reports loaded products, it cancels the current batch, collects every
 * cartridge and processes them one after another on a three-thread pool. For each cartridge,
 * marker files on disk show which stages are already done; otherwise it downloads the SVG with
 * retries, writes it to disk, converts it with SvgPngConverter and caches an SvgModel of PNG
 * paths. Success and failure are posted to the main thread, where the callback registered for that
 * id runs once and is removed.
 */
package app.mediaset2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.input.MediaFileManager
import app.logging.FileLogger
import app.network.MediaSetApi
import app.products.ProductListCallback
import app.res.StringIds
import app.retry.RetryHelper
import app.svg.export.Logger
import app.svg.export.SvgPngConverter
import com.brinedex.data.models.mediaset.CartridgeModel
import com.brinedex.data.models.misc.SvgModel
import com.brinedex.data.models.product.Product
import com.brinedex.misc.extensions.getStackTraceText
import com.brinedex.misc.extensions.writeBodyToFile
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.BufferedReader
import java.io.FileReader
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton, so the maps and scope are shared by every caller, and init attaches to product
 * updates as soon as the instance is built.
 */
@Singleton
class SvgManager @Inject constructor(
    private val context: Context,
    private val apiService: MediaSetApi,
    private val fileUtils: MediaFileManager,
    private val productsManager: ProductListManager,
    private val svgFileSplitter: SvgPngConverter,
    authManager: LoginManager,
    private val fileLogger: FileLogger,
) {

    companion object

    /**
     * Every scope created here runs on these three threads; cancelling a scope does not close this
     * dispatcher, so createScope can reuse it.
     */
    private val scopeContext = newFixedThreadPoolContext(3, "SvgManager")
    private var scope: CoroutineScope? = null
    /**
     * True while a cartridge is queued or being handled, so a second request for the same id is
     * not started twice. It is reset to false on the main thread once the work succeeds or fails,
     * and cleared when a new product list cancels the batch (resetScope).
     */
    private val processingMap = Collections.synchronizedMap(mutableMapOf<Long, Boolean>())

    /**
     * Cache of finished results keyed by cartridge id, filled only by putSvgModelToMap and emptied
     * by setEnabled(true); loadSvg answers from it directly.
     */
    private val svgMap = Collections.synchronizedMap(mutableMapOf<Long, SvgModel>())
    /**
     * Holds in-flight download calls so cancelAll can abort blocking execute() requests, which
     * coroutine cancellation alone does not stop.
     */
    private val loadingCallsMap = Collections.synchronizedMap(mutableMapOf<Long, Call<ResponseBody>>())
    /**
     * At most one waiting callback is kept, because loadSvg clears the whole map before adding its
     * own, so only the latest caller is notified.
     */
    private val callBackMap = Collections.synchronizedMap(mutableMapOf<Long, (SvgModel?, String?) -> Unit>())

    /**
     * Posting to the main looper makes callbacks run on the UI thread, and the processingMap and
     * callBackMap updates happen there too.
     */
    private fun postSvgReady(cartridgeModel: CartridgeModel) {
        Handler(Looper.getMainLooper()).post { notifySvgReady(cartridgeModel) }
    }

    /**
     * Resets the in-progress flag first so a later loadSvg for this id is not refused, then
     * delivers the cached model and removes the callback so it fires only once.
     */
    private fun notifySvgReady(cartridgeModel: CartridgeModel) {
        val id = cartridgeModel.id
        processingMap[id] = false
        val svgModel = svgMap[id]
        callBackMap[id]?.invoke(svgModel, null)
        callBackMap.remove(id)
    }

    /**
     * Only successful product loads start work; loading-state and error events are ignored.
     */
    private val listener = object : ProductListCallback {
        override fun onLoadingChanged(isLoading: Boolean) = Unit
        override fun onProductsLoaded(loadedProducts: List<Product>) {
            handleSvgList(loadedProducts)
        }

        override fun onError(e: Throwable) = Unit
    }

    /**
     * The scope must exist before the listener is added, because a products callback calls
     * resetScope, which dereferences scope with !!.
     */
    init {
        createScope()
        productsManager.addListener(listener)
    }

    /**
     * Each new product list replaces the previous batch: the old scope is cancelled and the new
     * cartridge list is launched in a fresh scope.
     */
    private fun handleSvgList(products: List<Product>) {
        resetScope()
        val cartridgeList = collectCartridges(products)
        scope?.launch { processCartridges(cartridgeList) }
    }

    /**
     * A cancelled scope cannot run new coroutines, so it is recreated; clearing processingMap lets
     * the new batch claim ids that the cancelled batch had marked.
     */
    private fun resetScope() {
        if (scope!!.isActive) scope?.cancel()
        processingMap.clear()
        createScope()
    }

    private fun createScope() {
        scope = CoroutineScope(scopeContext)
    }

    /**
     * Flattens the cartridges of all products in order; a product with null cartridges adds
     * nothing, and duplicates are kept here and skipped later by processingMap.
     */
    private fun collectCartridges(products: List<Product>): List<CartridgeModel> {
        val cartridgeList = ArrayList<CartridgeModel>()
        products.forEach { cartridgeList.addAll(it.cartridges ?: emptyList()) }
        return cartridgeList
    }

    /**
     * Each cartridge's work is awaited before the next one starts, so one batch runs a single
     * async job at a time.
     */
    private suspend fun processCartridges(cartridgeList: List<CartridgeModel>) {
        cartridgeList.forEach { model ->
            val id = model.id
            // put returns the previous value, so checking and claiming the id is one step on the
            // synchronized map. Example: for the list [7, 7], the first put returns null and runs;
            // the second returns true and is skipped.
            if (processingMap.put(id, true) == true) return@forEach
            logMessage(
                "Start handle svg list " +
                        "SvgManager.handleSvgList(cartridgeModel=$model)"
            )
            startSvgWork(model).await()
        }
    }

    // Uses already downloaded/parsed files when present, otherwise downloads and parses the SVG.
    private suspend fun startSvgWork(cartridgeModel: CartridgeModel) =
        scope!!.async {
            // Exceptions from download, parsing or conversion are caught inside this block and
            // turned into a posted failure, and the block still returns the cartridge to await.
            Logger.info("start doWorkOnSvg with id = ${cartridgeModel.id}")
            try {
                // Marker files choose the path: both markers present means only the model is
                // rebuilt, only the download marker means the saved SVG is converted again, and no
                // download marker means a full download.
                when {
                    hasDownloadedFile(cartridgeModel) -> {
                        when {
                            hasParsedFile(cartridgeModel) -> {
                                putSvgModelToMap(cartridgeModel)
                            }

                            else -> {
                                logMessage(
                                    "Svg is loaded and parse " +
                                            "complete=false in cartridgeModel.id=${cartridgeModel.id}"
                                )
                                processSvg(cartridgeModel, this)
                            }
                        }
                    }

                    else -> downloadSvgFile(cartridgeModel, this)
                }
            } catch (e: Exception) {
                logMessage(
                    "Finish handle svg list with exception in " +
                            "cartridgeModel.id=${cartridgeModel.id}\n" +
                            "With trace=" + e.getStackTraceText()
                )
                Logger.info("Exception file with id = ${cartridgeModel.id}")
                Logger.printThrowable(e)
                postFailure(cartridgeModel)
            }
            logMessage(
                "Finish handle svg list success in " +
                        "cartridgeModel.id=${cartridgeModel.id})"
            )
            Logger.info("finish doWorkOnSvg with id = ${cartridgeModel.id}")
            cartridgeModel
        }

    /**
     * The download marker is created only after the body is written, so its presence means the
     * base SVG file is complete.
     */
    private fun hasDownloadedFile(cartridgeModel: CartridgeModel): Boolean {
        return fileUtils.getCompleteDownloadFile(cartridgeModel).exists()
    }

    private fun hasParsedFile(cartridgeModel: CartridgeModel): Boolean {
        return fileUtils.getCompleteFile(cartridgeModel).exists()
    }

    private fun logMessage(message: String) {
        fileLogger.logGeneral(message)
    }

    private fun postFailure(cartridgeModel: CartridgeModel) {
        Handler(Looper.getMainLooper()).post { notifyFailure(cartridgeModel) }
    }

    /**
     * Same bookkeeping as notifySvgReady, but the callback gets a null model and a localized error
     * message.
     */
    private fun notifyFailure(cartridgeModel: CartridgeModel) {
        val id = cartridgeModel.id
        processingMap[id] = false
        val error = context.getString(StringIds.svgLoadError)
        callBackMap[id]?.invoke(null, error)
        callBackMap.remove(id)
    }

    // true detaches from product updates and drops all SVG state; false re-attaches.
    fun setEnabled(enabled: Boolean) {
        // Cancels running work and deletes the SVG directory, so later loads have to start again
        // from a download.
        if (enabled) {
            productsManager.removeListener(listener)
            cancelAll()
            fileUtils.clearSvgDir()
            callBackMap.clear()
            svgMap.clear()
        } else {
            productsManager.addListener(listener)
        }
    }

    fun clearCallBacks() {
        callBackMap.clear()
    }

    /**
     * A null cartridge maps to id -1, so it can only get a cached hit or the immediate (null,
     * null) reply below.
     */
    fun loadSvg(cartridgeModel: CartridgeModel?, callBack: (SvgModel?, String?) -> Unit) {
        val id = cartridgeModel?.id ?: -1L
        svgMap[id]?.let {
            callBack.invoke(it, null)
            return
        }
        callBackMap.clear()
        callBackMap[id] = callBack
        // A running id and a null model both get an immediate (null, null). For a running id the
        // callback stays registered and is called again when that work posts its result.
        if (processingMap[id] == true || cartridgeModel == null) {
            callBack.invoke(null, null)
            return
        }
        // Launched in the current scope, so a later product list cancels this single-cartridge job
        // as well.
        scope?.launch { processCartridges(listOf(cartridgeModel)) }
    }

    /**
     * The base PNG path is always set; the second and third entries hold the ghost PNG path, or
     * null when that file does not exist.
     */
    private fun putSvgModelToMap(cartridgeModel: CartridgeModel) {
        Logger.info("putSvgModelToMap with id = ${cartridgeModel.id}")
        val svgModel = SvgModel(
            fileUtils.getBasePngFile(cartridgeModel).absolutePath,
            fileUtils.getGhostPngFile(cartridgeModel).takeIf { it.exists() }?.absolutePath,
            fileUtils.getGhostPngFile(cartridgeModel).takeIf { it.exists() }?.absolutePath
        )
        svgMap[cartridgeModel.id] = svgModel
        postSvgReady(cartridgeModel)
    }

    /**
     * Does not recreate the scope, so coroutines launched into it are cancelled before they run
     * until a product list arrives and resetScope replaces it.
     */
    private fun cancelAll() {
        scope?.cancel()
        processingMap.clear()
        loadingCallsMap.values.forEach(Call<ResponseBody>::cancel)
        loadingCallsMap.clear()
    }

    private suspend fun downloadSvgFile(
        cartridgeModel: CartridgeModel, scope: CoroutineScope
    ) {
        // Each attempt first checks that the scope is still active and yields null if not; the
        // call is stored before execute so cancelAll can abort it mid-flight.
        val response = RetryHelper.retryWithBackoff(3, 3000L, 3000L) {
            if (scope.isActive) {
                logMessage(
                    "Start download svg with cartridgeModel.id=${cartridgeModel.id}"
                )
                Logger.info("download file with id = ${cartridgeModel.id}")
                val call = apiService.downloadStreamFile(cartridgeModel.svgImage.orEmpty())
                loadingCallsMap[cartridgeModel.id] = call
                call.execute()
            } else null
        }
        logMessage(
            "Finish download svg with cartridgeModel.id=${cartridgeModel.id}"
        )
        Logger.info("finish download file with id = ${cartridgeModel.id}")
        loadingCallsMap.remove(cartridgeModel.id)
        // A cancelled batch stops here without writing files or posting any callback.
        if (!scope.isActive) return
        if (response?.isSuccessful == true) {
            val body = response.body() as ResponseBody
            Logger.info("Start writeToFile file with id = ${cartridgeModel.id}")
            logMessage("Download was success in cartridgeModel.id=${cartridgeModel.id}")
            body.writeBodyToFile(fileUtils.getCartridgeBaseFile(cartridgeModel))
            Logger.info("Finish writeToFile file with id = ${cartridgeModel.id}")
            // The marker is written only after the body is fully on disk, so an interrupted write
            // leads to a fresh download next time.
            fileUtils.getCompleteDownloadFile(cartridgeModel).createNewFile()
            processSvg(cartridgeModel, scope)
        } else {
            // Code 0 stands for a null response, meaning no HTTP result was received.
            val code = response?.code() ?: 0
            logMessage(
                "Download was failure in " +
                        "cartridgeModel.id=${cartridgeModel.id} with statusCode=$code"
            )
            Logger.info("server or client error download file with id = ${cartridgeModel.id}")
            postFailure(cartridgeModel)
        }
    }

    /**
     * Converts synchronously on the calling worker thread. The complete marker is created only
     * after convertCartridge returns, so a crash during conversion leaves just the download marker
     * and the next run converts again.
     */
    private fun processSvg(cartridgeModel: CartridgeModel, scope: CoroutineScope) {
        if (scope.isActive) {
            logMessage(
                "Start process svg in " +
                        "cartridgeModel.id=${cartridgeModel.id}"
            )
            val svgFile = fileUtils.getCartridgeBaseFile(cartridgeModel)
            if (!svgFile.exists()) {
                logMessage(
                    "Finish process svg failure without existing file " +
                            "in cartridgeModel.id=${cartridgeModel.id}"
                )
                return
            }
            // use closes the reader even if the converter throws; that exception then reaches the
            // catch in startSvgWork.
            BufferedReader(FileReader(svgFile)).use { reader ->
                Logger.info("processSvg start split file with id = ${cartridgeModel.id}")
                svgFileSplitter.convertCartridge(reader, cartridgeModel)
                Logger.info("processSvg finish split file with id = ${cartridgeModel.id}")
            }
            fileUtils.getCompleteFile(cartridgeModel).createNewFile()
            logMessage(
                "Finish process svg success with " +
                        "existing file svg " +
                        "in cartridgeModel.id=${cartridgeModel.id}"
            )
            putSvgModelToMap(cartridgeModel)
        }
    }


}
