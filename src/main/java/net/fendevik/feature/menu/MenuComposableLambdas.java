/*
 * Holds one shared composable lambda for column content that forwards its scope, composer and
 * change flags to DietaryInfoComposable unchanged.
 */
package net.fendevik.feature.menu;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class MenuComposableLambdas {
    /**
     * The number is the lambda's fixed key, and false creates it untracked; a single instance
     * serves every use.
     */
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(345426279, false,
            (Function3<ColumnScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
                DietaryInfoComposable.INSTANCE.invoke(scope, composer, changed);
                return Unit.INSTANCE;
            });
}
