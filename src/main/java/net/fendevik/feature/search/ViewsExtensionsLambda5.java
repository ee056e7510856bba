/*
 * Composable body that draws SearchViewsKt.NoResultsFondView inside a trace section keyed
 * -1029116822, and skips its group when the caller reports no changes.
 */
package net.fendevik.feature.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: ViewsExtensions.kt */
public final class ViewsExtensionsLambda5 implements Function2<Composer, Integer, Unit> {
    public static final ViewsExtensionsLambda5 instance = new ViewsExtensionsLambda5();

    public ViewsExtensionsLambda5() {
    }

    @Override
    public Unit invoke(Composer $composer, Integer changed) {
        // Unboxing changed throws NullPointerException if it is null.
        invoke(($composer), changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Low two bits equal to 2 mean no input changed; only then, and only while the composer is
        // skipping, is the group jumped over.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1029116822, $changed, -1, "net.fendevik.feature.search.common.extensions.ComposableSingletons$ViewsExtensionsKt.lambda-5.<anonymous> (ViewsExtensions.kt:246)");
            }
            // The view receives 0 as its own changed bits.
            SearchViewsKt.NoResultsFondView($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
