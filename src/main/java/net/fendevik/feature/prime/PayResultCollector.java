/*
 * Forwards each PayResult emitted by a flow to the owner's updatePayResult function, one call per
 * emission, and returns Unit so collection goes on.
 */
package net.fendevik.feature.prime;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import net.fendevik.core.payment.contract.PayResult;

public final class PayResultCollector implements FlowCollector<PayResult> {
    public final PaymentActions owner;

    public PayResultCollector(PaymentActions owner) {
        this.owner = owner;
    }

    @Override
    public Object emit(PayResult result, Continuation<? super Unit> continuation) {
        owner.updatePayResult.invoke(result);
        return Unit.INSTANCE;
    }
}
