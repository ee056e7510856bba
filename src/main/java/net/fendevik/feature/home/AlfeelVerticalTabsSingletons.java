/*
 * Stateless composable content whose body draws nothing. When it is not skipped, it only opens and
 * closes a trace section while tracing is on.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AlfeelVerticalTabsSingletons implements Function2 {
    /**
     * Holds no fields, so one shared instance serves every caller.
     */
    public static final AlfeelVerticalTabsSingletons INSTANCE = new AlfeelVerticalTabsSingletons();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2006603706, changedFlags, -1, "net.fendevik.feature.home.presentation.ui.home.composables.ComposableSingletons$AlfeelVerticalTabsKt.lambda-1.<anonymous> (AlfeelVerticalTabs.kt:81)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
