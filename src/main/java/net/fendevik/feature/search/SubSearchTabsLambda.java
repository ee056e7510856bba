/*
 * Composable body keyed -1797338173 that emits no UI: when it runs it only opens and closes a
 * trace section, and when nothing changed it skips its group.
 */
package net.fendevik.feature.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: SubSearchTabs.kt */
public final class SubSearchTabsLambda implements Function2<Composer, Integer, Unit> {
    public static final SubSearchTabsLambda instance = new SubSearchTabsLambda();

    public SubSearchTabsLambda() {
    }

    @Override
    public Unit invoke(Composer $composer, Integer changed) {
        // Unboxing throws NullPointerException if changed is null.
        invoke(($composer), changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // The low two bits of $changed equal 2 when the caller reports no changed input; the body
        // is skipped only then and only while the composer is skipping.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1797338173, $changed, -1, "net.fendevik.feature.search.presentation.ui.composables.searchResults.ComposableSingletons$SubSearchTabsKt.lambda-1.<anonymous> (SubSearchTabs.kt:48)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
