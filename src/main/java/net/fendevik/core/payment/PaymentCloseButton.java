/*
 * A Compose content lambda that draws a text button whose content is
 * PaymentComposables.paymentLambdaThird. Compose calls it through invoke with a Composer and a
 * changed-flags int. A click sends ToggleDeleteDialogVisibility(false) to the stored onCloseEvent
 * handler.
 */
package net.fendevik.core.payment;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PaymentCloseButton implements Function2 {
    public final Function1 onCloseEvent;
    
    public PaymentCloseButton(Function1 onCloseEvent) {
        this.onCloseEvent = onCloseEvent;
    }
    
    public final void renderCloseButton(Composer composer, int $changed) {
        // When the low two bits of $changed are 2 and the composer allows skipping, the last
        // output is kept and nothing is redrawn.
        if (($changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1370749505, $changed, -1,
                    "net.fendevik.core.payment.presentation.ui.payment.PaymentContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PaymentScreen.kt:315)");
        }
        composer.startReplaceGroup(-728600255);
        // changed() also stores the handler in the slot table, so the next composition compares
        // against this value.
        boolean changed = composer.changed(this.onCloseEvent);
        Function1 onCloseEvent = this.onCloseEvent;
        Object remembered = composer.rememberedValue();
        // The click lambda is rebuilt only when the handler changed or nothing was stored yet, so
        // recompositions reuse the same onClick instance and the button sees a stable argument.
        if (changed || remembered == Composer.Companion.getEmpty()) {
            remembered = (Function0<Unit>) () -> onCloseClick(onCloseEvent);
            composer.updateRememberedValue(remembered);
        }
        Function0 onClick = (Function0) remembered;
        composer.endReplaceGroup();
        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                (Function3) PaymentComposables.paymentLambdaThird, composer, 805306368, 510);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
    
    @Override
    public final Object invoke(Object p1, Object p2) {
        renderCloseButton((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
    
    /**
     * Kept static so the remembered lambda captures only the handler and not this object.
     */
    public static final Unit onCloseClick(Function1 onCloseEvent) {
        onCloseEvent.invoke(new ToggleDeleteDialogVisibility(false));
        return Unit.INSTANCE;
    }
}
