/*
 * Composable slot that draws a vertical tab's icon at 52 dp in the trailing position, larger than
 * the 32 dp leading icon. The change flags are unboxed from the boxed argument. When their low two
 * bits equal 2 and the composer is skipping, the previous output is kept; otherwise the icon is
 * drawn with trace markers around it.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabTrailingContent implements Function2 {
    public final UiVerticalTab tab;

    public TabTrailingContent(UiVerticalTab uiVerticalTab) {
        this.tab = uiVerticalTab;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int i = ((Number) o1).intValue();
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(615394233, i, -1, "net.fendevik.feature.home.presentation.ui.home.composables.HomeTab.<anonymous>.<anonymous> (VerticalTabs.kt:155)");
            }
            VerticalTabsKt.VerticalTabIcon(this.tab, Dp.constructor_impl(52), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
