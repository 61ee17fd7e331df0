package app.camera;

import com.brinedex.data.models.video.GuideVideoModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders guides by photo position ascending. With compareValues, a null sorts first.
 */
public final class PhotoPositionComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
      return ComparisonsKt.compareValues(((GuideVideoModel) o1).getPhotoPosition(),
          ((GuideVideoModel) o2).getPhotoPosition());
    }
  }
