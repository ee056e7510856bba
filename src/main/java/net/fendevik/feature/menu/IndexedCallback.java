/*
 * Binds an index to a selection callback so it can run as a no-argument function. Invoke reports
 * the boxed index to onSelect, then calls onDismiss.
 */
package net.fendevik.feature.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedCallback implements Function0 {
    public final Function1 onSelect;
    public final int index;
    public final Function0 onDismiss;

    public IndexedCallback(Function1 onSelect, int index, Function0 onDismiss) {
        this.onSelect = onSelect;
        this.index = index;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(Integer.valueOf(this.index));
        Function0 onDismiss = this.onDismiss;
        // onDismiss is optional; when it is null, only the selection runs.
        if (onDismiss != null) {
            onDismiss.invoke();
        }
        return Unit.INSTANCE;
    }
}
