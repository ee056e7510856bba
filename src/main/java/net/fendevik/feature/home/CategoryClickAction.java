/*
 * Click callback for a category. Each invoke sends one navigation action to the category's
 * restaurants list through onNavigate and returns Unit. The action is built from the category's
 * navigation type and the stored item list.
 */
package net.fendevik.feature.home;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.fendevik.feature.home.presentation.data.HomeNavigationAction;
import net.fendevik.feature.home.presentation.data.attributesGroupsByType.UiCategory;

public final class CategoryClickAction implements Function0 {
    public final Function1 onNavigate;
    public final UiCategory category;
    public final List items;

    public CategoryClickAction(Function1 onNavigate, UiCategory category, List items) {
        this.onNavigate = onNavigate;
        this.category = category;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        // The navigation type is read from the category on every invoke. It is not captured in the
        // constructor.
        this.onNavigate.invoke(new HomeNavigationAction.NavigateToCategoryRestaurantsList(this.category.getNavigationType(), this.items));
        return Unit.INSTANCE;
    }
}
