/*
 * Wraps the view-all icon content in one composable lambda created at class load, so callers share
 * one instance.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeTabSingletons {
    public static final ComposableLambda viewAllIcon = ComposableLambdaKt.composableLambdaInstance(643391717, false, ViewAllIconContent.INSTANCE);
}
