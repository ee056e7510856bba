/*
 * Composable content that emits one AlfeelTab for each UiVerticalTab in a list and reports clicks
 * to a callback as SelectVerticalTab events. invoke unpacks the composer and changed mask and
 * calls composeTabs. That method walks the list by index, marks the tab whose index equals
 * selectedIndex as selected, and remembers a click lambda per tab. selectTab is the work each
 * lambda runs.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AlfeelTabsContent implements Function2 {
    public final List tabs;
    public final boolean useSelectedSize;
    public final float selectedSize;
    public final float unselectedSize;
    public final int selectedIndex;
    public final Function1 onTabSelected;

    /**
     * useSelectedSize picks which of the two sizes is used. The same size goes to every tab,
     * whatever the selection.
     */
    public AlfeelTabsContent(List list, boolean z, float f, float f2, int i, Function1 function1) {
        this.tabs = list;
        this.useSelectedSize = z;
        this.selectedSize = f;
        this.unselectedSize = f2;
        this.selectedIndex = i;
        this.onTabSelected = function1;
    }

    public final void composeTabs(int i, Composer composer) {
        // When the low two changed bits equal 2 and the composer can skip, the whole tab list
        // keeps its previous output.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1985476199, i, -1, "net.fendevik.feature.home.presentation.ui.home.composables.AlFeelTabs.<anonymous> (AlfeelVerticalTabs.kt:83)");
        }
        Iterable iterable = this.tabs;
        boolean z = this.useSelectedSize;
        float f = this.selectedSize;
        float f2 = this.unselectedSize;
        int i2 = this.selectedIndex;
        Function1 function1 = this.onTabSelected;
        int i3 = 0;
        for (Object obj : iterable) {
            int i4 = i3 + 1;
            // The index can only go negative by wrapping past Int.MAX_VALUE, and
            // throwIndexOverflow turns that into an exception instead of a wrong selection.
            if (i3 < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            UiVerticalTab uiVerticalTab = (UiVerticalTab) obj;
            // Keying the movable group by the tab's id lets each tab's remembered state follow it
            // when the list is reordered, rather than staying with its position.
            composer.startMovableGroup(393895714, uiVerticalTab.id);
            float size = z ? f : f2;
            // With selectedIndex 2, only the third tab is selected. A value of -1, or one past the
            // end, selects no tab.
            boolean selected = i2 == i3;
            composer.startReplaceGroup(393905322);
            boolean changed = composer.changed(function1) | composer.changed(uiVerticalTab);
            Object rememberedValue = composer.rememberedValue();
            // The click lambda is rebuilt only when the callback or the tab changed, or on first
            // composition when nothing is stored yet. Otherwise the same instance is reused, so
            // AlfeelTab sees an unchanged onClick.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function0<Unit>) () -> selectTab(function1, uiVerticalTab);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onClick = (Function0) rememberedValue;
            composer.endReplaceGroup();
            AlfeelTabLayout.AlfeelTab(uiVerticalTab, size, z, selected, onClick, composer, 0);
            composer.endMovableGroup();
            i3 = i4;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        composeTabs(((Number) obj2).intValue(), (Composer) obj);
        return Unit.INSTANCE;
    }

    /**
     * Wraps the tab in a SelectVerticalTab event and hands it to the callback, which makes every
     * tab click reach the caller as that event type.
     */
    public static final Unit selectTab(Function1 function1, UiVerticalTab uiVerticalTab) {
        function1.invoke(new SelectVerticalTab(uiVerticalTab));
        return Unit.INSTANCE;
    }
}
