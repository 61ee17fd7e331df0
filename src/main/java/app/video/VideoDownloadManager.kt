/*
 * Downloads the media files a video product still needs, turns downloaded svg samples into png
 * images, and reports progress and errors to per-URL callbacks. loadAssets reads the product's
 * pending URL set from videoProcessManager. It downloads the non-svg files first and waits for
 * them, then the svg files, each through a blocking Retrofit call inside an async coroutine on a
 * four-thread pool. Each file is written under a "_downloading" name and renamed once fully
 * written; a finished URL is dropped from the pending set, and svg results are cached by id as png
 * paths. A connectivity receiver keeps the offline flag read by each download attempt, while
 * cancelAll and clearCache stop the scope, cancel in-flight calls and reset the shared counters.
 */
package app.video

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.network.MediaSetApi
import com.brinedex.data.models.video.GuideVideoModel
import com.brinedex.data.models.video.VideoLoadState
import com.brinedex.data.models.video.VideoProductModel
import com.brinedex.misc.extensions.parseImageName
import com.brinedex.misc.extensions.writeBodyToFile
import app.mediaset2.TaskRunner
import app.error.CodedException
import app.svg.export.Logger
import app.svg.export.SvgPngConverter
import java.io.BufferedReader
import java.io.FileReader
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.withContext
import app.retry.RetryHelper
import okhttp3.ResponseBody
import retrofit2.Call
import app.input.MediaFileManager
import app.input.LoggerUtils
import app.input.NetworkUtils
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds state shared by every caller of this singleton: one coroutine scope, one VideoLoadState
 * object and the URL-keyed maps below, which are synchronized because download threads and the
 * main thread both touch them.
 */
@Singleton
class VideoDownloadManager @Inject constructor(
    private val context: Context,
    private val apiService: MediaSetApi,
    private val fileUtils: MediaFileManager,
    private val asyncManager: TaskRunner,
    private val networkUtils: NetworkUtils,
    private val loggerUtils: LoggerUtils,
    private val svgFileSplitter: SvgPngConverter,
    private val videoProcessManager: VideoProcessManager
) {

    /**
     * Gets onOnline/onOffline from registerListener and connectivityReceiver; it is null before
     * registerListener and after unregisterListener.
     */
    private var stateListener: StateListener? = null

    /**
     * Replaced by restartScope on each loadAssets call or uncached getOrDownloadSvg call, so
     * starting one cancels whatever the other had running; null before the first such call.
     */
    private var scope: CoroutineScope? = null

    /**
     * While true, each download attempt returns null instead of calling the server, and that null
     * is then reported as a CodedException with code 0.
     */
    private var offline = false

    /**
     * Guide id to the local png path made from its svg sample; filled by saveSvgToMap and
     * getOrDownloadSvg, emptied only by clearCache(true).
     */
    private val svgMap: MutableMap<Long, String> = Collections.synchronizedMap(LinkedHashMap())

    /**
     * URL to in-progress flag. runLoadAssetBatch skips any URL whose flag is true, so a URL still
     * running from an earlier batch is not started twice; notifySuccess and notifyError set it
     * back to false.
     */
    private val processingAssets: MutableMap<String?, Boolean> = Collections.synchronizedMap(LinkedHashMap())

    /**
     * URL to the progress callback given to loadAssets. notifySuccess removes the entry, but
     * notifyError keeps it, so a retry of the same URL can still report.
     */
    private val callBackMap: MutableMap<String?, (Any?) -> Unit> = Collections.synchronizedMap(LinkedHashMap())

    /**
     * Four threads, so at most four blocking call.execute downloads run at once; further async
     * blocks wait for a free thread.
     */
    private val dispatcher = newFixedThreadPoolContext(4, "VideoDownloadManager")

    /**
     * In-flight calls by URL, kept so cancelAll can cancel them; each entry is removed once its
     * retry loop returns.
     */
    private val loadingCallsMap: MutableMap<String?, Call<ResponseBody>> = Collections.synchronizedMap(LinkedHashMap())

    /**
     * One mutable object handed to every callback; its fields are overwritten on each
     * notification, so a receiver that keeps the reference sees later values.
     */
    private val loadState = VideoLoadState()

    /**
     * urls is the set object read from getAssetsByProductId() for id, not a copy, so removing a
     * finished URL here also changes that set.
     */
    class LoadRequest(val id: Long, val urls: MutableSet<String>?)

    companion object;

    /**
     * CoroutineScope adds its own Job when the context has none, so cancelling this scope stops
     * every coroutine started in it.
     */
    private fun createScope() {
        this.scope = CoroutineScope(dispatcher)
    }

    /**
     * True only when the URL is in the pending set; a null set gives false.
     */
    private fun shouldLoad(url: String?, list: Set<String>?): Boolean {
        val result = list?.contains(url) == true
        if (result) {
            loggerUtils.log("VideoDownloadManager", "needLoadVideos url = $url")
        }
        return result
    }

    /**
     * Runs the flag reset, the loadState update with progress 0 and the callback together on the
     * main thread.
     */
    private suspend fun notifyError(videoUrl: String?, index: Int, error: Throwable?) {
        Logger.debugf("notifyError videoUrl = $videoUrl index = $index")
        loggerUtils.log("VideoDownloadManager", "notifyError videoUrl = $videoUrl index = $index")
        withContext(Dispatchers.Main) {
            processingAssets[videoUrl] = false
            loadState.cartridgeIndex = index
            loadState.currentProgress = 0
            loadState.error = error
            callBackMap[videoUrl]?.invoke(loadState)
        }
    }

    /**
     * Not suspending because it is called from the write-progress lambda; it posts to the main
     * thread instead of switching context.
     */
    private fun notifyProgress(progress: Int, videoUrl: String?, index: Int) {
        asyncManager.postToMain {
            loadState.cartridgeIndex = index
            loadState.currentProgress = progress
            loadState.error = null
            callBackMap[videoUrl]?.invoke(loadState)
        }
    }

    /**
     * Renames the finished "_downloading" video file, then on the main thread clears the URL's
     * flag and callback, drops it from the request's pending set and stores the rest back under
     * the product id. From saveSvgToMap request is null, so no pending set is touched there.
     */
    private suspend fun notifySuccess(videoUrl: String?, index: Int, request: LoadRequest? = null) {
        renameDownloadingFile(videoUrl)

        loggerUtils.log("VideoDownloadManager", "notifySuccess videoUrl = $videoUrl")
        withContext(Dispatchers.Main) {
            processingAssets[videoUrl] = false
            callBackMap.remove(videoUrl)
            request?.urls?.remove(videoUrl)
            request?.urls?.let { assets ->
                videoProcessManager.getAssetsByProductId()[request.id] = assets
            }
        }
    }

    // Cancels the running scope, if any, and starts a fresh one
    private fun restartScope() {
        // processingAssets is cleared only when a live scope is cancelled; after cancelAll the
        // scope is already inactive and cancelAll has cleared the map itself.
        val currentScope = scope
        if (currentScope != null && currentScope.isActive) {
            currentScope.cancel()
            processingAssets.clear()
        }
        createScope()
    }

    /**
     * Converts an already downloaded svg file into png output and records the result; it makes no
     * network request and does nothing once the scope is cancelled.
     */
    private suspend fun processSvg(
        idAndUrl: Pair<Long, String?>,
        index: Int,
        scope: CoroutineScope,
        callBack: ((video: String?, errorMessage: String?) -> Unit)? = null
    ) {
        if (scope.isActive) {
            Logger.debugf("Start process svg id and url = $idAndUrl ")
            val pair = parseImageName(idAndUrl.second)

            // The two parts from parseImageName go to the same lookup that renameDownloadingFile
            // uses as its rename target, so this is the final svg file, not the "_downloading"
            // one.
            val file = fileUtils.getVideosSvgFileWithSuffix(pair.first, "", pair.second)

            // When the file is missing, a log line is written and only callBack hears about it,
            // not the listeners.
            if (file.exists()) {
                val reader = BufferedReader(FileReader(file))
                Logger.info("processSvg start split file with id and url = $idAndUrl")
                // Only the last dot-separated part is replaced: "guide.v2.svg" gives
                // "guide.v2.svg" and "guide.v2.png", while a name with no dot, such as "guide",
                // gives ".svg" and ".png".
                val baseFileNameWithoutExt = "${pair.first.split(".").toMutableList().apply { removeAt(size - 1) }.joinToString(".")}.svg"
                val ghostFileNameWithoutExt = "${pair.first.split(".").toMutableList().apply { removeAt(size - 1) }.joinToString(".")}.png"
                svgFileSplitter.convertNamedCartridge(reader, baseFileNameWithoutExt, ghostFileNameWithoutExt)
                Logger.info("processSvg finish split file with id and url = $idAndUrl")

                // Reached only after conversion returns; an exception from it goes to the caller's
                // catch block, which reports it.
                saveSvgToMap(idAndUrl, index, callBack)
            } else {
                loggerUtils.log("VideoDownloadManager", "Finish process svg failure without existing file id and url $idAndUrl")
                callBack?.let { withContext(Dispatchers.Main) { it.invoke(null, "Svg file not found") } }
            }
        }
    }

    private suspend fun saveSvgToMap(idAndUrl: Pair<Long, String?>, index: Int, callBack: ((video: String?, errorMessage: String?) -> Unit)?) {
        Logger.info("putSvgModelToMap with id url = $idAndUrl")
        val fileName = parseImageName(idAndUrl.second).first

        // Same naming rule as in processSvg, so "a.b.svg" becomes "a.b.png".
        val ghostFileName = fileName.split(".").toMutableList().apply { removeAt(size - 1) }.joinToString(".") + ".png"
        val localPath = getLocalPath(ghostFileName)

        val baseFile = fileUtils.getBaseSvgFileByName(fileName)
        val ghostFile = fileUtils.getGhostSvgFileByName(fileName)
        val confirmationFile = fileUtils.getConfirmationSvgFileByName(fileName)
        // The base, ghost and confirmation svg files are deleted here; the path stored below
        // points at a png, not at these files.
        if (baseFile.exists()) baseFile.delete()
        if (ghostFile.exists()) ghostFile.delete()
        if (confirmationFile.exists()) confirmationFile.delete()

        // Stored even when neither png exists, because getLocalPath falls back to the base png
        // path without checking it.
        svgMap[idAndUrl.first] = localPath

        if (callBack != null) {
            withContext(Dispatchers.Main) {
                callBack.invoke(localPath, null)
            }
        } else {
            // Without a callBack, the sample URL is passed as the url key, so its processing flag
            // and callback entry are cleared.
            notifySuccess(idAndUrl.second, index)
        }
    }

    /**
     * Removes the URL from assets when its final downloaded file already exists and writes the set
     * back under id; a null or empty URL leaves assets unchanged. Returns the same set it was
     * given.
     */
    private fun clearDownloadedUrl(url: String?, assets: MutableSet<String>, id: Long): MutableSet<String> {
        if (!url.isNullOrEmpty()) {
            val pair = parseImageName(url)
            val downloadedFile = fileUtils.getVideosFileWithSuffix(pair.first, "", pair.second)
            if (downloadedFile.exists()) { //Если файл уже был загружен, то удаляем его из assets
                assets.remove(url)
                videoProcessManager.getAssetsByProductId()[id] = assets
            }
        }
        return assets
    }

    /**
     * Both branches of name give the same last path segment, so svg only picks which directory
     * lookup is used. The extension is the text after the last dot, or the whole name when there
     * is no dot; the target name comes from parseImageName instead.
     */
    private fun renameDownloadingFile(url: String?, svg: Boolean = false) {
        val name = if (svg) url?.split("/")?.lastOrNull() ?: ""
            else url?.split("/")?.lastOrNull() ?: ""

        val extension = name.split(".").lastOrNull()
        val pair = parseImageName(url)
        val sourceFile = if (svg)
            fileUtils.getVideosSvgFileWithSuffix(name, "_downloading", extension)
        else {
            fileUtils.getVideosFileWithSuffix(name, "_downloading", extension)
        }
        sourceFile.renameTo(
            if (svg) fileUtils.getVideosSvgFileWithSuffix(
                pair.first,
                "",
                pair.second
            )
            else {
                fileUtils.getVideosFileWithSuffix(pair.first, "", pair.second)
            }
        )
    }

    /**
     * Null when no scope exists; otherwise the Deferred completes with the sample URL, or "" if it
     * is null, whatever the outcome, so awaiting it only marks the end of this attempt.
     */
    private suspend fun startLoadSvg(model: GuideVideoModel, index: Int, request: LoadRequest, attempts: Int = 3): Deferred<String>? {
        Logger.debugf("videomanager startLoadAndProccessSvgAsync")
        return scope?.async {
            try {
                Logger.debugf("videomanager downloadSvg index = $index url = ${model.sampleUrl}")
                val response = RetryHelper.retryWithBackoff(3, 3000L, 3000L) {
                    // Returning null when the scope is cancelled or the device is offline makes
                    // the code below treat it as a failed response.
                    if (isActive && !offline) {
                        val call = apiService.downloadStreamFile(model.sampleUrl ?: "")
                        loadingCallsMap[model.sampleUrl] = call
                        call.execute()
                    } else {
                        null
                    }
                }
                // Removed before the isActive check so a cancelled call does not stay in the map.
                loadingCallsMap.remove(model.sampleUrl)
                // After cancellation nothing is reported, and the URL's processing flag stays true
                // until restartScope or cancelAll clears the map.
                if (!isActive) {
                    return@async model.sampleUrl ?: ""
                }
                if (response == null || !response.isSuccessful) {
                    Logger.debugf("videomanager downloadSvg index = $index url = ${model.sampleUrl} failed")
                    // With a null response the message is null and the code is 0.
                    val error = CodedException(response?.errorBody()?.string(), response?.code() ?: 0)
                    notifyError(model.sampleUrl, index, error)
                } else {
                    val body = response.body() as ResponseBody

                    val fileName = model.sampleUrl?.split("/")?.lastOrNull() ?: ""
                    val extension = fileName.split(".").lastOrNull()

                    val svgFile = fileUtils.getVideosSvgFileWithSuffix(fileName, "_downloading", extension)
                    var progress = 0

                    // p is the percentage from writeBodyToFile; the last value is kept because a
                    // write that returns true but stops below 100 still counts as a failure.
                    val success = body.writeBodyToFile(svgFile) { p ->
                        progress = p
                        Logger.debugf("videomanager downloadSvg index = $index url = ${model.sampleUrl} with progress = $progress")
                        notifyProgress(progress, model.sampleUrl, index)
                    }

                    if (svgFile.exists() && success && progress >= 100) {
                        Logger.debugf("videomanager startProcessSvg index = $index url = ${model.sampleUrl}")
                        // Locked because up to four download threads may raise the count at once.
                        synchronized(loadState) { loadState.loadedCount = loadState.loadedCount + 1 }
                        processAssetAndSvg(100, Pair(model.id, model.sampleUrl), index, this, request)
                    } else {
                        Logger.debugf("videomanager downloadSvg index = $index url = ${model.sampleUrl} false loaded")
                        notifyError(model.sampleUrl, index, Exception("Error loading svg"))
                        // This retry, up to attempts writes in all, starts a new Deferred that
                        // nobody awaits, so this one still completes with sampleUrl right away.
                        // runLoadAssetBatch can therefore move on before the retry ends.
                        if (attempts > 1) startLoadSvg(model, index, request, attempts - 1)
                    }
                }
            } catch (e: Exception) {
                Logger.printThrowable(e)
                notifyError(model.sampleUrl, index, e)
                // Any exception, including one from svg conversion, is reported and a new attempt
                // starts with the default three attempts, again as a Deferred nobody awaits.
                startLoadSvg(model, index, request)
            }
            model.sampleUrl ?: ""
        }
    }

    /**
     * The svg phase starts only after every returned asset Deferred has completed. Asset indices
     * count from 0 over URLs that passed the processing filter, and svg indices start at
     * svgStartIndex, so 3 assets and 2 svg guides report 0, 1, 2 and then 3, 4.
     */
    private suspend fun runLoadAssetBatch(
        needLoadAsset: Set<String>?,
        needLoadSvg: List<GuideVideoModel>?,
        svgStartIndex: Int,
        request: LoadRequest,
        callBack: (Any?) -> Unit
    ) {
        // The flag and callback are set before the async starts, so a later batch already sees the
        // URL as busy.
        needLoadAsset?.filterNot { processingAssets[it] ?: false }?.mapIndexed { index, url ->
            processingAssets[url] = true
            callBackMap[url] = callBack
            startProcessingAssets(index, request, url)
        }?.map { it?.await() }

        needLoadSvg?.filterNot { processingAssets[it.sampleUrl] ?: false }?.mapIndexed { index, guide ->
            val sampleUrl = guide.sampleUrl
            processingAssets[sampleUrl] = true
            callBackMap[sampleUrl] = callBack
            startLoadSvg(guide, index + svgStartIndex, request)
        }?.map { it?.await() }
    }

    /**
     * Renames the svg's "_downloading" file, removes the URL from the pending set on the main
     * thread, then converts it. processSvg gets no callBack, so completion goes through
     * saveSvgToMap to notifySuccess.
     */
    private suspend fun processAssetAndSvg(progress: Int, idAndUrl: Pair<Long, String?>, index: Int, scope: CoroutineScope, request: LoadRequest) {
        if (scope.isActive) {
            renameDownloadingFile(idAndUrl.second, true)

            withContext(Dispatchers.Main) {
                request.urls?.remove(idAndUrl.second)
                request.urls?.let { assets ->
                    videoProcessManager.getAssetsByProductId()[request.id] = assets
                }
            }

            processSvg(idAndUrl, index, scope)
        }
    }

    /**
     * Unlike startLoadSvg, an incomplete write is retried inside downloadAndProcessMedia. Only an
     * exception here starts a new Deferred, which nobody awaits, while this one completes with the
     * URL.
     */
    private suspend fun startProcessingAssets(index: Int, request: LoadRequest?, url: String?): Deferred<String>? {
        val videoUrl = url ?: ""
        Logger.debugf("videomanager startProcessingAssetsAsync with url = $videoUrl needLoadCount = ${loadState.sumCount}")
        return scope?.async {
            try {
                downloadAndProcessMedia(index = index, scope = this, request = request, videoUrl = videoUrl)
            } catch (e: Exception) {
                Logger.printThrowable(e)
                notifyError(videoUrl, index, e)
                startProcessingAssets(index, request, videoUrl)
            }
            videoUrl
        }
    }

    /**
     * Prefers the ghost png when it exists; otherwise returns the base png path without checking
     * that it exists.
     */
    private fun getLocalPath(s: String): String {
        val basePath = fileUtils.getBasePngFileByName(s).absolutePath
        return fileUtils.getGhostPngFileByName(s).takeIf { it.exists() }?.absolutePath ?: basePath
    }

    /**
     * Keeps one guide per sample URL, and only guides whose sample URL is non-null and in the
     * pending svg list; a null guide list gives null.
     */
    private fun filterUniqueGuides(list: List<GuideVideoModel>?, needLoadSvg: List<String>?) = list?.distinctBy { it.sampleUrl }
        ?.filter { guide -> guide.sampleUrl != null && needLoadSvg?.contains(guide.sampleUrl) == true }

    /**
     * Answers at once on the calling thread from the id cache or an existing png on disk.
     * Otherwise it calls progressCallback, restarts the scope, which cancels any running
     * loadAssets batch, and converts the local svg in the background. callBack then gets the png
     * path, "Svg file not found" or an exception's message on the main thread; no download is
     * started here.
     */
    fun getOrDownloadSvg(
        idAndUrl: Pair<Long, String>,
        callBack: (video: String?, errorMessage: String?) -> Unit,
        progressCallback: () -> Unit
    ) {
        val pair = parseImageName(idAndUrl.second)

        val fileName = pair.first.split(".")
            .toMutableList()
            .apply { removeAt(size - 1) }
            .joinToString(".") + ".png"
        val localPath = getLocalPath(fileName)

        // An empty string means neither cache nor disk had a result; a path found on disk is
        // cached below, so the next call skips the file check.
        val data = svgMap[idAndUrl.first] ?: if (fileUtils.fileExists(localPath)) {
            localPath
        } else {
            ""
        }
        if (data.isNotEmpty()) {
            svgMap[idAndUrl.first] = data
            callBack.invoke(data, null)
        } else {
            progressCallback()
            restartScope()
            scope?.launch {
                try {
                    processSvg(idAndUrl = idAndUrl, 0, this, callBack = callBack)
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) { callBack.invoke(null, e.message) }
                }
            }
        }
    }

    /**
     * Counts are taken only while the stored count is zero, so a second call before the first
     * batch finishes keeps the earlier totals and svg start index; they are reset after the batch
     * and in cancelAll.
     */
    fun loadAssets(
        videoProductModel: VideoProductModel,
        processCallBack: (Any?) -> Unit,
        successCallback: (Any?) -> Unit
    ) {
        Logger.debugf("videomanager loadAssets")
        val needAssetsLoad = videoProcessManager.getAssetsByProductId()[videoProductModel.id]

        loggerUtils.log("VideoDownloadManager", "videomanager loadAssets with needAssetsLoad = $needAssetsLoad")
        val request = LoadRequest(videoProductModel.id, needAssetsLoad)
        // URLs are split by their ".svg" ending; svg URLs are later matched to guides by sample
        // URL, so one with no matching guide is not downloaded in this batch.
        val needLoadSvg = needAssetsLoad?.filter { it.endsWith(".svg") }
        val needLoadAsset = needAssetsLoad?.filterNot { it.endsWith(".svg") }

        if (loadState.needLoadAssetCount == 0) {
            loadState.needLoadAssetCount = needLoadAsset?.size ?: 0
        }
        val index = loadState.needLoadAssetCount

        if (loadState.needLoadSvgCount == 0) {
            loadState.needLoadSvgCount = needLoadSvg?.size ?: 0
        }

        val needLoadSvgProducts = filterUniqueGuides(videoProductModel.guides, needLoadSvg)

        // Cancels the previous batch and clears its in-progress flags first, so its URLs can be
        // started again here.
        restartScope()
        scope?.launch {
            try {
                runLoadAssetBatch(needLoadAsset?.toSet(), needLoadSvgProducts, index, request, processCallBack)

                // Runs after both phases return: the product entry is removed only when its
                // pending set is null or empty, then successCallback gets sumProgress before the
                // counters are reset.
                withContext(Dispatchers.Main) {
                    Logger.debugf("videomanager loadAssets successCallback")
                    val remainingAssets = videoProcessManager.getAssetsByProductId()[videoProductModel.id]
                    if (remainingAssets.isNullOrEmpty()) {
                        videoProcessManager.getAssetsByProductId().remove(videoProductModel.id)
                    }
                    successCallback.invoke(loadState.sumProgress)
                    loadState.loadedCount = 0
                    loadState.needLoadAssetCount = 0
                    loadState.needLoadSvgCount = 0
                }
            } catch (e: Exception) {
                // Exceptions are only logged, so successCallback is not called in that case.
                Logger.printThrowable(e)
            }
        }
    }

    /**
     * Returns true as soon as any of the product's URLs is still in its pending set. The check
     * also prunes that set: URLs whose final file exists are removed, and a sample URL is removed
     * when needsDownload returns false for it. A null or empty pending set gives false.
     */
    fun hasPendingAssets(videoProductModel: VideoProductModel): Boolean {
        loggerUtils.log("VideoDownloadManager", "needLoadAssetsForOneProduct needLoadMapByProduct = ${videoProcessManager.getAssetsByProductId()}")
        loggerUtils.log("VideoDownloadManager", "needLoadAssetsForOneProduct videoProductModel = $videoProductModel")
        var needLoadVideo = false
        // A product with no guides, overlays, inserts, special or music has nothing to load.
        if (videoProductModel.guides.isNullOrEmpty() &&
            videoProductModel.videoOverlayAssets.isNullOrEmpty() &&
            videoProductModel.videoInsertAssets.isNullOrEmpty() &&
            videoProductModel.special == null &&
            videoProductModel.musics.isNullOrEmpty()
        ) {
            return false
        }
        val id = videoProductModel.id
        val needAssetsLoad = videoProcessManager.getAssetsByProductId()[id]
        if (needAssetsLoad != null && needAssetsLoad.isNotEmpty()) {
            videoProductModel.guides?.forEach { guide ->
                guide.videoGuideUrl?.let { videoUrl ->
                    needLoadVideo = shouldLoad(videoUrl, clearDownloadedUrl(videoUrl, needAssetsLoad, id))
                    if (needLoadVideo) return needLoadVideo
                }
                guide.sampleUrl?.let { url ->
                    if (!videoProcessManager.needsDownload(url, emptySet(), true))
                        needAssetsLoad.remove(url)
                    needLoadVideo = shouldLoad(url, needAssetsLoad)
                    if (needLoadVideo) return needLoadVideo
                }
            }

            videoProductModel.videoInsertAssets?.forEach { insertAsset ->
                val url = insertAsset.customFileUrl
                needLoadVideo = shouldLoad(url, clearDownloadedUrl(url, needAssetsLoad, id))
                if (needLoadVideo) return needLoadVideo
            }

            videoProductModel.videoOverlayAssets?.forEach { overlayAsset ->
                val url = overlayAsset.customFileUrl
                needLoadVideo = shouldLoad(url, clearDownloadedUrl(url, needAssetsLoad, id))
                if (needLoadVideo) return needLoadVideo
            }

            // The special URL's result is checked outside the let, before the music URLs.
            videoProductModel.special?.let { specialModel ->
                val url = specialModel.specialVideoGuide
                needLoadVideo = shouldLoad(url, clearDownloadedUrl(url, needAssetsLoad, id))
            }
            if (needLoadVideo) return needLoadVideo

            videoProductModel.musics?.forEach { music ->
                music.audioUrl?.let { url ->
                    needLoadVideo = shouldLoad(url, clearDownloadedUrl(url, needAssetsLoad, id))
                    if (needLoadVideo) return needLoadVideo
                }
                music.beatsJsonUrl?.let { url ->
                    needLoadVideo = shouldLoad(url, clearDownloadedUrl(url, needAssetsLoad, id))
                    if (needLoadVideo) return needLoadVideo
                }
            }
            loggerUtils.log("VideoDownloadManager", "needLoadVideos needLoadVideo = $needLoadVideo")
        }
        return needLoadVideo
    }

    /**
     * Clears offline first, then registers the receiver; if not connected now, it sets offline and
     * calls onOffline at once instead of waiting for a broadcast.
     */
    fun registerListener(listener: StateListener) {
        offline = false
        stateListener = listener
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        context.registerReceiver(connectivityReceiver, filter)
        if (!networkUtils.isConnected()) {
            offline = true
            stateListener?.onOffline()
        }
    }

    /**
     * The scope stays cancelled afterwards; the next loadAssets or getOrDownloadSvg call makes a
     * new one through restartScope.
     */
    fun cancelAll() {
        scope?.cancel()
        callBackMap.clear()
        // Iterating a synchronizedMap's values view needs the map's lock held, so no thread can
        // add a call during the loop.
        synchronized(loadingCallsMap) {
            loadingCallsMap.values.forEach {
                it.cancel()
            }
        }
        loadingCallsMap.clear()
        processingAssets.clear()

        // deleteDownloadingFiles runs through asyncManager.execute instead of on the calling
        // thread.
        asyncManager.execute {
            fileUtils.deleteDownloadingFiles()
        }

        loadState.loadedCount = 0
        loadState.needLoadAssetCount = 0
        loadState.needLoadSvgCount = 0
    }

    /**
     * With clearAll false only videoProcessManager.setActive(false) runs; cached svg paths and
     * running downloads are kept.
     */
    fun clearCache(clearAll: Boolean) {
        if (clearAll) { //если нужно очистить все, то очищаем все
            cancelAll()
            processingAssets.clear()
            svgMap.clear()
            callBackMap.clear()
        }

        videoProcessManager.setActive(clearAll)
    }

    fun unregisterListener() {
        stateListener = null
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // as after a second call; the exception is ignored.
        try {
            context.unregisterReceiver(connectivityReceiver)
        } catch (e: Exception) {
        }
    }

    /**
     * Each call makes one write after the retry helper returns a response; an incomplete write
     * recurses with attempts - 1, so the default 3 allows three writes. It returns silently when
     * the scope was cancelled during the request.
     */
    private suspend fun downloadAndProcessMedia(index: Int, scope: CoroutineScope, request: LoadRequest?, videoUrl: String, attempts: Int = 3) {
        Logger.debugf("videomanager downloadAndProcessMedia index = $index url = $videoUrl")
        val response = RetryHelper.retryWithBackoff(3, 3000L, 3000L) {
            if (scope.isActive && !offline) {
                val call = apiService.downloadStreamFile(videoUrl)
                loadingCallsMap[videoUrl] = call

                call.execute()
            } else {
                null
            }
        }
        loadingCallsMap.remove(videoUrl)

        if (!scope.isActive) return

        if (response?.isSuccessful == true) {
            val body = response.body() as ResponseBody

            val fileName = videoUrl.split("/").lastOrNull() ?: ""
            val extension = fileName.split(".").lastOrNull()

            val videoFile = fileUtils.getVideosFileWithSuffix(fileName, "_downloading", extension)
            var progres = 0

            // Same rule as for svg files: the last reported percentage must reach 100 as well as
            // the write returning true.
            val success = body.writeBodyToFile(videoFile) { p ->
                progres = p
                Logger.debugf("videomanager downloadAndProcessMedia index = $index url = $videoUrl with progress = $p")
                notifyProgress(progres, videoUrl, index)
            }

            if (videoFile.exists() && success && progres >= 100) {
                Logger.debugf("videomanager downloadAndProcessMedia index = $index url = $videoUrl success")
                synchronized(loadState) { loadState.loadedCount = loadState.loadedCount + 1 }
                notifySuccess(videoUrl, index, request)

            } else {
                Logger.debugf("videomanager downloadAndProcessMedia index = $index url = $videoUrl false loaded")
                val error = Exception("Error loading video")
                notifyError(videoUrl, index, error)
                // An incomplete write is retried in the same coroutine, with no new Deferred, up to
                // attempts writes in all. A non-successful HTTP response below is reported and not
                // retried.
                if (attempts > 1) downloadAndProcessMedia(index = index, scope = scope, request = request, videoUrl = videoUrl, attempts = attempts - 1)
            }
        } else {
            Logger.debugf("videomanager downloadAndProcessMedia index = $index url = $videoUrl failed")
            val error = CodedException(response?.errorBody()?.string(), response?.code() ?: 0)
            notifyError(videoUrl, index, error)
        }
    }

    interface StateListener {
        fun onOnline()
        fun onOffline()
    }

    /**
     * Runs on the main thread for each connectivity broadcast. It only flips offline and informs
     * the listener; a blocking request already running goes on, and the flag takes effect on the
     * next attempt.
     */
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (networkUtils.isConnected()) {
                offline = false
                stateListener?.onOnline()
            } else {
                offline = true
                stateListener?.onOffline()
            }
        }
    }

}
