package net.fendevik.feature.grocery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import net.fendevik.core.ui.presentation.data.UiRestaurant;

public final class CategoryFlow implements Flow {
    public final Flow upstream;
    public final GroceryDetailsViewModel viewModel;
    public final UiRestaurant restaurant;

    public CategoryFlow(Flow upstream, GroceryDetailsViewModel viewModel, UiRestaurant restaurant) {
        this.upstream = upstream;
        this.viewModel = viewModel;
        this.restaurant = restaurant;
    }

    /**
     * Each collection wraps the downstream collector in a new CartSummaryCollector2 built with the
     * view model and restaurant. A suspended upstream returns the suspension marker unchanged.
     */
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new CartSummaryCollector2(flowCollector, this.viewModel, this.restaurant), continuation);
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
