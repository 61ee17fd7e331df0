/*
 * Keeps an in-memory cache of 360 collections fetched from the network for media sets, and decides
 * for each capture type whether local capture folders can be cleared. loadMediaSets indexes each
 * media set by id and by collection id. reloadMediaSet360 then fetches its collection on
 * Dispatchers.Default and hands the result back on the main thread, where it is filtered, cached
 * in collectionsById under the media set id and passed to the folder-clearing pass. Registered
 * listeners hear onMapCollectionLoaded when a reload ends with a response or an I/O error, and
 * failedMediaSetIds records media sets that have no usable collection. The type lookups read
 * collectionsById, so statuses and remote paths stay null until a reload for that id has finished.
 */
package app.camera360

import app.input.LoggerUtils
import app.input.MediaFileManager
import app.mediaset2.RemoteConfigManager
import app.network.MediaSetApi
import app.svg.export.Logger
import com.brinedex.data.models.camera360.CollectionsModelCamera360
import com.brinedex.data.models.mediaset.CollectionMediaSetModel
import com.brinedex.data.models.mediaset.MediaSetModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, its maps and listener set are shared by every class that injects it. Network
 * callbacks change them on Dispatchers.Main, while loadMediaSets changes them on whatever thread
 * calls it.
 */
@Singleton
class MediaSet360Manager @Inject constructor(
    private val apiService: MediaSetApi,
    private val fileUtils: MediaFileManager,
    private val remoteConfigManager: RemoteConfigManager,
    private val loggerUtils: LoggerUtils,
) {
    /**
     * Called with the media set id once its reload has ended, either with a cached collection or
     * with the id added to failedMediaSetIds. For network results it runs on the main thread; when
     * the collection id is missing it runs on the caller's thread.
     */
    interface MapCollectionListener {
        fun onMapCollectionLoaded(mediaSetId: Long)
    }

    /**
     * reloadMediaSet360 stores entries under the media set id, not the collection's own id, and
     * getMediaSet360ByType and getSubmitState look them up by media set id.
     * updateMediaSet360Model2 uses whatever id its caller passes as the key.
     */
    private val collectionsById = mutableMapOf<Long, CollectionsModelCamera360>()
    private val mediaSetsById = mutableMapOf<Long, MediaSetModel>()
    /**
     * Holds one media set per collection, so a later media set with the same collection id
     * replaces the earlier one. An entry is removed once a clear pass deletes one of its folders.
     */
    private val mediaSetsByCollectionId = mutableMapOf<Long, MediaSetModel>()
    /**
     * Holds ids whose reload had no collection id, got no collection or hit an error.
     * reloadMediaSet360 removes the id first so each reload starts clean, unless remote config
     * stops it before that.
     */
    val failedMediaSetIds = mutableSetOf<Long>()

    /**
     * This scope is never cancelled and runs network calls and disk checks off the main thread;
     * results are moved back with withContext(Dispatchers.Main).
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    
    /**
     * Because this is a set, adding a listener that is equal to one already added registers it
     * only once.
     */
    private val listeners = mutableSetOf<MapCollectionListener>()
    
    fun addListener(listener: MapCollectionListener) {
        listeners.add(listener)
    }

    fun loadMediaSets(mediaSetItems: List<MediaSetModel>) {
        loggerUtils.log(TAG, "loadMediaSets360Ids()")
        mediaSetItems.forEach { mediaSet ->
            val mediaSetId = mediaSet.id
            mediaSetsById[mediaSetId] = mediaSet

            // A media set without a collection maps to -1 and is not indexed. Its reload then
            // receives null and marks it failed at once. A collection id of 0 is indexed here but
            // is still treated as failed by the reload.
            val collectionId = mediaSet.collection?.id ?: -1L
            if (collectionId != -1L) {
                mediaSetsByCollectionId[collectionId] = mediaSet
            }

            // Each media set with a collection id starts its own request, and the results can come
            // back in any order.
            reloadMediaSet360(mediaSet.id, mediaSet.collection?.id)
        }
    }
    
    /**
     * Returns the live mutable map, not a copy, so callers see, and can change, the cached
     * collections.
     */
    fun getCollectionsById() = collectionsById
    
    fun hasCollection(collectionId: Long) = collectionsById.containsKey(collectionId)

    fun isMediaSetFailed(mediaSetId: Long) = failedMediaSetIds.contains(mediaSetId)
    
    /**
     * Starts four independent coroutines, one per type. Each one reads mediaSetsByCollectionId
     * before it launches, so a removal by one coroutine does not stop the others in the same pass.
     */
    private fun clearSubmittedForAllTypes(collection: CollectionsModelCamera360) {
        clearSubmittedForType(collection, "Interior")
        clearSubmittedForType(collection, "Exterior", "video")
        clearSubmittedForType(collection, "Exterior", "AR")
        clearSubmittedForType(collection, "Video")
    }
    
    private fun clearSubmittedForType(
        collection: CollectionsModelCamera360,
        type: String,
        subType: String? = null,
    ) {
        loggerUtils.log(
            TAG,
            "clearInfoFromDiskForAlreadySubmittedMediaSetsForType(collectionId = ${collection.collectionId},$type, $subType) {",
        )
        // uploadState is read here on the calling thread, before the launch, from the collection
        // just cached under the media set id.
        val originalMediaSet = mediaSetsByCollectionId[collection.collectionId]
        val uploadState = originalMediaSet?.let { getSubmitState(it.id, type, subType) }
        coroutineScope.launch {
            
            loggerUtils.log(TAG, "clearInfoFromDiskForAlreadySubmittedMediaSetsForType originalMediaSet.id = ${originalMediaSet?.id}")
            if (originalMediaSet != null) {
                
                val originalMediaSetId = originalMediaSet.id
                loggerUtils.log(TAG, "clearInfoFromDiskForAlreadySubmittedMediaSetsForType getSubmitStateForCollectionType")
                val folder =
                    fileUtils.getMediaSetDir(
                        originalMediaSetId,
                        type,
                        subType,
                    )
                // A folder that exists but is empty can be cleared even when the status is neither
                // done nor ordered; a folder that does not exist cannot be cleared on that ground.
                val hasNotFilesInFolder = folder.exists() && folder.list().isEmpty()
                loggerUtils.log(
                    TAG,
                    "clearInfoFromDiskForAlreadySubmittedMediaSetsForType uploadState = $uploadState || " +
                        "hasNotFilesInFolder = $hasNotFilesInFolder && " +
                        "CollectionInfoModel {classicMediaSetsCount = ${originalMediaSet.collectionInfo?.classicMediaSetsCount}; " +
                        "interiorMediaSetsCount = ${originalMediaSet.collectionInfo?.interiorMediaSetsCount}; " +
                        "exteriorMediaSetsCount = ${originalMediaSet.collectionInfo?.exteriorMediaSetsCount}}",
                )
                // Example: status "ordered" for Interior with a non-null collectionInfo deletes
                // that folder, while the same status with collectionInfo null deletes nothing.
                if ((uploadState == "done" || uploadState == "ordered" || hasNotFilesInFolder) &&
                    originalMediaSet.collectionInfo != null
                ) {
                    deleteMediaSetFolder(
                        originalMediaSetId,
                        type,
                        subType,
                    )
                    loggerUtils.log(
                        TAG,
                        "clearInfoFromDiskForAlreadySubmittedMediaSetsForType deleteMediaSetCamera360FolderByType($originalMediaSetId, $type, $subType)\n" +
                            " mapOfOriginalMediaSetByCollectionId.remove(${collection.collectionId})",
                    )
                    // Once removed, clears started by a later reload of this collection find no
                    // media set and delete nothing.
                    withContext(Dispatchers.Main) {
                        mediaSetsByCollectionId.remove(collection.collectionId)
                    }
                }
            }
            loggerUtils.log(TAG, "} clearInfoFromDiskForAlreadySubmittedMediaSetsForType")
        }
    }

    fun deleteMediaSetFolder(
        originalMediaSetId: Long,
        type: String,
        subType: String?,
    ) {
        fileUtils.clearMediaSetDirectory(
            originalMediaSetId,
            type,
            subType,
        )
    }

    /**
     * For Exterior the subtype must also equal v360ExteriorType, so a null subtype matches only
     * media sets whose v360ExteriorType is null. Other types ignore the subtype. A source with no
     * name maps to an empty string and matches no non-empty type.
     */
    private fun matchesType(ms: MediaSetModel, type: String, subtype: String?): Boolean {
        val realType = Camera360Manager.mediaSetTypeNames[ms.source].orEmpty()
        return when (type) {
            "Exterior" -> realType == type && ms.v360ExteriorType == subtype
            else -> realType == type
        }
    }

    /**
     * Returns the first match in list order. It returns null when no collection is cached for the
     * id or when that collection's list is null.
     */
    fun getMediaSet360ByType(
        mediaSetId: Long,
        type: String,
        subType: String? = null
    ): MediaSetModel? = collectionsById[mediaSetId]?.mediasets?.find { ms -> matchesType(ms, type, subType) }

    /**
     * Example: with no entry for collectionId, a new collection is built from new's own collection
     * id (0 if absent) and its name. Otherwise the first matching media set is replaced in place,
     * or new is appended. If the cached list is null, the index falls back to -1 and the append
     * does nothing.
     */
    fun updateMediaSet360Model2(
        collectionId: Long,
        new: MediaSetModel,
        type: String,
        subtype: String? = null
    ) {
        loggerUtils.log(TAG, "updateMediaSet360Model($collectionId, [$new];, $type, $subtype)")
        if (collectionsById[collectionId] == null) {
            loggerUtils.log(TAG, "updateMediaSet360Model collection == null")
            collectionsById[collectionId] = CollectionsModelCamera360(
                new.collection?.id ?: 0L,
                new.collection?.name.orEmpty(),
                mutableListOf(new)
            )
        } else {
            loggerUtils.log(TAG, "updateMediaSet360Model collection not null")

            val index = collectionsById[collectionId]?.mediasets?.indexOfFirst { ms -> matchesType(ms, type, subtype) } ?: -1
            when (index == -1) {
                false -> {
                    loggerUtils.log(TAG, "updateMediaSet360Model collection not null index != -1")
                    collectionsById[collectionId]?.mediasets?.set(index, new)
                }

                true -> {
                    loggerUtils.log(TAG, "updateMediaSet360Model collection not null index == -1")
                    collectionsById[collectionId]?.mediasets?.add(new)
                }
            }
        }
    }

    fun getPhotoPath2(
        mediaSetId: Long,
        type: String,
        subType: String?,
    ): String? {
        val mediaSet360 = getMediaSet360ByType(mediaSetId, type, subType)
        var photoPath = mediaSet360?.mediaSetItems?.firstOrNull()?.originalPhoto?.imageUrl
        // The local fallback is tried only for Exterior and only when the remote URL is null or
        // empty. If the exterior folder is absent, that null or empty value is returned unchanged.
        if (photoPath.isNullOrEmpty() && type == "Exterior") {
            val exteriorDir = fileUtils.getExteriorDir(mediaSetId, subType)
            if (exteriorDir.exists()) {
                // The video subtype looks for 0.jpg and any other subtype looks for
                // 0_stabilization.jpg; a path to a file that does not exist becomes null.
                photoPath =
                    if (subType == "video") {
                        "${exteriorDir.absolutePath}/0.jpg"
                    } else {
                        "${exteriorDir.absolutePath}/0_stabilization.jpg"
                    }
                if (!File(photoPath).exists()) {
                    photoPath = null
                }
            }
        }
        loggerUtils.log(TAG, "getPhotoPath($mediaSetId, $type, $subType) photopath = $photoPath")
        return photoPath
    }

    fun getVideoPreviewPath(mediaSetId: Long): String? {
        val mediaSet360 = getMediaSet360ByType(mediaSetId, "Video")
        var photoPath = mediaSet360?.videoFile?.previewImageUrl
        // Unlike getPhotoPath2, this tries the local preview.jpg without first checking that the
        // video folder exists, and returns null if the file is missing.
        if (photoPath.isNullOrEmpty()) {
            photoPath = fileUtils.getVideoDir(mediaSetId).absolutePath + "/preview.jpg"
            if (!File(photoPath).exists()) {
                photoPath = null
            }
        }
        loggerUtils.log(TAG, "getPhotoPath($mediaSetId, Video) photopath = $photoPath")
        return photoPath
    }

    /**
     * Gives the status of the cached media set of that type, such as the "done" or "ordered" that
     * the clear pass tests for, or null when nothing is cached.
     */
    fun getSubmitState(
        mediaSetId: Long,
        type: String,
        subType: String?,
    ): String? = getMediaSet360ByType(mediaSetId, type, subType)?.status.also {
        loggerUtils.log(TAG, "getSubmitStateForCollectionType($mediaSetId, $type, $subType) status = $it")
    }
    
    fun setCollectionId2(mediaSetId: Long, collectionId: Long) {
        loggerUtils.log(TAG, "setCollectionId($mediaSetId, $collectionId)")
        // Replaces the media set's collection with one that carries only the id and an empty name,
        // then indexes the media set by that id. An id never passed to loadMediaSets changes
        // nothing, and no reload is started.
        mediaSetsById[mediaSetId]?.collection = CollectionMediaSetModel(
            id = collectionId,
            name = "",
        )
        mediaSetsById[mediaSetId]?.let {
            mediaSetsByCollectionId[collectionId] = it
        }
    }

    fun resetMediaSetFolder(mediaSetId: Long, type: String, subType: String?) {
        fileUtils.clearMediaSetFiles(mediaSetId, type, subType)
    }

    fun reloadMediaSet360(mediaSetId: Long, collectionId: Long?) {
        val status = remoteConfigManager.functional360
        val videoMediasetsEnabled = remoteConfigManager.isVideoMediasetsEnabled
        // When both remote flags are off, nothing is reset, fetched or reported, listeners are not
        // called, and any earlier failed entry for this id stays.
        if (!status.has360Functional() && !videoMediasetsEnabled) return
        
        failedMediaSetIds.remove(mediaSetId)

        loggerUtils.log(TAG, "reloadMediaSet360($mediaSetId, $collectionId) {\n")
        // When the collection id is missing or 0, the id is marked failed and listeners are called
        // synchronously on the caller's thread.
        if (collectionId == null || collectionId == 0L) {
            loggerUtils.log(
                TAG,
                "reloadMediaSet360 - originalMediaSetIdsSetOfCollectionInfoFailOrEmpty.add($mediaSetId)",
            )
            failedMediaSetIds.add(mediaSetId)

            listeners.forEach {
                loggerUtils.log(TAG, "reloadMediaSet360 call onMapCollectionLoaded from failed\n")
                it.onMapCollectionLoaded(mediaSetId)
            }
            loggerUtils.log(TAG, "} reloadMediaSet360")
            return
        }

        loggerUtils.log(TAG, "reloadMediaSet360 - getMediaSet360FromCollectionId($collectionId)\n")
        fetchMediaSet360ByCollectionId(collectionId) { collectionsModel, error ->
            if (collectionsModel != null) {
                // Drops null entries and entries with status deleted before caching, so type
                // lookups skip them.
                collectionsModel.mediasets = collectionsModel.mediasets
                    ?.filterNotNull()
                    ?.filter { it.status != "deleted" }
                    ?.toMutableList()
                // This must be stored before clearSubmittedForAllTypes runs, because
                // getSubmitState in the clear pass looks up this media set id.
                collectionsById[mediaSetId] = collectionsModel
                loggerUtils.log(
                    TAG,
                    "reloadMediaSet360 callback collectionsModel not null and mapCollectionModels[$mediaSetId] = collectionsModel",
                )
                clearSubmittedForAllTypes(collectionsModel)
            } else {
                loggerUtils.log(
                    TAG,
                    "reloadMediaSet360 callback collectionsModel is null and originalMediaSetIdsSetOfCollectionInfoFailOrEmpty.add($mediaSetId)",
                )
                failedMediaSetIds.add(mediaSetId)
            }
            // An unsuccessful response arrives as (null, true), so both branches add the id, and
            // the set keeps a single copy.
            if (error) {
                loggerUtils.log(
                    TAG,
                    "reloadMediaSet360 - error = true and originalMediaSetIdsSetOfCollectionInfoFailOrEmpty.add($mediaSetId)",
                )
                failedMediaSetIds.add(mediaSetId)
            }
            listeners.forEach {
                loggerUtils.log(TAG, "reloadMediaSet360 call onMapCollectionLoaded from success")
                Logger.debugf("Camera360CustomView setup after reload $mediaSetId")
                it.onMapCollectionLoaded(mediaSetId)
            }
            loggerUtils.log(TAG, "} reloadMediaSet360")
        }
    }

    private fun fetchMediaSet360ByCollectionId(
        collectionId: Long,
        callBack: (collectionsModel: CollectionsModelCamera360?, error: Boolean) -> Unit,
    ) {
        loggerUtils.log(TAG, "getMediaSet360FromCollectionId($collectionId)")
        coroutineScope.launch {
            try {
                // execute() blocks this Dispatchers.Default worker thread until the response
                // arrives.
                val response = apiService.getCamera360Collection(collectionId).execute()

                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        loggerUtils.log(TAG, "getMediaSet360FromCollectionId response is Successful")
                        // A successful response with an empty body calls no callback, so listeners
                        // get no onMapCollectionLoaded for that id.
                        response.body()?.let { mediaSet ->
                            callBack(mediaSet, false)
                        }
                    } else {
                        loggerUtils.log(TAG, "getMediaSet360FromCollectionId($collectionId, callBack) responseNotSuccessful")
                        // The callback runs before the error body is read and logged.
                        callBack(null, true)
                        val error = response.errorBody()?.string()
                        Logger.debugf("getMediaSet360FromCollectionId: $error")
                    }
                }
            } catch (e: IOException) {
                // Only IOException is caught here, and it is reported to the callback the same way
                // as an unsuccessful response.
                Logger.errorf(e.toString())
                loggerUtils.log(TAG, "getMediaSet360FromCollectionId($collectionId, callBack) IOException")
                withContext(Dispatchers.Main) { callBack(null, true) }
            }
        }
    }

    companion object {
        private const val TAG = "MediaSet360Manager"
    }
}
