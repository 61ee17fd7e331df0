/*
 * Builds a 360-degree exterior preview from numbered JPEG frames and serves their bitmaps by frame
 * index. Frames come either from a folder scan into paths, or from media set items whose
 * thumbnails are downloaded concurrently, saved, resized and recorded in items. Both lists are
 * sorted by the number at the start of each file name, so a frame's position doubles as its cache
 * key. Decoded bitmaps live in an LRU cache keyed by the index as a string. initialize must run
 * before getBitmap or release, because it creates that cache and registers the connectivity
 * receiver that release later unregisters.
 */
package app.camera360

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.ConnectivityManager
import android.util.LruCache

import app.input.BitmapDecoder
import app.input.HttpErrorUtils
import app.input.JsonFileIO
import app.input.MediaFileManager
import app.input.NetworkUtils
import app.mediaset2.ImageProcessingManager
import app.mediaset2.TaskRunner
import app.svg.export.Logger

import coil.Coil
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest

import com.brinedex.data.models.mediaset.MediaSetItemModel
import androidx.core.graphics.drawable.toBitmap
import com.brinedex.misc.extensions.getScreenHeight

import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.withContext

import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExteriorPreviewManager @Inject constructor(
    private val context: Context,
    private val fileUtils: MediaFileManager,
    private val fileWriterUtils: JsonFileIO,
    private val httpErrorUtils: HttpErrorUtils,
    private val asyncManager: TaskRunner,
    private val imageProcessingManager: ImageProcessingManager,
    private val networkUtils: NetworkUtils
) {
    /**
     * Item count of the current loadMediaset call, used by reportProgress as the progress
     * denominator.
     */
    private var totalCount = 0
    private lateinit var bitmapCache: BitmapMemoryCache
    private var screenHeight = 0


    /**
     * Resized downloaded frames; after sortItems, a frame's position here is the index callers
     * pass to getBitmap.
     */
    val items = mutableListOf<ImageEntry>()
    /**
     * Absolute paths of JPEG files from loadFolder; mutableSetOf keeps insertion order, which
     * sortPaths relies on and elementAt reads back.
     */
    val paths = mutableSetOf<String>()

    interface StateListener {
        fun onProgress(progress: Int)
        fun onConnected()
        fun onDisconnected()
    }

    private var stateListener: StateListener? = null

    /**
     * Four threads run the download coroutines, so items can be appended from several threads at
     * once.
     */
    private val scopeContext = newFixedThreadPoolContext(4, "ExteriorPreviewManager")
    private var scope = CoroutineScope(scopeContext)
    private val imageLoader = Coil.imageLoader(context)

    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the connected state is reported from broadcasts; onDisconnected is sent once by
            // initialize, so a listener set after initialize misses it.
            if (networkUtils.isConnected()) {
                stateListener?.onConnected()
            }
        }
    }

    fun loadFolder(folder: File, exteriorType: String, callback: () -> Unit) = asyncManager.execute {
        folder.walkTopDown().forEach { file ->
            if (file.absolutePath.endsWith("jpg")) {
                paths.add(file.absolutePath)
            }
        }
        // Sorting must finish before preloading, since preloadBitmaps and later getBitmap calls
        // address paths by position.
        sortPaths()
        // If exterior type is AR, preload bitmaps from nearby entries
        val searchNearestEntries = exteriorType == "AR"
        preloadBitmaps(false, searchNearestEntries, callback)
    }

    fun loadMediaset(mediasetItems: List<MediaSetItemModel>, mediaSetId: Long, exteriorType: String, callback: (Int) -> Unit) {
        totalCount = mediasetItems.size
        val directory = fileUtils.getExteriorPreviewDir(mediaSetId, exteriorType)
        // A previous release cancels the scope, and a cancelled scope cannot launch, so a fresh
        // one is built on the same thread pool.
        if (!scope.isActive) {
            scope = CoroutineScope(scopeContext)
        }
        scope.launch {
            try {
                // Returns only once no download is still running, so sortItems sees every entry
                // that was added.
                awaitThumbnails(directory, mediasetItems)
                sortItems()
                preloadBitmaps()
                withContext(Dispatchers.Main) {
                    callback(items.size)
                }
            } catch (e: Exception) {
                // NonCancellable lets the logging and callback run even when the exception is the
                // cancellation caused by release.
                withContext(NonCancellable + Dispatchers.Main) {
                    Logger.errorf("exception")
                    e.printStackTrace()
                    // After release the list is empty and nobody waits for the frames any more.
                    if (items.isNotEmpty()) callback(items.size)
                }
            }
        }
    }

    fun clearStateListener() {
        stateListener = null
    }

    fun setStateListener(stateListener: StateListener) {
        this.stateListener = stateListener
    }

    /**
     * With cleanup false, only the cache is emptied; the frames, scope and receiver stay in place
     * so bitmaps can be decoded again.
     */
    fun release(mediaSetId: Long, exteriorType: String, cleanup: Boolean = true) {
        if (cleanup) {
            scope.cancel()
            synchronized(items) { items.clear() }
            paths.clear()
            fileUtils.clearMediaSetDirectory(mediaSetId, "Exterior", exteriorType)
            context.unregisterReceiver(connectivityReceiver)
        }
        bitmapCache.evictAll()
    }

    fun initialize() {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // memoryClass is in megabytes, so a class of 256 gives 268435456 bytes; because sizeOf
        // counts bitmap bytes, the cache may fill the whole app memory class.
        val memSize = 1024 * 1024 * activityManager.memoryClass
        Logger.errorf("memSize = $memSize in bytes")
        bitmapCache = BitmapMemoryCache(memSize)
        screenHeight = getScreenHeight(context)
        val filter = IntentFilter().apply { addAction(ConnectivityManager.CONNECTIVITY_ACTION) }
        context.registerReceiver(connectivityReceiver, filter)
        // Call listener value for initial state
        if (!networkUtils.isConnected()) stateListener?.onDisconnected()
    }

    /**
     * Returns at once: the cached bitmap for currentKey, or null while a background decode fills
     * the cache on the main thread, so callers must ask again later. keysParam is handed to
     * scheduleSwap, which evicts its first index and caches its second.
     */
    fun getBitmap(keysParam: Pair<Int, Int>, currentKey: String, bitmapFromItems: Boolean = true): Bitmap? {
        scheduleSwap(keysParam, bitmapFromItems)
        var imageBitmap: Bitmap? = bitmapCache[currentKey]
        if (imageBitmap == null) {
            asyncManager.execute {
                Logger.errorf("bitmap == null load image...")
                val bitmap = if (bitmapFromItems) {
                    decodeEntry(items[currentKey.toInt()])
                } else {
                    BitmapFactory.decodeFile(paths.elementAt(currentKey.toInt()))
                }
                asyncManager.postToMain {
                    putBitmapInCache(currentKey, bitmap)
                }
            }
        }
        return imageBitmap
    }

    /**
     * Decodes the resized frame subsampled toward the stored target size; returns null when the
     * file was removed, for example by release.
     */
    private fun decodeEntry(entry: ImageEntry): Bitmap? {
        return if (File(entry.path).exists()) {
            BitmapDecoder.decodeSampledBitmap(entry.path, entry.dimension.x, entry.dimension.y)
        } else null
    }

    /**
     * The first bitmap cached under a key is kept; later decodes of the same frame and null
     * results are dropped.
     */
    private fun putBitmapInCache(key: String, bitmap: Bitmap?) {
        if (bitmapCache[key] == null && bitmap != null) {
            bitmapCache.put(key, bitmap)
        }
    }

    private fun scheduleSwap(indices: Pair<Int, Int>, bitmapFromItems: Boolean) {
        val options = BitmapFactory.Options()
        // Equal indices mean no frame change, so nothing is decoded or evicted.
        if (indices.first == indices.second) return
        asyncManager.execute {
            val replace = indices.second
            val remove = indices.first
            val bitmap = if (bitmapFromItems) {
                decodeEntry(items[replace])
            } else {
                BitmapFactory.decodeFile(paths.elementAt(replace), options)
            }
            Logger.errorf("remove = $remove")
            bitmapCache.remove(remove.toString())
            Logger.errorf("replace = $replace")
            putBitmapInCache(replace.toString(), bitmap)
        }
    }

    private fun preloadBitmaps(fromAssets: Boolean = true, loadNearestItems: Boolean = false, callback: (() -> Unit)? = null) {
        val options = BitmapFactory.Options()
        val itemsCount = if (fromAssets) {
            this.items.size
        } else {
            this.paths.size
        }
        // Used only by the folder path with nearby entries; 72 frames give 5 degrees per frame.
        val rotationFactor = 360f / itemsCount
        // With 72 frames, 215 / 5 = 43, so frames 33 to 53 are preloaded.
        val entry = if (!fromAssets && loadNearestItems) {
            (215f / rotationFactor).roundToInt()
        } else {
            0
        }
        for (i in 0 until itemsCount) {

            if (!fromAssets && loadNearestItems) {
                if (i > entry + 10 || entry - 10 > i) continue
            } else {
                // With entry 0, frames 0 to 10 and the last ten are kept: for 36 frames, indices 0
                // to 10 and 26 to 35, both ends of the rotation.
                if (entry > i || i > 10) {
                    if (itemsCount - 10 > i || i >= itemsCount) continue
                }
            }

            val bitmap = if (fromAssets) {
                val entry = this.items[i]
                decodeEntry(entry)
            } else {
                BitmapFactory.decodeFile(this.paths.elementAt(i), options)
            }
            putBitmapInCache(i.toString(), bitmap)
        }
        // The callback runs on the main thread after all preloading; loadMediaset passes none and
        // reports through its own callback.
        asyncManager.postToMain {
            callback?.invoke()
        }
        Logger.errorf("cacheSize = ${bitmapCache.size()}")
    }

    private fun sortItems(sortKey: String = ".") {
        // Names look like "12.jpg", so the key "." leaves the number before it; names that do not
        // parse compare as equal.
        val sortedEntries = items.sortedWith { item1, item2 -> compareItemsByKey(sortKey, item1, item2) }
        items.clear()
        items.addAll(sortedEntries)
    }

    private fun sortPaths(sortKey: String = "_") {
        // Folder files are split at "_", so only the leading number before the first underscore
        // decides the order.
        val sortedEntries = paths.sortedWith { item1, item2 -> comparePathsByKey(sortKey, item1, item2) }
        paths.clear()
        paths.addAll(sortedEntries)
    }

    private fun toUrlItems(list: List<MediaSetItemModel>): MutableList<UrlEntry> =
        ArrayList<UrlEntry>().also { list1 ->
            list.indices.forEach { index ->
                val item = list[index]

                var url = item.retouchedPhoto?.imageUrl
                // The retouched image is preferred; an item with neither URL gets an empty one,
                // which still starts a request.
                if (url.isNullOrEmpty()) {
                    url = item.originalPhoto?.imageUrl ?: ""
                }

                list1.add(UrlEntry(url, index))
            }
        }

    private suspend fun awaitThumbnails(directory: File, models: List<MediaSetItemModel>) {
        val entries = toUrlItems(models).map { startDownload(it, directory) }
        // Polls every 200 ms instead of awaiting; the loop ends when each deferred is completed or
        // cancelled, and no result is read.
        while (entries.any { !it.isCompleted && it.isActive }) delay(200)
    }

    /** Starts a new thumbnail download based on the provided [entry]. */
    private fun startDownload(entry: UrlEntry, directory: File): Deferred<CompletionMarker> = scope.async {
        // The download is stored as "<index>_original.jpg", and resizeAndAdd writes the resized
        // frame as "<index>.jpg" beside it.
        val resourcePath = "${entry.index}_original"
        val request = ImageRequest.Builder(context)
            .data(entry.url)
            .allowHardware(false).memoryCachePolicy(CachePolicy.DISABLED).build()
        // A failed request adds no frame and reports no progress, so items can end up smaller than
        // totalCount.
        when (val result = imageLoader.execute(request)) {
            is ErrorResult -> httpErrorUtils.handleError(entry.url, result.throwable)
            else -> {
                val bitmap = result.drawable?.toBitmap()
                var relativeSize = 0

                if (bitmap != null && directory.exists()) {
                    // Keeps the aspect ratio at screen height: a 1600x1200 thumbnail on a
                    // 1920-pixel screen gives a target of 2560x1920.
                    relativeSize = (bitmap.width.toFloat() / bitmap.height * screenHeight).toInt()
                    fileWriterUtils.saveBitmapAsJpeg(bitmap, resourcePath, directory)
                    // Create a resized base version of the original thumbnail.
                    resizeAndAdd(listOf(relativeSize, screenHeight), entry.index, directory)
                }

                // The pixels are already saved to disk, so the in-memory copy is released right
                // away.
                bitmap?.recycle()
                reportProgress(totalCount, directory)
            }
        }
        CompletionMarker()
    }

    /**
     * Resizes the thumbnail with original name to [size], saves it as a new image and adds the
     * absolute path and the size of the new image.
     */
    private fun resizeAndAdd(size: List<Int>, index: Int, directory: File) {
        val pathToInput = File("${directory.absolutePath}/${index}_original.jpg")
        val pathToOutput = File("${directory.absolutePath}/$index.jpg")
        // The resized file is written by imageProcessingManager, and the target size is recorded
        // here for later subsampled decoding.
        imageProcessingManager.processImageAndNotify(
            pathToInput.absolutePath,
            size,
            pathToOutput,
            0,
            NoOpAction
        )
        // Several download coroutines append at once on the four-thread pool, so additions are
        // serialized on items, as is the clear in release.
        synchronized(items) {
            items.add(
                ImageEntry(
                    pathToOutput.absolutePath,
                    Point(size[0], size[1])
                )
            )
        }
    }

    private suspend fun reportProgress(total: Int, directory: File) {
        val current = items.size
        // After release deletes the directory, late downloads stop reporting progress.
        if (!directory.exists()) return
        // Maps completed frames onto degrees: 18 of 36 frames gives 180.
        val progress = (current * 360) / total
        if (progress <= 360) {
            withContext(Dispatchers.Main) {
                stateListener?.onProgress(progress)
            }
        }
    }

    /** Model describing an image entry containing a [url] and an [index] its position in the MediaSet. */
    class UrlEntry(val url: String, val index: Int)

    class ImageEntry(val path: String, val dimension: Point)

    /**
     * Limits the cache by total bitmap bytes instead of entry count.
     */
    class BitmapMemoryCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    private object NoOpAction : () -> Unit {
        override fun invoke() {}
    }

    class CompletionMarker

    companion object {
        /**
         * Sorts by the integer before the first key in the file name; on any parse failure the
         * pair counts as equal.
         */
        private fun compareItemsByKey(key: String, o1: ImageEntry, o2: ImageEntry): Int {
            return try {
                val firstItem = o1.path.split("/").last().split(key).first().toInt()
                val secondItem = o2.path.split("/").last().split(key).first().toInt()
                firstItem - secondItem
            } catch (e: Exception) {
                0
            }
        }

        private fun comparePathsByKey(key: String, o1: String, o2: String): Int {
            return try {
                val firstItem = o1.split("/").last().split(key).first().toInt()
                val secondItem = o2.split("/").last().split(key).first().toInt()
                firstItem - secondItem
            } catch (e: Exception) {
                0
            }
        }
    }
}
