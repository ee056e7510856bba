/*
 * Draws a dialog title: the stored string in the theme's heading-medium style, with a bold
 * FontWeight passed beside that style. It is redrawn each time Compose runs the lambda without
 * skipping.
 */
package net.fendevik.core.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.fendevik.evolv.components.foundation.TextKt;
import com.fendevik.evolv.foundation.theme.EvolvTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogTitleText implements Function2 {
    public final String text;

    public DialogTitleText(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // The output is kept when changed & 3 equals 2 and the composer skips. For example,
        // changed 2 keeps it, and changed 0 redraws it.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-943363208, changed, -1, "net.fendevik.core.ui.dialogs.FendevikDialog.<anonymous> (fendevikDialogs.kt:47)");
            // The style is read during composition, so a theme change restyles the title on the
            // next run.
            TextStyle medium = EvolvTheme.INSTANCE.getTypography(composer, EvolvTheme.$stable).getHeading().getMedium();
            // Bold goes in as a separate argument rather than through the style, so editing the
            // heading style alone leaves this weight in place.
            FontWeight bold = FontWeight.Companion.getBold();
            TextKt.Text__4IGK_g(this.text, null, 0L, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, medium, composer, 196608, 0, 65502);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
