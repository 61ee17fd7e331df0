/*
 * Orders Kotlin Pairs by their Integer first element, ascending; extractDurationMap uses it to
 * sort (processing position, transition) pairs.
 */
package app.camera;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class PairFirstComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
      Integer first = (Integer) ((Pair) o1).getFirst();

      return ComparisonsKt.compareValues(first, (Integer) ((Pair) o2).getFirst());
    }
  }
