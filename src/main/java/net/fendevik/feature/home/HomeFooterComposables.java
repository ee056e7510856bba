/*
 * Holds two static ComposableLambda wrappers, created once at class initialization with fixed
 * keys, around ShimmerItemLambda.INSTANCE and HomeFooterActionContent.instance.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeFooterComposables {
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-1536262269, false, ShimmerItemLambda.INSTANCE);
    public static final ComposableLambda footerActionLambda = ComposableLambdaKt.composableLambdaInstance(368008986, false, HomeFooterActionContent.instance);
}
