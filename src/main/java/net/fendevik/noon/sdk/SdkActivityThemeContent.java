/*
 * Content lambda that puts the SDK's app graph into a composition; it holds no state, so the
 * static instance can serve every caller. The boxed Function2 call unboxes the change flags, runs
 * the int overload and returns Unit.
 */
package net.fendevik.noon.sdk;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SdkActivityThemeContent implements Function2<Composer, Integer, Unit> {
    public static final SdkActivityThemeContent instance = new SdkActivityThemeContent();

    public SdkActivityThemeContent() {
    }

    @Override
    public Unit invoke(Composer $composer, Integer changed) {
        invoke($composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // With $changed 0, 0 & 3 is 0, not 2, so the graph is composed; the group is skipped only
        // when those two bits equal 2 and the composer is skipping.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2083239059, $changed, -1, "net.fendevik.noon.sdk.presentation.ui.ComposableSingletons$FendevikSdkActivityKt.lambda-1.<anonymous> (FendevikSdkActivity.kt:33)");
            }
            // The themed content: the SDK's app graph with its own nav controller (default
            // argument, bit 0 of $default).
            NoonAppGraphKt.AppGraph(null, $composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
