/*
 * Holds one shared composable lambda, created once when the class loads. It uses a fixed key and
 * wraps GroceryComposableContent.INSTANCE.
 */
package net.fendevik.feature.grocery;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GroceryComposables {
    public static final ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(-100748725, false, GroceryComposableContent.INSTANCE);
}
