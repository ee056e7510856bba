package net.fendevik.feature.grocery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import net.fendevik.core.ui.presentation.data.UiRestaurant;

public final class StoreCartSummaryFlow implements Flow {
    public final Flow upstream;
    public final GroceryDetailsViewModel viewModel;
    public final UiRestaurant restaurant;

    public StoreCartSummaryFlow(Flow upstream, GroceryDetailsViewModel viewModel, UiRestaurant restaurant) {
        this.upstream = upstream;
        this.viewModel = viewModel;
        this.restaurant = restaurant;
    }

    /**
     * Each collection wraps the downstream collector in a new StoreCartSummaryCollector built with the
     * view model and restaurant. A suspended upstream returns the suspension marker unchanged.
     */
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new StoreCartSummaryCollector(flowCollector, this.viewModel, this.restaurant), continuation);
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
