/*
 * Gives a composable slot that draws nothing. Apart from opening and closing a trace event while
 * tracing is active, invoking it has no effect, and when the caller reports no change it goes
 * straight to skipToGroupEnd. INSTANCE can be shared because no state is captured.
 */
package net.fendevik.core.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: fendevikCompactAppBar.kt */
public final class CompactAppBarEmptyContent implements Function2 {
    public static final CompactAppBarEmptyContent INSTANCE = new CompactAppBarEmptyContent();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(900863204, changed, -1, "net.fendevik.core.ui.appbar.ComposableSingletons$FendevikCompactAppBarKt.lambda-2.<anonymous> (fendevikCompactAppBar.kt:47)");
            }
            // The trace end directly follows the start because there is no content between them.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
