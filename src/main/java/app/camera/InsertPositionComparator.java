/*
 * Orders VideoInsertAsset values by position, ascending, through Kotlin's compareValues;
 * loadProductData sorts insert assets with it before storing them.
 */
package app.camera;

import com.brinedex.data.models.video.VideoInsertAsset;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class InsertPositionComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
      return ComparisonsKt.compareValues(((VideoInsertAsset) o1).getPosition(),
          ((VideoInsertAsset) o2).getPosition());
    }
  }
