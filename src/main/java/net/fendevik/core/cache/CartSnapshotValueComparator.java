/*
 * Ranks CartSnapshot objects by sortOrder via compareValues; a null sortOrder comes before any
 * non-null value.
 */
package net.fendevik.core.cache;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CartSnapshotValueComparator implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.compareValues(((CartSnapshot) a).sortOrder, ((CartSnapshot) b).sortOrder);
   }
}
