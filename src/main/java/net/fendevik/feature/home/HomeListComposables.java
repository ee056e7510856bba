/*
 * Holds three static ComposableLambda wrappers, created at class initialization with fixed keys,
 * around the singleton header, item and empty-list contents, so each composition reuses the same
 * lambda objects.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeListComposables {
    public static final ComposableLambda listHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-2122778266, false, HomeListHeaderContent.instance);
    public static final ComposableLambda listItemLambda = ComposableLambdaKt.composableLambdaInstance(-1113087153, false, HomeListItemContent.instance);
    public static final ComposableLambda listEmptyLambda = ComposableLambdaKt.composableLambdaInstance(-594862358, false, HomeListEmptyContent.instance);
}
