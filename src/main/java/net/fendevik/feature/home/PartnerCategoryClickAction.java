/*
 * Turns a tap on a partner category into navigation. The onClick callback, captured with the item
 * and the category, receives a NavigateToPartnerCategory holding the partner's id and that
 * category.
 */
package net.fendevik.feature.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.fendevik.core.ui.presentation.data.UIGroceryCategory;
import net.fendevik.feature.home.presentation.data.HomeNavigationAction;

public final class PartnerCategoryClickAction implements Function0 {
    public final Function1 onClick;
    public final PartnerWithMenuCategories item;
    public final UIGroceryCategory category;

    public PartnerCategoryClickAction(Function1 onClick, PartnerWithMenuCategories item, UIGroceryCategory category) {
        this.onClick = onClick;
        this.item = item;
        this.category = category;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The partner id is read from item each time the action runs, not when the action is
        // built.
        this.onClick.invoke(new HomeNavigationAction.NavigateToPartnerCategory(this.item.getPartner().getId(), this.category));
        return Unit.INSTANCE;
    }
}
