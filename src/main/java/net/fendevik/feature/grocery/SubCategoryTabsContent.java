/*
 * Composable body that emits one TabItem for each subcategory, in list order, and marks the tab
 * whose position equals selectedIndex as selected. Each tab gets a remembered click handler that
 * reports its own position to onTabSelected.
 */
package net.fendevik.feature.grocery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.fendevik.evolv.components.horizontalTab.HorizontalTabsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SubCategoryTabsContent implements Function2 {
    public final List items;
    /**
     * Zero-based position of the selected tab. A value outside the list, such as -1, leaves every
     * tab unselected.
     */
    public final int selectedIndex;
    public final Function1 onTabSelected;

    public SubCategoryTabsContent(List items, int selectedIndex, Function1 onTabSelected) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onTabSelected = onTabSelected;
    }

    public final void invoke(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer allows skipping, the tabs are
        // not rebuilt at all.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(439382290, changed, -1, "net.fendevik.feature.grocery.presentation.ui.groceryitems.composables.SubCategoryTabs.<anonymous>.<anonymous> (SubCategoryTabs.kt:41)");
        }
        Iterable items = this.items;
        int selectedIndex = this.selectedIndex;
        Function1 onTabSelected = this.onTabSelected;
        int index = 0;
        for (Object item : items) {
            int nextIndex = index + 1;
            // Guards against the int counter wrapping past Integer.MAX_VALUE items, which would
            // make index negative.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String name = ((UISubCategory) item).getSubCategoryName();
            boolean selected = selectedIndex == index;
            composer.startReplaceGroup(-1982129106);
            // The handler is rebuilt if the callback or this tab's index has changed. The
            // non-short-circuit OR makes sure both changed calls run, so the composer records both
            // values.
            boolean invalid = composer.changed(onTabSelected) | composer.changed(index);
            Object tabClick = composer.rememberedValue();
            if (invalid || tabClick == Composer.Companion.getEmpty()) {
                // Copies index into a new local because the lambda needs an effectively final
                // value; for example, the third tab captures 2.
                int tabIndex = index;
                tabClick = (Function0<Unit>) () -> selectTab(onTabSelected, tabIndex);
                composer.updateRememberedValue(tabClick);
            }
            Function0 onClick = (Function0) tabClick;
            composer.endReplaceGroup();
            HorizontalTabsKt.TabItem(selected, name, onClick, null, null, null, composer, 0, 56);
            index = nextIndex;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Boxes the tab position and passes it to the callback, so tapping the first tab sends 0.
     */
    public static final Unit selectTab(Function1 function, int index) {
        function.invoke(Integer.valueOf(index));
        return Unit.INSTANCE;
    }
}
