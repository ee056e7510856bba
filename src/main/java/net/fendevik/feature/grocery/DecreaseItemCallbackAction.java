package net.fendevik.feature.grocery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runs with no arguments and sends the callback a DecreaseCartItemEffect built from the holder's item id.
 */
public final class DecreaseItemCallbackAction implements Function0<Unit> {
    public final Function1 callback;
    public final Product holder;

    public DecreaseItemCallbackAction(Function1 callback, Product holder) {
        this.callback = callback;
        this.holder = holder;
    }

    /**
     * The id is read from holder.groceryItem when invoked, not when constructed.
     */
    @Override
    public final Unit invoke() {
        this.callback.invoke(new DecreaseCartItemEffect(this.holder.groceryItem.id));
        return Unit.INSTANCE;
    }
}
