/*
 * Composable body that wraps SdkFragmentComposables.appGraph in FendevikTheme. It traces the call
 * under key 1421390327 when tracing is on, and skips the whole group when the caller reports no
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
public final class SdkFragmentContent implements Function2<Composer, Integer, Unit> {
    public static final SdkFragmentContent instance = new SdkFragmentContent();

    public SdkFragmentContent() {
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
                ComposerKt.traceEventStart(1421390327, $changed, -1, "net.fendevik.noon.sdk.presentation.ui.ComposableSingletons$FendevikSdkFragmentKt.lambda-2.<anonymous> (FendevikSdkFragment.kt:31)");
            }
            // The themed content is SdkFragmentComposables.appGraph. This class is held there as
            // themedAppGraph under the same key, 1421390327, that its trace uses.
            FendevikThemeKt.FendevikTheme((Function2) SdkFragmentComposables.appGraph, $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
