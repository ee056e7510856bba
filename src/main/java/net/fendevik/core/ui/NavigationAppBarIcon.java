/*
 * Draws an app bar's navigation icon, a back arrow passed to AppBarIcon together with the stored
 * click callback. The lambda is rebuilt only when the callback changes by making a new instance.
 */
package net.fendevik.core.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import net.fendevik.core.ui.appbar.AppBarKt;

public final class NavigationAppBarIcon implements Function2 {
    /**
     * Called on each tap and kept for the life of the instance.
     */
    public final Function0 onNavigationClick;

    public NavigationAppBarIcon(Function0 onNavigationClick) {
        this.onNavigationClick = onNavigationClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // When changed & 3 is 2 and the composer is skipping, the earlier icon stays. For example,
        // changed 6 qualifies.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1845910660, changed, -1, "net.fendevik.core.ui.appbar.FendevikNavigationAppBar.<anonymous>.<anonymous> (fendevikNavigationAppBar.kt:48)");
            // The arrow comes from the auto-mirrored icon set, so it points the other way in
            // right-to-left layouts.
            AppBarKt.AppBarIcon(null, ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), this.onNavigationClick, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
