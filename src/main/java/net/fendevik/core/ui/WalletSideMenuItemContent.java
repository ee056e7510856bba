/*
 * Renders a sample side-menu entry labelled "Wallet" as a stateless singleton lambda. It matches
 * ProfileSideMenuItemContent, except that the fourth argument is text formatted from the
 * R.string.sar_ resource. Trace events wrap the call only while tracing is active, and a caller
 * reporting no change skips it.
 */
package net.fendevik.core.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.fendevik.core.ui.sidemenuitem.SideMenuItemKt;

/* compiled from: sideMenuItem.kt */
public final class WalletSideMenuItemContent implements Function2 {
    public static final WalletSideMenuItemContent INSTANCE = new WalletSideMenuItemContent();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int i = ((Number) p2).intValue();
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-586781583, i, -1, "net.fendevik.core.ui.sidemenuitem.ComposableSingletons$SideMenuItemKt.lambda-2.<anonymous> (sideMenuItem.kt:169)");
            }
            // stringResource formats R.string.sar_ with the fixed argument "0.00", so the amount
            // shown never reflects a real balance.
            SideMenuItemKt.SideMenuItem__jvncHc(null, "Wallet", net.fendevik.core.navigation.R.drawable.ic_favorite_selected, StringResources_androidKt.stringResource(R.string.sar_, new Object[]{"0.00"}, composer, 0), 0L, false, false, 0, 0L, 0L, 0.0F, null, composer, 196656, 0, 4049);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
