/*
 * Select callback for a category that does two things in a fixed order. It first reports an
 * OnAttributeClicked event for the category through onAction. It then asks onNavigate to open that
 * category's restaurants list with the stored items, the same action the click-only callback
 * sends.
 */
package net.fendevik.feature.home;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.fendevik.feature.home.presentation.data.HomeNavigationAction;
import net.fendevik.feature.home.presentation.data.attributesGroupsByType.UiCategory;

public final class CategorySelectAction implements Function0 {
    public final Function1 onAction;
    public final UiCategory category;
    public final Function1 onNavigate;
    public final List items;

    public CategorySelectAction(Function1 onAction, UiCategory category, Function1 onNavigate, List items) {
        this.onAction = onAction;
        this.category = category;
        this.onNavigate = onNavigate;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        // This event goes out first, so the attribute-click handler runs before the navigation
        // request is issued.
        this.onAction.invoke(new OnAttributeClicked(this.category));
        this.onNavigate.invoke(new HomeNavigationAction.NavigateToCategoryRestaurantsList(this.category.getNavigationType(), this.items));
        return Unit.INSTANCE;
    }
}
