/*
 * Composes the icon of one bottom bar item. The item, index, selection flag and tint are fixed
 * when the object is built. invoke casts its Function2 arguments, skips when the changed mask and
 * the composer allow it, and otherwise passes the captured values to BottomBarKt.NavigationIcon.
 */
package net.fendevik.feature.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomBarItemContent implements Function2 {
    public final BottomBarItem item;
    public final int index;
    public final boolean selected;
    public final long tint;

    public BottomBarItemContent(BottomBarItem item, int index, boolean selected, long tint) {
        this.item = item;
        this.index = index;
        this.selected = selected;
        this.tint = tint;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Composes unless the low two bits of the mask equal 2 and the composer is skipping. Mask
        // 2 with skipping on reaches skipToGroupEnd.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1418007647, intValue, -1, "net.fendevik.feature.main.presentation.ui.main.composables.FendevikBottomBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomBar.kt:91)");
            }
            BottomBarKt.NavigationIcon(this.item, this.index, this.selected, this.tint, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
