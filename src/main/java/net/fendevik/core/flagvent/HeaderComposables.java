/*
 * Creates the static ComposableLambda wrappers for the header's search hint text and search icon,
 * each under the same key its lambda uses for tracing, so callers share one wrapper object per
 * lambda.
 */
package net.fendevik.core.flagvent;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HeaderComposables {

    public static final ComposableLambda searchHintLambda = ComposableLambdaKt.composableLambdaInstance(-1649578445, false, HeaderSearchHintLambda.instance);
    public static final ComposableLambda searchIconLambda = ComposableLambdaKt.composableLambdaInstance(831596148, false, HeaderSearchIconLambda.instance);

    static {
        ComposableLambdaKt.composableLambdaInstance(-982732842, false, HeaderPreviewLambdas.INSTANCE.getHeaderLambda$buyerapp());
    }
}
