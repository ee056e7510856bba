/*
 * Composable slot that draws a vertical tab's icon at 32 dp in the leading position. When the low
 * two bits of the unboxed change flags equal 2 and the composer can skip, the earlier output is
 * kept. Otherwise the icon is drawn between optional trace markers. The trailing slot draws the
 * same icon at 52 dp.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabLeadingContent implements Function2 {
    public final UiVerticalTab tab;

    public TabLeadingContent(UiVerticalTab uiVerticalTab) {
        this.tab = uiVerticalTab;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int i = ((Number) o1).intValue();
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1535916815, i, -1, "net.fendevik.feature.home.presentation.ui.home.composables.HomeTab.<anonymous>.<anonymous> (VerticalTabs.kt:141)");
            }
            VerticalTabsKt.VerticalTabIcon(this.tab, Dp.constructor_impl(32), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
