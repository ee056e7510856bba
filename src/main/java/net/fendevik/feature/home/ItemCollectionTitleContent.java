/*
 * Composes an optional app bar title from the flag, text and color captured by the constructor.
 * invoke casts its Function2 arguments to a composer and a changed mask and skips when both allow
 * it. Otherwise it draws the title in the heading XSmall style of EvolvTheme, using the captured
 * color.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextOverflow;
import net.fendevik.core.ui.ComposeJvmNames;

import com.fendevik.evolv.components.foundation.TextKt;
import com.fendevik.evolv.foundation.theme.EvolvTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemCollectionTitleContent implements Function2 {
    public final boolean showTitle;
    public final String title;
    /**
     * Packed Compose color value, passed unchanged as the text color.
     */
    public final long color;

    public ItemCollectionTitleContent(boolean showTitle, String title, long color) {
        this.showTitle = showTitle;
        this.title = title;
        this.color = color;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-239210056, intValue, -1, "net.fendevik.feature.home.presentation.ui.itemcollection.compsables.ItemCollectionAppBar.<anonymous> (ItemCollectionAppBar.kt:29)");
            }
            // When showTitle is false no text is emitted, but the trace section above still opens
            // and closes.
            if (this.showTitle) {
                // Titles too long for the space end in an ellipsis, from the overflow argument.
                TextKt.Text__4IGK_g(this.title, null, this.color, 0L, null, null, null, 0L, null, null, 0L, ComposeJvmNames.textOverflowEllipsis(), false, 0, 0, null, EvolvTheme.INSTANCE.getTypography(composer, EvolvTheme.$stable).getHeading().getXSmall(), composer, 0, 48, 63482);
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
