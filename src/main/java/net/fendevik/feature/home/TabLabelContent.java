/*
 * Composable slot that shows a vertical tab's name through the shared tab title composable, with
 * no color chosen here. invoke unboxes the change flags. When their low two bits equal 2 and the
 * composer can skip, the earlier output is kept; otherwise the title is drawn between optional
 * trace markers.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabLabelContent implements Function2 {
    public final UiVerticalTab tab;

    public TabLabelContent(UiVerticalTab uiVerticalTab) {
        this.tab = uiVerticalTab;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int i = ((Number) o1).intValue();
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1712245072, i, -1, "net.fendevik.feature.home.presentation.ui.home.composables.HomeTab.<anonymous>.<anonymous> (VerticalTabs.kt:136)");
            }
            VerticalTabsKt.VerticalTabTitle(null, this.tab.name, 0L, composer, 0, 5);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
