/*
 * Singleton composable slot that renders the home app bar with fixed inputs: a collapsing scroll
 * behavior, two fixed strings, a count of 7 and two no-op click handlers. The runtime enters
 * through the two-argument invoke, which unboxes the change flags and calls the static invoke.
 * Each handler is remembered in its own replace group. It is created once on first composition, so
 * later recompositions pass the same instances.
 */
package net.fendevik.feature.home;

import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeAppBarContent implements Function2 {
    public static final HomeAppBarContent INSTANCE = new HomeAppBarContent();

    public static void invoke(int i, Composer composer) {
        // If the low two bits equal 2 and the composer can skip, the earlier output is kept.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2116314655, i, -1, "net.fendevik.feature.home.presentation.ui.appBar.ComposableSingletons$FendevikHomeAppBarKt.lambda-4.<anonymous> (fendevikHomeAppBar.kt:180)");
        }
        // The scroll behavior is requested again on every composition that is not skipped.
        TopAppBarScrollBehavior scrollBehavior = TopAppBarDefaults.INSTANCE.exitUntilCollapsedScrollBehavior(null, null, null, null, composer, TopAppBarDefaults.$stable << 12, 15);
        Integer count = 7;
        composer.startReplaceGroup(-2105552235);
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // No key is compared here, so the no-op handler is created only while the slot is empty
        // and is never replaced.
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = (Function0<Unit>) HomeAppBarContent::emptyAction;
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 function03 = (Function0) rememberedValue;
        composer.endReplaceGroup();
        // A separate group gives the second handler its own remembered slot, apart from the first.
        composer.startReplaceGroup(-2105551051);
        Object rememberedValue2 = composer.rememberedValue();
        if (rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = (Function0<Unit>) HomeAppBarContent::emptySecondaryAction;
            composer.updateRememberedValue(rememberedValue2);
        }
        Function0 function04 = (Function0) rememberedValue2;
        composer.endReplaceGroup();
        AppBarKt.FendevikHomeAppBar(scrollBehavior, true, "Family home", "Al Narjis", count, function03, function04, 0L, 0L, 0L, 0L, 0L, null, 0.0F, 0.0F, composer, 1797552, 0, 32640);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * No-op handler passed as the app bar's second click action.
     */
    public static final Unit emptySecondaryAction() {
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        invoke(((Number) o1).intValue(), composer);
        return Unit.INSTANCE;
    }

    public static final Unit emptyAction() {
        return Unit.INSTANCE;
    }
}
