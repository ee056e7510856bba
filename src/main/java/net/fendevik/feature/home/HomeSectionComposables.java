/*
 * Holds two static ComposableLambda wrappers, created once at class initialization with fixed
 * keys, around HomeSectionItemContent.instance and HomeSectionHeaderContent.instance.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeSectionComposables {
    public static final ComposableLambda itemLambda = ComposableLambdaKt.composableLambdaInstance(-1626021060, false, HomeSectionItemContent.instance);
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1593939264, false, HomeSectionHeaderContent.instance);
}
