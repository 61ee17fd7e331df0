package app.mediaset3

import com.brinedex.data.models.camera360.MediaSetCamera360Model
import com.brinedex.data.models.camera360.MediaSetCamera360ModelRequest

object MediaSetCamera360RequestMapper {

    /**
     * The create request for a 360 media set; exteriorType is the exterior sub type ("AR" or
     * "video"), null for none.
     */
    @JvmStatic
    fun toRequest(mediaSet: MediaSetCamera360Model, exteriorType: String?): MediaSetCamera360ModelRequest =
        MediaSetCamera360ModelRequest(
            name = mediaSet.name,
            productId = mediaSet.productId,
            originalMediaSetId = mediaSet.originalMediaSetId,
            collectionId = mediaSet.collectionId,
            backdropId = mediaSet.backdropId,
            exteriorType = exteriorType
        )
}
