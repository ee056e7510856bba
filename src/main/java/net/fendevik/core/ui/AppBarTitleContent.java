/*
 * Draws an app bar title as a composable lambda that holds one string. invoke skips when the
 * caller reports no change and the composer is skipping. Otherwise it renders $title through the
 * Evolv Text component with centred alignment and the theme's large label typography, bracketed by
 * trace events only while tracing is active.
 */
package net.fendevik.core.ui;

import com.fendevik.evolv.components.foundation.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextAlign;

import com.fendevik.evolv.foundation.theme.EvolvTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppBarTitleContent implements Function2 {

    public final String $title;

    public AppBarTitleContent(String title) {
        this.$title = title;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-816147785, changed, -1, "net.fendevik.core.ui.appbar.FendevikCenterAlignedAppBar.<anonymous>.<anonymous> (FendevikCenterAlignedAppBar.kt:36)");
            }
            // Only the title, ComposeJvmNames.textAlignCenter() and the theme style are set here;
            // the other arguments stay null, zero or false.
            TextKt.Text__4IGK_g(this.$title, null, 0L, 0L, null, null, null, 0L, null, ComposeJvmNames.textAlignCenter(), 0L, 0, false, 0, 0, null, EvolvTheme.INSTANCE.getTypography(composer, EvolvTheme.$stable).getLabel().getLarge(), composer, 0, 0, 65022);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
