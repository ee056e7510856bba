/*
 * Composable content that draws a tab's name as its title, with styling chosen by the selected
 * flag. When Compose reports no change it skips; otherwise it calls AlfeelTabLayout.AlfeelTabTitle
 * inside an optional trace section.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AlfeelTabLabel implements Function2 {
    public final UiVerticalTab tab;
    public final boolean selected;

    public AlfeelTabLabel(UiVerticalTab tab, boolean selected) {
        this.tab = tab;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        // The low two bits equal to 2 plus a skipping composer mean the inputs are unchanged, so
        // the earlier title output is kept.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1955127354, changedFlags, -1, "net.fendevik.feature.home.presentation.ui.home.composables.AlfeelTab.<anonymous>.<anonymous> (AlfeelVerticalTabs.kt:130)");
            }
            // The trailing 1 is the default-parameter mask with bit 0 set, so the null first
            // argument is replaced by that parameter's default rather than passed as null.
            AlfeelTabLayout.AlfeelTabTitle(null, this.tab.getName(), this.selected, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
