/*
 * Builds a GroceryViewModel for Koin by pulling ten dependencies from the resolving scope and
 * passing them to the constructor in a fixed order.
 */
package net.fendevik.feature.grocery

import androidx.lifecycle.SavedStateHandle
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.utils.currency.CurrencyHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory is a Koin definition lambda; the ParametersHolder is accepted but not read.
 */
internal class GroceryViewModelFactory : Function2<Scope, ParametersHolder, GroceryViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GroceryViewModel {
        // Each scope.get() resolves by the declared type, so a missing binding makes that call
        // throw before any view model exists.
        val groceryItemsRepository: GroceryItemsRepository=scope.get()
        val grocerySearchItemsRepository: GrocerySearchItemsRepository = scope.get()
        val currencyHelper: CurrencyHelper= scope.get()
        val savedStateHandle: SavedStateHandle=scope.get()
        val cartRepository: CartRepository=scope.get()
        val logEventsUseCase: LogEventsUseCase=scope.get()
        val quantityMerger: QuantityMerger=scope.get()
        val visibilityHolder: VisibilityHolder=scope.get()
        val fendevikFeatureFlags: net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags=scope.get()
        val localUserSource: LocalUserSource=scope.get()
        // Arguments are positional and must stay in the constructor's order, with savedStateHandle
        // fourth and localUserSource last.
        return  GroceryViewModel( groceryItemsRepository,
                                  grocerySearchItemsRepository,
                                  currencyHelper,
                                  savedStateHandle,cartRepository,logEventsUseCase,quantityMerger,visibilityHolder,fendevikFeatureFlags, localUserSource)
    }
}
