/*
 * A Compose content lambda that draws a centered app bar. It reads the background color from the
 * theme and the title from the lbl_payments string resource. Its back action is remembered inside
 * a replace group, so the lambda is rebuilt only when onNavigateBack changes. Pressing back sends
 * PaymentNavigationAction.NavigateBack to that handler. Compose calls it through invoke with a
 * Composer and a changed-flags int.
 */
package net.fendevik.core.payment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.fendevik.evolv.foundation.theme.EvolvTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.fendevik.core.payment.presentation.ui.data.PaymentNavigationAction;
import net.fendevik.core.ui.appbar.FendevikCenterAlignedAppBarKt;

public final class PaymentTopBarContent implements Function2 {
    public final Function1 onNavigateBack;
    
    public PaymentTopBarContent(Function1 onNavigateBack) {
        this.onNavigateBack = onNavigateBack;
    }
    
    /**
     * Centered app bar with the payments title and a back action.
     */
    public final void renderAppBar(Composer composer, int $changed) {
        // When the low two bits are 2 and the composer is skipping, the whole body is skipped,
        // including the theme and resource reads.
        if (($changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1395670051, $changed, -1,
                    "net.fendevik.core.payment.presentation.ui.payment.PaymentContent.<anonymous> (PaymentScreen.kt:197)");
        }
        // The theme and string reads happen before the replace group, so they do not use that
        // group's slots.
        long backgroundColor = EvolvTheme.INSTANCE.getColors(composer, EvolvTheme.$stable).getBg().getPrimary()
                .getDefault_0d7_KjU();
        String title = StringResources_androidKt.stringResource(R.string.lbl_payments, composer, 0);
        composer.startReplaceGroup(233824982);
        boolean changed = composer.changed(this.onNavigateBack);
        Function1 onNavigateBack = this.onNavigateBack;
        Object remembered = composer.rememberedValue();
        // On first composition the slot holds the Empty marker, so the lambda is created and
        // stored; later passes reuse it unless the handler changed.
        if (changed || remembered == Composer.Companion.getEmpty()) {
            remembered = (Function0<Unit>) () -> onBackClick(onNavigateBack);
            composer.updateRememberedValue(remembered);
        }
        Function0 onBack = (Function0) remembered;
        composer.endReplaceGroup();
        FendevikCenterAlignedAppBarKt.FendevikCenterAlignedAppBar_DTcfvLk(title, backgroundColor, 0L, null, onBack, composer, 0,
                12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
    
    @Override
    public final Object invoke(Object p1, Object p2) {
        renderAppBar((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
    
    /**
     * Static, so the remembered lambda holds only the navigation handler.
     */
    public static final Unit onBackClick(Function1 onNavigateBack) {
        onNavigateBack.invoke(PaymentNavigationAction.NavigateBack.INSTANCE);
        return Unit.INSTANCE;
    }
}
