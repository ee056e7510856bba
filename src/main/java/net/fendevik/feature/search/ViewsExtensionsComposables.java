/*
 * Creates five untracked composable lambdas from the ViewsExtensionsLambda singletons when the
 * class initializes, and keeps only the first two in public static fields.
 */
package net.fendevik.feature.search;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: ViewsExtensions.kt */
public abstract class ViewsExtensionsComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-337800814, false, ViewsExtensionsLambda1.instance);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1442665199, false, ViewsExtensionsLambda2.instance);

    // The remaining lambdas are created but not kept
    static {
        ComposableLambdaKt.composableLambdaInstance(642091911, false, ViewsExtensionsLambda3.instance);
        ComposableLambdaKt.composableLambdaInstance(-639717276, false, ViewsExtensionsLambda4.instance);
        // Lambda5 is created here with key -1029116822, the same key its own trace events use.
        ComposableLambdaKt.composableLambdaInstance(-1029116822, false, ViewsExtensionsLambda5.instance);
    }
}
