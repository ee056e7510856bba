/*
 * Renders one string as an app bar title in the theme's label-large style, ellipsized on overflow.
 * The string is fixed at construction and read each time Compose runs the lambda without skipping.
 */
package net.fendevik.core.ui;

import com.fendevik.evolv.components.foundation.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;

import com.fendevik.evolv.foundation.theme.EvolvTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds no state but the text, so a different title means a new instance.
 */
public final class CompactAppBarTitle implements Function2 {
    public final String text;

    public CompactAppBarTitle(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // When the low two bits of changed equal 2 and the composer is skipping, the earlier text
        // stays. For example, changed 2 or 6 can skip, but 0 or 1 cannot.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(1564855522, changed, -1, "net.fendevik.core.ui.appbar.FendevikCompactAppBar.<anonymous>.<anonymous> (fendevikCompactAppBar.kt:38)");
            int ellipsis = ComposeJvmNames.textOverflowEllipsis();
            // The typography is read from EvolvTheme during composition, so the title follows
            // whatever theme is current where this lambda is placed.
            TextStyle large = EvolvTheme.INSTANCE.getTypography(composer, EvolvTheme.$stable).getLabel().getLarge();
            // Single line title, ellipsized when too long
            TextKt.Text__4IGK_g(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null, large, composer, 0, 3120, 55294);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
