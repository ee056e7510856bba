/*
 * Renders a dialog text button that calls the stored callback when clicked. Its label is drawn by
 * a remembered DialogMediumButtonText lambda built from the stored text.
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

public final class DialogConfirmButton implements Function2 {
    public final Function0 onClick;
    public final String text;

    /**
     * The constructor takes the text first and the callback second, the reverse of the field
     * order, so callers must pass the label first.
     */
    public DialogConfirmButton(String text, Function0 onClick) {
        this.onClick = onClick;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // If the skip test passes, no new button is emitted and the earlier one stays in place.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(1702994684, changed, -1, "net.fendevik.core.ui.dialogs.FendevikDialog.<anonymous> (fendevikDialogs.kt:60)");
            // The label lambda is remembered under a fixed key, so recompositions update that one
            // lambda rather than treating it as new content.
            ButtonKt.TextButton(this.onClick, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(833071391, true, new DialogMediumButtonText(this.text), composer, 54), composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
