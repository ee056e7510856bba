/*
 * Zero-argument action that passes a captured FilterTag to a selection callback.
 */
package net.fendevik.feature.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TabSelectionAction implements Function0 {
    public final Function1 onSelect;
    public final FilterTag state;

    public TabSelectionAction(Function1 onSelect, FilterTag filterTag) {
        this.onSelect = onSelect;
        this.state = filterTag;
    }

    @Override
    public final Object invoke() {
        // The tag is fixed at construction, so every call delivers the same tag.
        this.onSelect.invoke(this.state);
        return Unit.INSTANCE;
    }
}
