/*
 * Keeps one shared composable lambda, with a fixed key and untracked, whose body is
 * SpacerItemComposable's content.
 */
package net.fendevik.feature.menu;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MenuLambdaHolder {
    public static final ComposableLambda menuLambda = ComposableLambdaKt.composableLambdaInstance(-916465683, false, SpacerItemComposable.INSTANCE.getContent());
}
