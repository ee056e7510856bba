/*
 * Holds three static ComposableLambda wrappers, built once at class initialization, around
 * singleton app bar contents; the search icon's key matches the trace key its content reports.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: HomeAppBarComponents.kt */
public abstract class HomeComposableLambdas {
    public static final ComposableLambda appBarTitleLambda = ComposableLambdaKt.composableLambdaInstance(-830269597, false, HomeAppBarTitleContent.instance);
    public static final ComposableLambda appBarActionLambda = ComposableLambdaKt.composableLambdaInstance(-49557262, false, HomeSearchIconContent.INSTANCE);
    public static final ComposableLambda appBarSearchIconLambda = ComposableLambdaKt.composableLambdaInstance(-2132941381, false, HomeAppBarSearchIcon.instance);
}
