/*
 * Composable body that skips when the composer allows it. Otherwise it shows a FendevikBottomSheet
 * whose dismiss callback is onDismiss and whose content is a remembered composable built from
 * BannerType with both callbacks.
 */
package net.fendevik.feature.more;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import net.fendevik.core.ui.bottomsheet.FendevikBottomSheetKt;

public final class LogoutBottomSheetContent implements Function2 {
    public final Function0 onDismiss;
    public final Function0 onLogout;

    public LogoutBottomSheetContent(Function0 onDismiss, Function0 onLogout) {
        this.onDismiss = onDismiss;
        this.onLogout = onLogout;
    }
    
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        // Low two bits equal to 2 mean nothing this body reads has changed; with getSkipping()
        // true it skips the group. For example, changed 6 gives 2 and may skip, while changed 0
        // gives 0 and draws.
        if((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
                        return Unit.INSTANCE;
        }
        // Trace start and trace end are guarded by the same check, so they stay paired.
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1205087438, changed, -1, "net.fendevik.feature.more.presentation.ui.more.composables.autheticatedItems.LogoutBottomSheet.<anonymous> (logoutView.kt:31)");
        }
        FendevikBottomSheetKt.FendevikBottomSheet_pzZJ40c(0L, this.onDismiss, false, false, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-73874012, true, new BannerType(this.onLogout, this.onDismiss), composer, 54), composer, 0xC00000, 0x7D);
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
