/*
 * Holds one untracked ComposableLambda, built at class load, wrapping the lambda returned by
 * getMoreScreenPlaceholderLambda().
 */
package net.fendevik.feature.more;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NavigationComposables {
    public static final ComposableLambda logoutLambda =
            ComposableLambdaKt.composableLambdaInstance(1287842554, false,
                    MoreScreenPlaceholderLambdaKt.getMoreScreenPlaceholderLambda());
}
