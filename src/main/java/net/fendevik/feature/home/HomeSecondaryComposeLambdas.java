/*
 * Builds one composable lambda when the class loads, wrapping CategoriesHeaderItem.instance so
 * callers share it.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeSecondaryComposeLambdas {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(1001205065, false, CategoriesHeaderItem.instance);
}
