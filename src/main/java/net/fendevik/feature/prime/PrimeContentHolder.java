/*
 * Holds one shared composable lambda under a fixed group key, created with tracking off, whose
 * body is CancelSubscriptionCardLambda's instance.
 */
package net.fendevik.feature.prime;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PrimeContentHolder {

    public static final ComposableLambda content =
            ComposableLambdaKt.composableLambdaInstance(
                    2016420536,
                    false,
                    CancelSubscriptionCardLambda.INSTANCE.getInstance()
            );
}
