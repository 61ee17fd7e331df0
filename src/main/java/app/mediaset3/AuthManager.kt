package app.mediaset3

import android.os.Build
import app.flavor.AppEnvironment
import com.brinedex.data.models.video.VideoSetModel
import com.brinedex.data.models.video.VideoSetModelRequest

object AuthManager {

    /**
     * The create request for a video media set, signed with the source of the upload: platform
     * "android" (as in the X-Platform header), the app version and the device model.
     */
    @JvmStatic
    fun buildVideoSetRequest(videoSet: VideoSetModel): VideoSetModelRequest =
        VideoSetModelRequest(
            name = videoSet.name,
            videoProductId = videoSet.videoProductId.toInt(),
            originalMediaSetId = videoSet.originalMediaSetId,
            collectionId = videoSet.collectionId,
            backdropId = videoSet.backdropId,
            sourceOS = "android",
            sourceVersion = AppEnvironment.INSTANCE.versionName,
            device = Build.MODEL
        )
}
