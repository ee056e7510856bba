/*
 * Holds one shared composable lambda under a fixed group key, created with tracking off, whose
 * body is PrimeEmptyContent's instance.
 */
package net.fendevik.feature.prime;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PrimeSheetContents {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-427108534, false, PrimeEmptyContent.instance);

}
