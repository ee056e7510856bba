/*
 * Builds one composable lambda when the class loads, wrapping MainScreenLambdaContent.INSTANCE.
 */
package net.fendevik.feature.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MainScreenComposables {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-228555359, false, MainScreenLambdaContent.INSTANCE);
}
