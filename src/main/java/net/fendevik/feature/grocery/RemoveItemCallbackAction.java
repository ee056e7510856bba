/*
 * A no-argument action that is stored and run later. Each call builds a new effect object, which
 * is the only thing the callback receives.
 */
package net.fendevik.feature.grocery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Sends the callback a RemoveCartItemEffect for the holder's current item id.
 */
public final class RemoveItemCallbackAction implements Function0<Unit> {
    /**
     * This callback receives the effect; its return value is ignored and invoke always returns
     * Unit.
     */
    public final Function1 callback;
    public final Product holder;

    public RemoveItemCallbackAction(Function1 callback, Product holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final Unit invoke() {
        // A null holder or null groceryItem fails here with a NullPointerException, not when the
        // action is constructed.
        this.callback.invoke(new RemoveCartItemEffect(this.holder.groceryItem.id));
        return Unit.INSTANCE;
    }
}
