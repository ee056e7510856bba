/*
 * Wraps the promotional banners shimmer item in one composable lambda created at class load,
 * shared by every caller.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeSearchSingletons {
    public static final ComposableLambda promotionalBannersShimmer = ComposableLambdaKt.composableLambdaInstance(1780286763, false, PromotionalBannersShimmerItem.INSTANCE);
}
