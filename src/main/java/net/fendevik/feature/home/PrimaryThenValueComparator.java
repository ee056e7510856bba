/*
 * Orders filter tags by the distance comparator first and breaks ties by tag id. Tags equal in
 * distance therefore fall into ascending id order, for example ids 4 then 6. The cast to FilterTag
 * happens only on ties.
 */
package net.fendevik.feature.home;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PrimaryThenValueComparator implements Comparator {
    public final DistanceComparator primaryComparator;

    public PrimaryThenValueComparator(DistanceComparator distanceComparator) {
        this.primaryComparator = distanceComparator;
    }

    @Override
    public final int compare(Object a, Object b) {
        int compare = this.primaryComparator.compare(a, b);
        if (compare != 0) {
            return compare;
        }
        return ComparisonsKt.compareValues(((FilterTag) a).getId(), ((FilterTag) b).getId());
    }
}
