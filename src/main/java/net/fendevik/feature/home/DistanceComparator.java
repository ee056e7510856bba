/*
 * Orders FilterTag values so selected tags come before unselected ones: for a selected and b
 * unselected, compareValues(false, true) is negative.
 */
package net.fendevik.feature.home;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DistanceComparator implements Comparator {
    // Descending order: the second argument is compared first
    @Override
    public final int compare(Object t, Object t2) {
        FilterTag it = (FilterTag) t;
        FilterTag it2 = (FilterTag) t2;
        return ComparisonsKt.compareValues(it2.isSelected(), it.isSelected());
    }
}
