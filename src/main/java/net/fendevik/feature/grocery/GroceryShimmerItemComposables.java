/*
 * Holds one Compose lambda around the shimmer item content from GroceryShimmerItemContentKt,
 * created once with a fixed key when the class loads.
 */
package net.fendevik.feature.grocery;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GroceryShimmerItemComposables {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(1175560094, false, GroceryShimmerItemContentKt.getGroceryShimmerItemContent());
}
