/*
 * Click callback that hands the captured restaurant to onRestaurantSelect and returns Unit. It
 * implements the raw Function0 type, so invoke is declared to return Object. The handler is called
 * unchecked and must be non-null.
 */
package net.fendevik.feature.grocery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RestaurantSelectAction implements Function0 {
    public final Function1 onRestaurantSelect;
    public final GroceryRestaurant restaurant;

    public RestaurantSelectAction(Function1 onRestaurantSelect, GroceryRestaurant restaurant) {
        this.onRestaurantSelect = onRestaurantSelect;
        this.restaurant = restaurant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.onRestaurantSelect.invoke(this.restaurant);
        return Unit.INSTANCE;
    }
}
