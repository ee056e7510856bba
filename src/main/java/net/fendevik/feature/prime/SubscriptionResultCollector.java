/*
 * Forwards each SubscriptionResult emitted by a flow to the owner's updateSubscribeResult
 * function, one call per emission. Returning Unit completes each emit, so collection goes on.
 */
package net.fendevik.feature.prime;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import net.fendevik.core.payment.contract.SubscriptionResult;

public final class SubscriptionResultCollector implements FlowCollector<SubscriptionResult> {
    public final PaymentActions owner;

    public SubscriptionResultCollector(PaymentActions owner) {
        this.owner = owner;
    }

    @Override
    public Object emit(SubscriptionResult result, Continuation<? super Unit> continuation) {
        owner.updateSubscribeResult.invoke(result);
        return Unit.INSTANCE;
    }
}
