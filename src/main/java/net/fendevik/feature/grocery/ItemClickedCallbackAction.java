/*
 * A no-argument click action that passes the holder's grocery item itself, not its id, to the
 * callback and always returns Unit.
 */
package net.fendevik.feature.grocery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickedCallbackAction implements Function0<Unit> {
    public final Function1 callback;
    public final Product holder;

    public ItemClickedCallbackAction(Function1 callback, Product holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final Unit invoke() {
        // groceryItem is read each time the action runs, not when the action is built.
        this.callback.invoke(this.holder.groceryItem);
        return Unit.INSTANCE;
    }
}
