/*
 * Renders a sample side-menu entry labelled "Profile" as a stateless singleton lambda. When not
 * skipped, it calls SideMenuItem with that label and the navigation module's ic_favorite_selected
 * drawable, and leaves the trailing text null. Trace events wrap the call only while tracing is
 * active.
 */
package net.fendevik.core.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.fendevik.core.ui.sidemenuitem.SideMenuItemKt;

/* compiled from: sideMenuItem.kt */
public final class ProfileSideMenuItemContent implements Function2 {
    public static final ProfileSideMenuItemContent INSTANCE = new ProfileSideMenuItemContent();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int i = ((Number) p2).intValue();
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-336207429, i, -1, "net.fendevik.core.ui.sidemenuitem.ComposableSingletons$SideMenuItemKt.lambda-3.<anonymous> (sideMenuItem.kt:182)");
            }
            // The literal label "Profile" is fixed and not a string resource; the remaining
            // arguments keep their null, zero or false values.
            SideMenuItemKt.SideMenuItem__jvncHc(null, "Profile", net.fendevik.core.navigation.R.drawable.ic_favorite_selected, null, 0L, false, false, 0, 0L, 0L, 0.0F, null, composer, 1572912, 0, 4025);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
