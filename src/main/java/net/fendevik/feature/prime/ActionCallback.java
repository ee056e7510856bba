/*
 * Zero-argument Kotlin function that, when invoked, hands the stored plan to the stored
 * one-argument action and returns Unit, turning a per-plan handler into a no-argument callback.
 */
package net.fendevik.feature.prime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionCallback implements Function0 {

    public final Function1 onAction;
    public final PrimePlan payload;

    public ActionCallback(Function1 onAction,
                          PrimePlan payload) {
        this.onAction = onAction;
        this.payload = payload;
    }

    @Override
    public Object invoke() {
        this.onAction.invoke(this.payload);
        return Unit.INSTANCE;
    }
}
