/*
 * Composes the empty reels state by calling NoReelsFoundKt.NoReelsFound. ReelsScreensComposables
 * wraps the shared INSTANCE. invoke casts its Function2 arguments to a composer and a changed mask
 * and skips when both allow it.
 */
package net.fendevik.feature.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReelsScreensLambdaContent implements Function2 {
    public static final ReelsScreensLambdaContent INSTANCE = new ReelsScreensLambdaContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits of the mask equal 2 and skipping is on, control jumps to the group
        // end; otherwise the empty state composes.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-953834714, intValue, -1, "net.fendevik.feature.main.presentation.ui.main.modules.reels.ComposableSingletons$ReelsScreensKt.lambda-1.<anonymous> (ReelsScreens.kt:53)");
            }
            NoReelsFoundKt.NoReelsFound(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
