package net.fendevik.noon.sdk;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SdkFragmentComposables {
    /**
     * The keys match the trace keys in the wrapped classes. themedAppGraph renders appGraph inside
     * FendevikTheme.
     */
    public static final ComposableLambda appGraph = ComposableLambdaKt.composableLambdaInstance(179573095, false, SdkFragmentThemeContent.instance);

    public static final ComposableLambda themedAppGraph = ComposableLambdaKt.composableLambdaInstance(1421390327, false, SdkFragmentContent.instance);
}
