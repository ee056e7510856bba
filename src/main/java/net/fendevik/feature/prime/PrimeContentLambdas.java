/*
 * Caches five composable lambdas, each wrapping one item singleton under its own fixed group key,
 * all created with tracking off. As static finals they are built once when the class loads, and
 * the same instances are handed out each time they are read.
 */
package net.fendevik.feature.prime;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PrimeContentLambdas {

    public static final ComposableLambda contentA = ComposableLambdaKt.composableLambdaInstance(-1088602801, false, PrimeGiftFromLabelItem.instance);
    public static final ComposableLambda contentB = ComposableLambdaKt.composableLambdaInstance(-861519670, false, PrimeFooterContent.instance);
    public static final ComposableLambda contentC = ComposableLambdaKt.composableLambdaInstance(-1736619567, false, OptionalMessageLabelItem.instance);
    public static final ComposableLambda contentD = ComposableLambdaKt.composableLambdaInstance(-1509536436, false, PrimeActionContent.instance);
    public static final ComposableLambda contentE = ComposableLambdaKt.composableLambdaInstance(1910330963, false, PaymentMethodItem.instance);
}
