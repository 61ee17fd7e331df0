/*
 * Orders VideoOverlayAsset values by offset, ascending, through Kotlin's compareValues;
 * loadProductData sorts overlay assets with it before storing them.
 */
package app.camera;

import com.brinedex.data.models.video.VideoOverlayAsset;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class OverlayOffsetComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
      return ComparisonsKt.compareValues(((VideoOverlayAsset) o1).getOffset(),
          ((VideoOverlayAsset) o2).getOffset());
    }
  }
