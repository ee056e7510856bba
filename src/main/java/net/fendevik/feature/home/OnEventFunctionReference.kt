/*
 * Exposes HomeViewModel4.onEvent as a one-argument function value, bound to a single view model,
 * that accepts a HomeCommand.
 */
package net.fendevik.feature.home

import kotlin.jvm.internal.FunctionReferenceImpl

class OnEventFunctionReference(viewModel: HomeViewModel4) :
    FunctionReferenceImpl(1, viewModel, HomeViewModel4::class.java, "onEvent", "onEvent(Lnet/fendevik/feature/home/presentation/ui/restaurantsList/manipulator/RestaurantsListScreenEvents;)V", 0),
    Function1<HomeCommand, Unit> {
    /**
     * The view model is kept as the bound receiver, so it is cast back before the command is
     * forwarded.
     */
    override fun invoke(p1: HomeCommand) {
        (this.receiver as HomeViewModel4).onEvent(p1)
    }
}
