package app.camera;

import kotlin.comparisons.ComparisonsKt;

import com.brinedex.data.models.mediaset.MediaSetItemModel;

import java.util.Comparator;

/**
 * Compares the photo position and orders it.
 */
public final class PhotoPositionComparator implements Comparator {

    /**
     * Ascending photo position. Ties return 0, so sortWith keeps their existing relative order.
     */
    @Override
    public final int compare(Object obj, Object obj2) {

        return ComparisonsKt.compareValues(((MediaSetItemModel) obj).getPhotoPosition(), ((MediaSetItemModel) obj2).getPhotoPosition());
    }
}
