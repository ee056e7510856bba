/*
 * Composable content of the compact search bar. It draws the home search view and gives it a click
 * callback that opens search. The runtime enters through invoke, which unboxes the change flags
 * and calls content. content remembers the callback and rebuilds it only when onNavigate or the
 * state instance changes. On click, navigateToSearch sends the selected tab's index and whether
 * any vertical tab is of the grocery type.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.fendevik.feature.home.presentation.data.HomeNavigationAction;

public final class SearchBarContent implements Function2 {
    public final Function1 onNavigate;
    public final HomeScreenState state;

    public SearchBarContent(Function1 function1, HomeScreenState homeScreenState) {
        this.onNavigate = function1;
        this.state = homeScreenState;
    }

    public static final Unit navigateToSearch(Function1 function1, HomeScreenState homeScreenState) {
        boolean hasGroceryTab;
        // Read at click time, from the state captured when the callback was built.
        int index = homeScreenState.selectedTab.tab.index;
        List verticalTabs = homeScreenState.verticalTabs;
        // An empty list gives false without iterating. Otherwise the loop stops at the first
        // grocery tab: a list whose second tab is grocery gives true after two checks, and a list
        // with no grocery tab gives false after checking all of them.
        if ((verticalTabs instanceof Collection) && verticalTabs.isEmpty()) {
            hasGroceryTab = false;
        } else {
            Iterator it = verticalTabs.iterator();
            while (true) {
                if (!it.hasNext()) {
                    hasGroceryTab = false;
                    break;
                }
                if (((UiVerticalTab) it.next()).verticalTabType == VerticalTabType.GROCERY) {
                    hasGroceryTab = true;
                    break;
                }
            }
        }
        function1.invoke(new HomeNavigationAction.NavigateToSearch(index, hasGroceryTab));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        content(((Number) o1).intValue(), composer);
        return Unit.INSTANCE;
    }

    public final void content(int i, Composer composer) {
        // If the low two bits equal 2 and the composer can skip, the earlier output is kept and
        // the callback is not touched.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1737682329, i, -1, "net.fendevik.feature.home.presentation.ui.home.HomeContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (homeScreen.kt:156)");
        }
        float padding = Dp.constructor_impl(6);
        composer.startReplaceGroup(-109564589);
        // A plain bitwise or makes both changed checks run and record their inputs on every
        // composition. Short-circuiting would skip the second record.
        boolean changed = composer.changed(this.onNavigate) | composer.changedInstance(this.state);
        Function1 function1 = this.onNavigate;
        HomeScreenState homeScreenState = this.state;
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            // Captures the local copies of the callback and the state, so a later click navigates
            // with these.
            rememberedValue = (Function0<Unit>) () -> navigateToSearch(function1, homeScreenState);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 onClick = (Function0) rememberedValue;
        composer.endReplaceGroup();
        HomeAppBarComponents.HomeAppBarSearchView(0L, padding, onClick, 48, composer, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
