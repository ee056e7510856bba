/*
 * Wraps CheckIconLambda's shared instance once in a static ComposableLambda under key -1859414856,
 * with tracking off.
 */
package net.fendevik.core.flagvent;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FilterDropDownComposables {
    public static final ComposableLambda checkIconLambda = ComposableLambdaKt.composableLambdaInstance(-1859414856, false, CheckIconLambda.instance);
}
