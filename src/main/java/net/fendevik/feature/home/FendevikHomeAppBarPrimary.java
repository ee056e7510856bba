/*
 * Composable content that builds an exit-until-collapsed TopAppBarScrollBehavior, remembers two
 * do-nothing callbacks and renders FendevikHomeAppBar with them and true as its second argument.
 * The Function2 bridge unboxes the change flags and forwards to the static invoke, which either
 * runs this body or skips the whole group. Apart from its group and trace keys, it matches
 * FendevikHomeAppBarSecondary, which passes false there instead.
 */
package net.fendevik.feature.home;

import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* compiled from: fendevikHomeAppBar.kt */
public final class FendevikHomeAppBarPrimary implements Function2 {
    /**
     * Stateless singleton; it captures nothing, so one instance serves every composition.
     */
    public static final FendevikHomeAppBarPrimary instance = new FendevikHomeAppBarPrimary();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The boxed Number is unboxed to int; a non-Number or non-Composer argument fails with
        // ClassCastException.
        invoke(((Number) changedArg).intValue(), (Composer) composerArg);
        return Unit.INSTANCE;
    }

    public static void invoke(int changedFlags, Composer composer) {
        // Skips only when (changedFlags & 3) == 2 and the composer allows skipping: flags 2 with
        // skipping on jump to skipToGroupEnd, while 0 or 3 always run the body.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1345352071, changedFlags, -1, "net.fendevik.feature.home.presentation.ui.appBar.ComposableSingletons$FendevikHomeAppBarKt.lambda-2.<anonymous> (fendevikHomeAppBar.kt:146)");
            }
            TopAppBarScrollBehavior exitUntilCollapsedScrollBehavior = TopAppBarDefaults.INSTANCE.exitUntilCollapsedScrollBehavior(null, null, null, null, composer, TopAppBarDefaults.$stable << 12, 15);
            // Both callbacks are no-ops, remembered once
            composer.startReplaceGroup(-825721613);
            Object rememberedValue = composer.rememberedValue();
            // Empty marks the first composition at this slot; later passes reuse the stored
            // lambda, so its identity stays the same.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new Function0() {
                    @Override
                    public final Object invoke() {
                        return FendevikHomeAppBarPrimary.invoke$lambda$0();
                    }
                };
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onSearchClicked = (Function0) rememberedValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-825720429);
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new Function0() {
                    @Override
                    public final Object invoke() {
                        return FendevikHomeAppBarPrimary.invoke$lambda$1();
                    }
                };
                composer.updateRememberedValue(rememberedValue2);
            }
            composer.endReplaceGroup();
            FendevikHomeAppBarKt.FendevikHomeAppBar(exitUntilCollapsedScrollBehavior, true, null, null, null, onSearchClicked, (Function0) rememberedValue2, 0L, 0L, 0L, 0L, 0L, null, 0.0f, 0.0f, composer, 1797552, 0, 32640);
            // Trace start and trace end are each checked on their own, so nothing is ended while
            // tracing is off.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    public static final Unit invoke$lambda$0() {
        return Unit.INSTANCE;
    }

    public static final Unit invoke$lambda$1() {
        return Unit.INSTANCE;
    }
}
