/*
 * Click callback that sends the captured item's id, not the item itself, to an optional handler.
 * When the handler is null, the click does nothing and the method still returns Unit.
 */
package net.fendevik.feature.grocery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DetailsClickAction implements Function0<Unit> {
    public final Function1 onDetailsClick;
    public final UIGroceryItem item;

    public DetailsClickAction(Function1 onDetailsClick, UIGroceryItem item) {
        this.onDetailsClick = onDetailsClick;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Function1 onDetailsClick = this.onDetailsClick;
        if (onDetailsClick != null) {
            onDetailsClick.invoke(this.item.id);
        }
        return Unit.INSTANCE;
    }
}
