/*
 * Orders FeatureFlagUi items by their key using Kotlin's compareValues, which ranks a null key
 * before any non-null key.
 */
package net.fendevik.core.flagvent;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ByKeyComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((FeatureFlagUi) first).key, ((FeatureFlagUi) second).key);
    }

}
