/*
 * Draws the outlined container box of a text field from five values captured at construction: an
 * enabled flag, an error flag, an interaction source, field colors and a shape. When Compose runs
 * it and cannot skip, it forwards all five unchanged, in that order, to
 * ComposeJvmNames.outlinedContainerBox.
 */
package net.fendevik.core.ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OutlinedTextFieldContainer implements Function2 {
    public final boolean enabled;
    public final boolean isError;
    /**
     * Passed on as is. This lambda neither creates nor collects interactions itself.
     */
    public final MutableInteractionSource interactionSource;
    public final TextFieldColors colors;
    public final Shape shape;

    /**
     * All five values are final, so toggling isError or enabled means building a new instance. A
     * reused old instance keeps drawing the old state.
     */
    public OutlinedTextFieldContainer(boolean enabled, boolean isError, MutableInteractionSource interactionSource, TextFieldColors colors, Shape shape) {
        this.enabled = enabled;
        this.isError = isError;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // When changed & 3 equals 2 and skipping is on, the box from the earlier run is kept. For
        // example, changed 10 gives 10 & 3 = 2.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(1881085479, changed, -1, "net.fendevik.core.ui.sharedcomponent.textfield.FendevikOutlinedTextField.<anonymous>.<anonymous>.<anonymous> (fendevikTextField.kt:241)");
            // The arguments keep the constructor's order: enabled, isError, interaction source,
            // colors, shape. Reordering them here would swap the two flags without a compile
            // error.
            ComposeJvmNames.outlinedContainerBox(this.enabled, this.isError, this.interactionSource, this.colors, this.shape, composer, 0);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
