/*
 * Holds one shared composable lambda under a fixed group key, created with tracking off (false),
 * whose body is the loading indicator lambda. LazyLoading uses it as the dialog content.
 */
package net.fendevik.feature.prime;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable lambda for Dialog composition content.
 */
public abstract class LazyLoadingDialogContent {

    public static final ComposableLambda content =
            ComposableLambdaKt.composableLambdaInstance(
                    1583281840,
                    false,
                    LoadingIndicatorLambdaKt.getLoadingIndicatorLambda()
            );
}
