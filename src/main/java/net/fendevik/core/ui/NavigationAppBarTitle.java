/*
 * Draws the title slot of the navigation app bar: the stored string on one line in the theme's
 * label-large style, ellipsized when it overflows. The Text call matches CompactAppBarTitle
 * argument for argument, so a style change meant for both titles must be made in both places.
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

public final class NavigationAppBarTitle implements Function2 {
    public final String text;

    public NavigationAppBarTitle(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // For example, changed 2 lets the earlier title stand if the composer is skipping, and
        // changed 1 always redraws it.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-532080774, changed, -1, "net.fendevik.core.ui.appbar.FendevikNavigationAppBar.<anonymous>.<anonymous> (fendevikNavigationAppBar.kt:39)");
            int ellipsis = ComposeJvmNames.textOverflowEllipsis();
            // The typography is read during composition, so the title follows the current
            // EvolvTheme.
            TextStyle large = EvolvTheme.INSTANCE.getTypography(composer, EvolvTheme.$stable).getLabel().getLarge();
            // Single line title, ellipsized when too long
            TextKt.Text__4IGK_g(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null, large, composer, 0, 3120, 55294);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
