/*
 * Composable content that draws nothing: when it is not skipped, it only opens and closes a trace
 * section. MainScreenComposables wraps the shared INSTANCE. invoke casts its Function2 arguments
 * to a composer and a changed mask.
 */
package net.fendevik.feature.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainScreenLambdaContent implements Function2 {
    public static final MainScreenLambdaContent INSTANCE = new MainScreenLambdaContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Mask 2 with skipping on reaches skipToGroupEnd; any other combination runs the empty
        // body.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-228555359, intValue, -1, "net.fendevik.feature.main.presentation.ui.main.ComposableSingletons$MainScreenKt.lambda-1.<anonymous> (mainScreen.kt:49)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
