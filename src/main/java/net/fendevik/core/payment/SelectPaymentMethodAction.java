package net.fendevik.core.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.fendevik.core.payment.presentation.data.UiPaymentMethod;

/**
 * Shows the delete dialog and passes on the id of the given payment method.
 *
 * @property onEvent Event handler.
 * @property paymentMethod The selected payment method.
 */
public final class SelectPaymentMethodAction implements Function0 {
    public final Function1 onEvent;
    public final UiPaymentMethod paymentMethod;
    
    public SelectPaymentMethodAction(Function1 onEvent, UiPaymentMethod paymentMethod) {
        this.onEvent = onEvent;
        this.paymentMethod = paymentMethod;
    }
    
    @Override
    public final Object invoke() {
        // The dialog is opened before the id is set. Both events go through the same onEvent in
        // that order.
        onEvent.invoke(new ToggleDeleteDialogVisibility(true));
        // A null paymentMethod throws here, after the dialog event has already been sent.
        onEvent.invoke(new SetPaymentMethodToBeDeletedID(paymentMethod.getId()));
        return Unit.INSTANCE;
    }
}
