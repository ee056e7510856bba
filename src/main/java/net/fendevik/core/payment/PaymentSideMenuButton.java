/*
 * A Compose content lambda that draws a text button with PaymentComposables.paymentLambdaSecond as
 * its content. A click sends four events to onEvent in this order: DeleteCard for the SIDE_MENU
 * division, carrying the id taken from screenState; ToggleDeleteDialogVisibility(false);
 * PaymentMethodDeleted; and RefreshPaymentMethods.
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

import net.fendevik.core.payment.domain.model.Division;

public final class PaymentSideMenuButton implements Function2 {
    public final Function1 onEvent;
    public final PaymentState screenState;
    
    public PaymentSideMenuButton(Function1 onEvent, PaymentState screenState) {
        this.onEvent = onEvent;
        this.screenState = screenState;
    }
    
    public final void renderButton(Composer composer, int $changed) {
        // A low-two-bit value of 2 with a skipping composer means the inputs are unchanged, so the
        // previous output is reused.
        if (($changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1648320319, $changed, -1,
                    "net.fendevik.core.payment.presentation.ui.payment.PaymentContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PaymentScreen.kt:293)");
        }
        composer.startReplaceGroup(-728636740);
        // A non-short-circuit | is used so both checks always run. Each check reads and writes a
        // slot, and skipping one would shift the slot positions. changedInstance compares the
        // state by identity, not by equals.
        boolean changed = composer.changed(this.onEvent) | composer.changedInstance(this.screenState);
        Function1 onEvent = this.onEvent;
        // Copied into locals so the lambda captures these two values and not the whole button
        // object.
        PaymentState screenState = this.screenState;
        Object remembered = composer.rememberedValue();
        // The click lambda is rebuilt only when the handler or the state instance changed, or on
        // first composition.
        if (changed || remembered == Composer.Companion.getEmpty()) {
            remembered = (Function0<Unit>) () -> onButtonClick(onEvent, screenState);
            composer.updateRememberedValue(remembered);
        }
        Function0 onClick = (Function0) remembered;
        composer.endReplaceGroup();
        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                (Function3) PaymentComposables.paymentLambdaSecond, composer, 805306368, 510);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
    
    @Override
    public final Object invoke(Object p1, Object p2) {
        renderButton((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
    
    public static final Unit onButtonClick(Function1 onEvent, PaymentState screenState) {
        // The id is read from screenState at click time, so it is the value stored in that state
        // instance when the user taps.
        onEvent.invoke(new DeleteCard(Division.SIDE_MENU, screenState.getPaymentMethodToBeDeletedID()));
        onEvent.invoke(new ToggleDeleteDialogVisibility(false));
        onEvent.invoke(PaymentMethodDeleted.INSTANCE);
        onEvent.invoke(RefreshPaymentMethods.INSTANCE);
        return Unit.INSTANCE;
    }
}
