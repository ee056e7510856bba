package net.fendevik.feature.grocery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.fendevik.core.ui.presentation.data.UIGroceryCategory;

public final class CategorySelectCallback implements Function0<Unit> {
    public final Function1 onSelect;
    public final UIGroceryCategory category;
    public final Function0 onDone;

    public CategorySelectCallback(Function1 function1, UIGroceryCategory uIGroceryCategory, Function0 function0) {
        this.onSelect = function1;
        this.category = uIGroceryCategory;
        this.onDone = function0;
    }

    /**
     * onSelect runs first; onDone is optional and runs only after it. If onSelect throws, onDone
     * is skipped.
     */
    @Override
    public final Unit invoke() {
        this.onSelect.invoke(this.category);
        Function0 function0 = this.onDone;
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
