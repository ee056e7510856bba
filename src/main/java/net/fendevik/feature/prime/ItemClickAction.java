/*
 * Zero-argument action that binds one UiGiftPlan to a callback. A caller that needs a no-arg
 * handler can still report which plan the action belongs to, and each invoke passes that same item
 * to the callback.
 */
package net.fendevik.feature.prime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0<Unit> {
    public final Function1<UiGiftPlan, Unit> callback;
    public final UiGiftPlan item;

    public ItemClickAction(Function1<UiGiftPlan, Unit> callback, UiGiftPlan item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public Unit invoke() {
        callback.invoke(item);
        return Unit.INSTANCE;
    }
}
