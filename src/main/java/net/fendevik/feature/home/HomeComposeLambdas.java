package net.fendevik.feature.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeComposeLambdas {
    /**
     * Composable lambda wrapping AlfeelVerticalTabsSingletons.INSTANCE, created once when the class
     * loads.
     */
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(2006603706, false, AlfeelVerticalTabsSingletons.INSTANCE);
}
