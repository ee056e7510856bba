/*
 * Click callback that passes the captured item to onItemSelect and returns Unit. The handler is
 * called without a null check, so it must be non-null.
 */
package net.fendevik.feature.grocery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemSelectAction implements Function0<Unit> {
    public final Function1 onItemSelect;
    public final UIGroceryItem item;

    public ItemSelectAction(Function1 onItemSelect, UIGroceryItem item) {
        this.onItemSelect = onItemSelect;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.onItemSelect.invoke(this.item);
        return Unit.INSTANCE;
    }
}
