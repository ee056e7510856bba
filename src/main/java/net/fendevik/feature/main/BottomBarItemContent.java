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

    public BottomBarItemContent(BottomBarItem bottomBarItem, int i, boolean z, long j) {
        this.item = bottomBarItem;
        this.index = i;
        this.selected = z;
        this.tint = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Draws the icon of one bottom bar item.
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits equal 2 and skipping is allowed, the previous icon is kept.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1418007647, intValue, -1, "net.fendevik.feature.main.presentation.ui.main.composables.FendevikBottomBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BottomBar.kt:91)");
            }
            // Index, selection and tint are fixed at construction, so a new instance is needed
            // when selection changes.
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
