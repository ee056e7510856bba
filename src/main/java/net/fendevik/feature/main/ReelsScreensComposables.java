/*
 * Builds one composable lambda when the class loads, wrapping ReelsScreensLambdaContent.INSTANCE.
 */
package net.fendevik.feature.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ReelsScreensComposables {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-953834714, false, ReelsScreensLambdaContent.INSTANCE);
}
