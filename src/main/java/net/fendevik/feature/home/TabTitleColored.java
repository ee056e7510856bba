/*
 * Composable slot for a vertical tab's title whose color follows selection. A selected tab uses
 * the theme's default primary content color, read from the composition. An unselected tab uses the
 * color given at construction. Like the other tab slots, it keeps its earlier output when the low
 * two bits of the flags equal 2 and skipping is allowed.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.fendevik.evolv.foundation.theme.EvolvTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabTitleColored implements Function2 {
    public final UiVerticalTab tab;
    public final boolean isSelected;
    public final long unselectedColor;

    public TabTitleColored(UiVerticalTab uiVerticalTab, boolean z, long j) {
        this.tab = uiVerticalTab;
        this.isSelected = z;
        this.unselectedColor = j;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int i = ((Number) o1).intValue();
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(439065976, i, -1, "net.fendevik.feature.home.presentation.ui.home.composables.HomeTab.<anonymous>.<anonymous> (VerticalTabs.kt:149)");
            }
            String name = this.tab.name;
            // The theme lookup happens only when the tab is selected. Wrapping it in its own group
            // keeps the slots aligned when selection flips.
            composer.startReplaceGroup(-243980462);
            long color = !this.isSelected ? this.unselectedColor : EvolvTheme.INSTANCE.getColors(composer, EvolvTheme.$stable).getContent().getPrimary().getDefault_0d7_KjU();
            composer.endReplaceGroup();
            VerticalTabsKt.VerticalTabTitle(null, name, color, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
