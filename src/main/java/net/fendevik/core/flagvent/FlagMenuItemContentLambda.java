/*
 * Draws the given ComposableLambda only when checked is true, inside its own Compose group. It
 * follows the same rule as the other content lambdas here: unchanged arguments on a skipping
 * composer skip the group instead of running the body.
 */
package net.fendevik.core.flagvent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagMenuItemContentLambda implements Function2 {
    public final ComposableLambda content;
    public final boolean checked;

    public FlagMenuItemContentLambda(boolean checked, ComposableLambda composableLambda) {
        this.checked = checked;
        this.content = composableLambda;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(582337133, ((Number) changedArg).intValue(), -1, "net.fendevik.core.flagvent.presentation.ui.featureFlags.composables.dropDown.FlagDropdownMenuItem.<anonymous> (filterDropDown.kt:99)");
            }
            if (this.checked) {
                // Content is called with this composer so it joins the current composition; when
                // checked is false nothing is emitted but the trace still opens and closes.
                this.content.invoke(composer, 6);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
