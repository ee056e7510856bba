package net.fendevik.feature.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: FendevikCenterAlignedHomeAppBar.kt */
public final class CenterAlignedHomeAppBarSlot implements Function2 {
    /**
     * Single shared instance, since it holds no state.
     */
    public static final CenterAlignedHomeAppBarSlot instance = new CenterAlignedHomeAppBarSlot();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }

    // Empty slot content; only emits trace events
    public final void invoke(Composer composer, int changedFlags) {
        // Skips the group when the low two bits of changedFlags equal 2 and the composer allows skipping.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // This trace key matches the key appBarLambda is registered with.
                ComposerKt.traceEventStart(-1522857147, changedFlags, -1, "net.fendevik.feature.home.presentation.ui.appBar.ComposableSingletons$FendevikCenterAlignedHomeAppBarKt.lambda-1.<anonymous> (FendevikCenterAlignedHomeAppBar.kt:43)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
