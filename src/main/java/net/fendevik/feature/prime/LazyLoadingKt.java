/*
 * Composes a loading dialog inside a Compose restart group. LazyLoading skips its body when
 * nothing changed. Otherwise it remembers a no-op dismiss handler once and shows a Dialog whose
 * content is LazyLoadingDialogContent.content. At the end it registers restartLazyLoading, so the
 * runtime can recompose only this function.
 */
package net.fendevik.feature.prime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class LazyLoadingKt {

    public static final Unit restartLazyLoading(int changedFlags, Composer composer, int force) {
        // Sets bit 0 in the changed flags, so the restarted call sees a nonzero value and cannot
        // take the skip path at the start of LazyLoading.
        LazyLoading(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0b1));
        return Unit.INSTANCE;
    }

    /**
     * Shows a loading dialog that is dismissed neither by back press nor by a click outside.
     */
    public static void LazyLoading(Composer $composer, int $changed) {
        Composer restartComposer = $composer.startRestartGroup(-1293957415);


        int $dirty = $changed;
        // Skipping needs both conditions: the caller reported no changes and the composer is in
        // skipping mode. Because the function takes no parameters, only the changed flags can
        // force the body to run.
        if ($changed == 0 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Tracing runs only while a trace is in progress, and the end call further down is
            // guarded the same way, so start and end stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1293957415, $dirty, -1,
                        "net.fendevik.feature.prime.common.components.LazyLoading (LazyLoading.kt:13)");
            }

            // onDismiss should be a no-op as dialog is non-dismissable
            restartComposer.startReplaceGroup(1993090997);
            // Remembering the handler passes the same lambda instance to Dialog on every
            // recomposition. On first composition the slot holds Empty, so the handler is created
            // and stored once.
            Object rememberedValue = restartComposer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function0<Unit>) LazyLoadingKt::onDismiss;
                restartComposer.updateRememberedValue(rememberedValue);
            }
            Function0 onDismiss = (Function0) rememberedValue;
            restartComposer.endReplaceGroup();

            // The first two DialogProperties arguments turn off dismissal by back press and by an
            // outside click, as the doc comment states. That leaves onDismiss as a no-op.
            AndroidDialog_androidKt.Dialog(
                    onDismiss,
                    new DialogProperties(false, false, false),
                    (Function2<Composer, Integer, Unit>) (Object) LazyLoadingDialogContent.content,
                    restartComposer,
                    438,
                    0
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        // A null result means this scope needs no restart callback, so the function returns
        // without registering one.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The restart lambda captures the original changed value, and restartLazyLoading adds the
        // force bit before calling back in.
        endRestartGroup.updateScope((nextComposer, force) -> restartLazyLoading($changed, nextComposer, force));
    }

    /**
     * No-op dismiss handler; returning Unit satisfies the Function0<Unit> shape that Dialog
     * expects.
     */
    public static final Unit onDismiss() {
        return Unit.INSTANCE;
    }
}
