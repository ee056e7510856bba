/*
 * Holds one untracked composable lambda built from SubSearchTabsLambda.instance under key
 * -1797338173, which matches that lambda's trace key.
 */
package net.fendevik.feature.search;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: SubSearchTabs.kt */
public abstract class SubSearchTabsComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1797338173, false, SubSearchTabsLambda.instance);
}
