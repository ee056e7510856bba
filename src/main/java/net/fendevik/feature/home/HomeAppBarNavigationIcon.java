/*
 * Composable for the standard home app bar's navigation slot. It draws HomeAppBarSearchView with
 * default color and size, wired to a remembered wrapper around the click callback. invoke unpacks
 * the composer and changed mask and calls ComposeContent.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeAppBarNavigationIcon implements Function2 {
    public final Function0 onClick;

    public HomeAppBarNavigationIcon(Function0 function0) {
        this.onClick = function0;
    }

    public final void ComposeContent(int i, Composer composer) {
        // The previous output is kept when the low two changed bits equal 2 and the composer
        // allows skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1832246566, i, -1, "net.fendevik.feature.home.presentation.ui.appBar.FendevikHomeAppBar.<anonymous> (fendevikHomeAppBar.kt:85)");
        }
        composer.startReplaceGroup(-205359501);
        boolean changed = composer.changed(this.onClick);
        Function0 function0 = this.onClick;
        Object rememberedValue = composer.rememberedValue();
        // The wrapper is recreated only on a changed onClick or an empty slot, so repeated
        // recompositions pass the same lambda instance.
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = (Function0<Unit>) () -> invokeOnClick(function0);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 rememberedOnClick = (Function0) rememberedValue;
        composer.endReplaceGroup();
        // Default mask 3 sets bits 0 and 1, so both the 0L color and the 0.0f value are replaced
        // by their defaults. Only the click callback is actually supplied.
        HomeAppBarComponents.HomeAppBarSearchView(0L, 0.0f, rememberedOnClick, 0, composer, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Invokes the captured callback and returns Unit for the remembered lambda.
     */
    public static final Unit invokeOnClick(Function0 function0) {
        function0.invoke();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContent(((Number) obj2).intValue(), (Composer) obj);
        return Unit.INSTANCE;
    }
}
