/*
 * Composes the app bar of the restaurants list, whose back button sends NavigateBack to the
 * onNavigateBack callback. invoke unpacks its Function2 arguments and calls RenderContent.
 * RenderContent either skips, or loads the list label, remembers a back handler keyed on the
 * callback, and passes both to FendevikCenterAlignedAppBar.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.fendevik.core.ui.appbar.FendevikCenterAlignedAppBarKt;
import net.fendevik.feature.home.presentation.data.RestaurantsListNavigationAction;

public final class RestaurantsListAppBarContent implements Function2 {
    public final Function1 onNavigateBack;

    public RestaurantsListAppBarContent(Function1 function1) {
        this.onNavigateBack = function1;
    }

    /**
     * Takes the changed mask first and the composer second, the reverse of the argument order in
     * invoke.
     */
    public final void RenderContent(int i, Composer composer) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1376913578, i, -1, "net.fendevik.feature.home.presentation.ui.restaurantsList.RestaurantsListScreen.<anonymous> (BannerRestaurantsListScreen.kt:49)");
        }
        final Function1 function1 = this.onNavigateBack;
        String stringResource = StringResources_androidKt.stringResource(R.string.lbl_list, composer, 0);
        composer.startReplaceGroup(460738205);
        // Compares the callback with the one recorded at this position, so a new callback rebuilds
        // the handler and the same one reuses it.
        boolean z = composer.changed(function1);
        Object rememberedValue = composer.rememberedValue();
        // the back click handler is remembered until the callback changes
        if (z || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = (Function0<Unit>) () -> navigateBack(function1);
            composer.updateRememberedValue(rememberedValue);
        }
        // Closes the replace group opened above; the start and end calls must pair whether or not
        // a new handler was stored.
        composer.endReplaceGroup();
        FendevikCenterAlignedAppBarKt.FendevikCenterAlignedAppBar_DTcfvLk(stringResource, 0L, 0L, null, (Function0) rememberedValue, composer, 0, 14);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        RenderContent(((Number) obj2).intValue(), (Composer) obj);
        return Unit.INSTANCE;
    }

    /**
     * Run by the remembered handler on each back click; sends the shared NavigateBack action.
     */
    public static final Unit navigateBack(Function1 function1) {
        function1.invoke(RestaurantsListNavigationAction.NavigateBack.INSTANCE);
        return Unit.INSTANCE;
    }
}
