/*
 * Composable body that wraps SdkActivityComposables.appGraph in FendevikTheme. It traces the call
 * under key 1416623395 when tracing is on, and skips the whole group when the caller reports no
 * changes and the composer allows it.
 */
package net.fendevik.noon.sdk;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.fendevik.core.ui.theme.FendevikThemeKt;

/**
 * One shared instance is kept in instance; the class holds no state of its own.
 */
public final class SdkActivityContent implements Function2<Composer, Integer, Unit> {
    public static final SdkActivityContent instance = new SdkActivityContent();

    public SdkActivityContent() {
    }

    @Override
    public Unit invoke(Composer $composer, Integer changed) {
        // Bridges the boxed Function2 entry point to the int overload; a null changed throws
        // NullPointerException on unboxing.
        invoke($composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Bits 0-1 of $changed equal 2 when no input changed, so any other value always runs the
        // body.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1416623395, $changed, -1, "net.fendevik.noon.sdk.presentation.ui.ComposableSingletons$FendevikSdkActivityKt.lambda-2.<anonymous> (FendevikSdkActivity.kt:34)");
            }
            // The themed content is SdkActivityComposables.appGraph. This class is held there as
            // themedAppGraph under the same key, 1416623395, that its trace uses.
            FendevikThemeKt.FendevikTheme((Function2) SdkActivityComposables.appGraph, $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
