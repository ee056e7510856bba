/*
 * Caches six composable lambdas for the prime screen, each under a fixed group key and created
 * with tracking off. Three wrap existing lambda instances. The other three adapt item or brush
 * content into Function3 lambdas that call that content and return Unit. Because the fields are
 * static finals, each lambda is built once when the class loads.
 */
package net.fendevik.feature.prime;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Brush;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class PrimeScreenContents {
    public static final ComposableLambda contentA = ComposableLambdaKt.composableLambdaInstance(-1455356066, false, PrimeScreenSlotKt.getPrimeScreenSlot());
    /**
     * The cast gives the Java lambda the Function3<LazyItemScope, Composer, Integer, Unit> shape
     * that composableLambdaInstance wraps. Scope, composer and changed flags pass straight through
     * to SpacerItemContent.
     */
    public static final ComposableLambda contentB = ComposableLambdaKt.composableLambdaInstance(-1822826807, false, (Function3<LazyItemScope, Composer, Integer, Unit>) (scope, composer, changed) -> { SpacerItemContent.INSTANCE.invoke(scope, composer, changed); return Unit.INSTANCE; });
    public static final ComposableLambda contentC = ComposableLambdaKt.composableLambdaInstance(-1194646134, false, BenefitsShimmerLambda.INSTANCE.getInstance());
    public static final ComposableLambda contentD = ComposableLambdaKt.composableLambdaInstance(-720048959, false, BenefitsShimmerItemLambda.INSTANCE.getInstance());
    /**
     * Same adapter pattern, except that the first argument is a Brush, which is handed to
     * GiftShimmerContent.
     */
    public static final ComposableLambda contentE = ComposableLambdaKt.composableLambdaInstance(588079674, false, (Function3<Brush, Composer, Integer, Unit>) (brush, composer, changed) -> { BrushPreviewLambdaKt.GiftShimmerContent(brush, composer, changed); return Unit.INSTANCE; });
    /**
     * Same adapter as contentB, except that it calls Content on SpacerItemContent2 rather than
     * invoke.
     */
    public static final ComposableLambda contentF = ComposableLambdaKt.composableLambdaInstance(-1715180413, false, (Function3<LazyItemScope, Composer, Integer, Unit>) (scope, composer, changed) -> { SpacerItemContent2.INSTANCE.Content(scope, composer, changed); return Unit.INSTANCE; });

}
