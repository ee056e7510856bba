/*
 * Holds three composable lambdas for the restaurants list: the loading item, its alternate and the
 * list slot. Each is created once when the class loads with tracking off, and callers share those
 * instances.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeEoySingletons {
    public static final ComposableLambda restaurantsListLoading = ComposableLambdaKt.composableLambdaInstance(-211605260, false, RestaurantsListLoadingItem.INSTANCE);
    public static final ComposableLambda restaurantsListLoadingAlt = ComposableLambdaKt.composableLambdaInstance(-400991395, false, RestaurantsListLoadingItemAlt.INSTANCE);
    public static final ComposableLambda restaurantsListSlot = ComposableLambdaKt.composableLambdaInstance(-1540725702, false, RestaurantsListSlot.INSTANCE);
}
