package net.fendevik.feature.prime;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PrimeScreenContents {
    /**
     * Each content lambda is built once at class load, untracked, under its own fixed key. The
     * same instances are then reused across recompositions.
     */
    public static final ComposableLambda contentA = ComposableLambdaKt.composableLambdaInstance(-1455356066, false, PrimeScreenSlot.instance);
    public static final ComposableLambda contentB = ComposableLambdaKt.composableLambdaInstance(-1822826807, false, SpacerItemContent.INSTANCE);
    public static final ComposableLambda contentC = ComposableLambdaKt.composableLambdaInstance(-1194646134, false, PrimeScreenLambda3.instance);
    public static final ComposableLambda contentD = ComposableLambdaKt.composableLambdaInstance(-720048959, false, PrimeScreenLambda4.instance);
    public static final ComposableLambda contentE = ComposableLambdaKt.composableLambdaInstance(588079674, false, BrushPreviewLambda.INSTANCE);
    public static final ComposableLambda contentF = ComposableLambdaKt.composableLambdaInstance(-1715180413, false, SpacerItemContent2.instance);

}
