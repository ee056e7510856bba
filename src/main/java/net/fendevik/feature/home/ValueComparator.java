/*
 * Orders filter tags by id, ascending. It is the same tie-breaker the distance-based comparator
 * uses.
 */
package net.fendevik.feature.home;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ValueComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((FilterTag) a).getId(), ((FilterTag) b).getId());
    }
}
