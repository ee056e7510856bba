/*
 * Renders a dialog text button bound to the stored click callback. Its label comes from a
 * remembered DialogLargeButtonText lambda that gets the same text.
 */
package net.fendevik.core.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DialogDismissButton implements Function2 {
    public final Function0 onClick;
    public final String text;

    /**
     * The parameter order is text, then callback, which is opposite to the fields, so swapping the
     * arguments at a call site still compiles only if the types line up.
     */
    public DialogDismissButton(String text, Function0 onClick) {
        this.onClick = onClick;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // For example, changed 6 gives 6 & 3 = 2, so the button is skipped if the composer is
        // skipping. Otherwise it is drawn again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-627882302, changed, -1, "net.fendevik.core.ui.dialogs.FendevikDialog.<anonymous>.<anonymous> (fendevikDialogs.kt:71)");
            // The label lambda's key differs from the one DialogConfirmButton uses, so the two
            // buttons keep separate remembered content.
            ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-616764571, true, new DialogLargeButtonText(this.text), composer, 54), composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
