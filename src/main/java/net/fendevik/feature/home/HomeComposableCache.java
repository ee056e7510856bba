/*
 * Holds one ComposableLambda wrapping RoundedAttributesShimmerItem.instance, created once at class
 * load with tracking turned off.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeComposableCache {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-69515913, false, RoundedAttributesShimmerItem.instance);
}
