package app.camera360

import app.input.MediaFileManager
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Files of an exterior 360 video take: the take's first picture is kept in the take's folder as
 * "<photoName>.jpg", and a cancelled take has its folder emptied.
 */
class ExteriorCamera360Manager @Inject constructor(
    private val fileUtils: MediaFileManager
) {
    private val scope = CoroutineScope(Dispatchers.IO)

    /** Deletes the files of the exterior video folder of this media set. */
    fun reset(folderId: Long) {
        fileUtils.getExteriorDir(folderId, "video").listFiles()?.forEach {
            if (it.isFile) fileUtils.deleteFile(it.absolutePath)
        }
    }

    /**
     * Stores file in folder as "<photoName>.jpg" (off the main thread), then runs callback on the
     * main thread. A file already at that place is left as it is.
     */
    fun processPhoto(photoName: String, folder: File, file: File, callback: () -> Unit) {
        scope.launch {
            val target = File(folder, "$photoName.jpg")
            if (file.absoluteFile != target.absoluteFile) {
                file.copyTo(target, overwrite = true)
            }
            withContext(Dispatchers.Main) { callback() }
        }
    }
}
