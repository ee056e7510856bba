/*
 * Flow collector that casts each emitted value to PayResult and stores it in the owning gift view
 * model's payResult holder. It finishes each emission without suspending.
 */
package net.fendevik.feature.prime;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import net.fendevik.core.payment.contract.PayResult;

public final class GiftPayResultCollector implements FlowCollector {

    public final PrimeGiftViewModel owner;

    public GiftPayResultCollector(PrimeGiftViewModel owner) {
        this.owner = owner;
    }

    public final Object emit(Object value, Continuation continuation) {
        // An emission that is not a PayResult throws ClassCastException here, before anything is
        // stored.
        PayResult result = (PayResult) value;
        this.owner.payResult.setValue(result);
        return Unit.INSTANCE;
    }
}
