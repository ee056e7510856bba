package net.fendevik.noon.sdk;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SdkActivityComposables {
    /**
     * The keys match the trace keys in the wrapped classes. themedAppGraph renders appGraph inside
     * FendevikTheme.
     */
    public static final ComposableLambda appGraph = ComposableLambdaKt.composableLambdaInstance(2083239059, false, SdkActivityThemeContent.instance);

    public static final ComposableLambda themedAppGraph = ComposableLambdaKt.composableLambdaInstance(1416623395, false, SdkActivityContent.instance);
}
