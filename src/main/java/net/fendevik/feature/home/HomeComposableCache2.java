/*
 * Holds one ComposableLambda wrapping SelectedVerticalTabShapeLambda.INSTANCE, created once with
 * tracking turned off.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeComposableCache2 {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-922058996, false, SelectedVerticalTabShapeLambda.INSTANCE);
}
