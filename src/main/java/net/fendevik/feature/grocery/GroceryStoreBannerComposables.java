/*
 * Holds one Compose lambda around GroceryStoreBannerLambda.instance, created once with a fixed key
 * when the class loads.
 */
package net.fendevik.feature.grocery;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GroceryStoreBannerComposables {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-2084838115, false, GroceryStoreBannerLambda.instance);
}
