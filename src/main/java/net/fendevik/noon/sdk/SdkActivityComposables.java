package net.fendevik.noon.sdk;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SdkActivityComposables {
    /**
     * The keys match the trace keys in the wrapped classes. lambda2 renders lambda1 inside
     * FendevikTheme.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(2083239059, false, SdkActivityThemeContent.instance);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1416623395, false, SdkActivityContent.instance);
}
