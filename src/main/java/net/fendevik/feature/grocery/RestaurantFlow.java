/*
 * Flow wrapper that, on each collection, builds a fresh CartSummaryCollector from the downstream
 * collector, the view model and the restaurant, then collects the upstream through it. Every
 * collection of this flow shares the same view model and restaurant captured at construction. A
 * suspended upstream returns COROUTINE_SUSPENDED to the caller; a finished one returns Unit.
 */
package net.fendevik.feature.grocery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import net.fendevik.core.ui.presentation.data.UiRestaurant;

public final class RestaurantFlow implements Flow {
    public final Flow upstream;
    public final GroceryViewModel viewModel;
    public final UiRestaurant restaurant;

    public RestaurantFlow(Flow upstream, GroceryViewModel viewModel, UiRestaurant restaurant) {
        this.upstream = upstream;
        this.viewModel = viewModel;
        this.restaurant = restaurant;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object objCollect = this.upstream.collect(new CartSummaryCollector(flowCollector, this.viewModel, this.restaurant), continuation);
        return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
    }
}
