package net.fendevik.feature.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedCallback implements Function0 {
    public final Function1 onSelect;
    public final int index;
    public final Function0 onDismiss;

    /**
     * onDismiss may be null, and onSelect may not.
     */
    public IndexedCallback(Function1 function1, int i, Function0 function0) {
        this.onSelect = function1;
        this.index = i;
        this.onDismiss = function0;
    }

    @Override
    public final Object invoke() {
        // Selection always runs first, and dismissal follows only when a dismiss callback was
        // given.
        this.onSelect.invoke(Integer.valueOf(this.index));
        Function0 function0 = this.onDismiss;
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
