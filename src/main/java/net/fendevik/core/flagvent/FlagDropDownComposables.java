/*
 * Wraps FlagCheckIconLambda's shared instance once in a static ComposableLambda under key
 * 1956728996, tracking off.
 */
package net.fendevik.core.flagvent;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FlagDropDownComposables {
    public static final ComposableLambda checkIconLambda = ComposableLambdaKt.composableLambdaInstance(1956728996, false, FlagCheckIconLambda.instance);
}
