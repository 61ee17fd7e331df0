package app.camera;

import com.brinedex.data.models.mediaset.MediaSetItemModel;
import com.brinedex.data.models.video.GuideVideoModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders guides and media set items by photo position ascending. With compareValues, a null sorts
 * first. Ties return 0, so sortWith keeps their existing relative order.
 */
public final class PhotoPositionComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
      return ComparisonsKt.compareValues(photoPosition(o1), photoPosition(o2));
    }

    private static Integer photoPosition(Object item) {
      if (item instanceof MediaSetItemModel) {
        return ((MediaSetItemModel) item).getPhotoPosition();
      }
      return ((GuideVideoModel) item).getPhotoPosition();
    }
  }
