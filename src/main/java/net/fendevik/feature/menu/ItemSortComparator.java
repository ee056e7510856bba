/*
 * Sorts MenuItemTag objects ascending by color order, comparing exactly as BranchOrderComparator
 * does; other types fail the cast.
 */
package net.fendevik.feature.menu;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ItemSortComparator implements Comparator {
    @Override
    public final int compare(Object p0, Object p1) {
        return ComparisonsKt.compareValues(((MenuItemTag) p0).color.order, ((MenuItemTag) p1).color.order);
    }
}
