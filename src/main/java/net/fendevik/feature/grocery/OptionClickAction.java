/*
 * Click callback that forwards the captured item's id to an optional onOptionClick handler; if the
 * handler is null, the click is ignored. It always returns Unit, as Function0 requires.
 */
package net.fendevik.feature.grocery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OptionClickAction implements Function0<Unit> {
    public final Function1 onOptionClick;
    public final UIGroceryItem item;

    public OptionClickAction(Function1 onOptionClick, UIGroceryItem item) {
        this.onOptionClick = onOptionClick;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Function1 onOptionClick = this.onOptionClick;
        if (onOptionClick != null) {
            onOptionClick.invoke(this.item.id);
        }
        return Unit.INSTANCE;
    }
}
