/*
 * Composes the label of one bottom bar item with the tint captured when the object is built.
 * invoke casts its Function2 arguments, skips when the changed mask and the composer allow it, and
 * otherwise calls BottomBarKt.NavigationLabel with the item and the tint.
 */
package net.fendevik.feature.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomBarItemLabelContent implements Function2 {
    public final BottomBarItem item;
    public final long tint;

    public BottomBarItemLabelContent(BottomBarItem item, long tint) {
        this.item = item;
        this.tint = tint;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2075810276, intValue, -1, "net.fendevik.feature.main.presentation.ui.main.composables.FendevikBottomBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomBar.kt:99)");
            }
            // Passes 0 as the changed mask, so NavigationLabel gets no stability hints from this
            // caller.
            BottomBarKt.NavigationLabel(this.item, this.tint, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
