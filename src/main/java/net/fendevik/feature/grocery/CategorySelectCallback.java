/*
 * A no-argument callback that passes its stored category to onSelect and then runs onDone if
 * onDone is present. The selection always happens before onDone.
 */
package net.fendevik.feature.grocery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.fendevik.core.ui.presentation.data.UIGroceryCategory;

public final class CategorySelectCallback implements Function0<Unit> {
    public final Function1 onSelect;
    public final UIGroceryCategory category;
    public final Function0 onDone;

    public CategorySelectCallback(Function1 onSelect, UIGroceryCategory category, Function0 onDone) {
        this.onSelect = onSelect;
        this.category = category;
        this.onDone = onDone;
    }

    @Override
    public final Unit invoke() {
        this.onSelect.invoke(this.category);
        Function0 onDone = this.onDone;
        // onDone is optional, so a null value skips only the second step and the selection still
        // happens.
        if (onDone != null) {
            onDone.invoke();
        }
        return Unit.INSTANCE;
    }
}
