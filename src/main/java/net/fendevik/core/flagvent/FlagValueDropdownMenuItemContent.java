/*
 * Compose content lambda for a dropdown menu item. On each call it either skips its group or, when
 * showContent is true, runs the wrapped content with the same composer. When tracing is active,
 * the work is bracketed by trace start and end events.
 */
package net.fendevik.core.flagvent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagValueDropdownMenuItemContent implements Function2 {
    public final boolean showContent;
    public final ComposableLambda content;

    public FlagValueDropdownMenuItemContent(boolean showContent, ComposableLambda content) {
        this.showContent = showContent;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Skipping happens only when the low two bits of changed equal 2 and the composer allows
        // skipping. Then the previous output is kept by jumping to the group end.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Start and end are guarded by the same check, so a trace event is only opened when it
            // will also be closed.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2139232413, changed, -1, "net.fendevik.core.flagvent.presentation.ui.featureFlags.composables.dropDown.FlagValueDropdownMenuItem.<anonymous> (flagDropDown.kt:70)");
            }

            // When showContent is false the item emits nothing, but the tracing still pairs up.
            if (this.showContent) {
                this.content.invoke(composer, Integer.valueOf(6));
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
