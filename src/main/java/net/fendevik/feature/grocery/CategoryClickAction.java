/*
 * A no-argument click callback that captures a category and forwards it to a one-argument handler.
 * It returns Unit so it can stand in wherever a Kotlin Function0 is expected. The handler is
 * called without a null check.
 */
package net.fendevik.feature.grocery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.fendevik.core.ui.presentation.data.UIGroceryCategory;

public final class CategoryClickAction implements Function0<Unit> {
    public final Function1 onCategoryClick;
    public final UIGroceryCategory category;

    public CategoryClickAction(Function1 onCategoryClick, UIGroceryCategory category) {
        this.onCategoryClick = onCategoryClick;
        this.category = category;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.onCategoryClick.invoke(this.category);
        return Unit.INSTANCE;
    }
}
