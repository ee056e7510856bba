/*
 * Shows the named app bar with literal arguments only: a greeting string, a sample name string, no
 * image vector and the flag false. The lambda holds no state, so one shared INSTANCE serves every
 * caller.
 */
package net.fendevik.core.ui;

import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.fendevik.core.ui.appbar.FendevikNamedAppBarKt;

public final class GreetingAppBarPreview implements Function2 {
    public static final GreetingAppBarPreview INSTANCE = new GreetingAppBarPreview();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // For example, changed 6 masks to 2, and the bar is skipped if the composer allows it.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-2018371106, changed, -1, "net.fendevik.core.ui.appbar.ComposableSingletons$FendevikNamedAppBarKt.lambda-3.<anonymous> (fendevikNamedAppBar.kt:148)");
            // A new exit-until-collapsed scroll behavior is made inside composition with null for
            // each optional argument. No scroll state comes from a real screen.
            FendevikNamedAppBarKt.FendevikNamedAppBar_E3aWhrw(TopAppBarDefaults.INSTANCE.exitUntilCollapsedScrollBehavior(null, null, null, null, composer, TopAppBarDefaults.$stable << 12, 15), "Hello", "Jane Doe", null, false, 0L, 0L, 0L, composer, 28080, 224);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
