/*
 * Creates a GroceryDetailsViewModel for Koin by pulling each constructor argument from the given
 * scope.
 */
package net.fendevik.feature.grocery

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GroceryItemDetailsViewModelFactory : (Scope, ParametersHolder) -> GroceryDetailsViewModel {
    /**
     * Each of the sixteen scope.get() calls infers its type from the constructor parameter it
     * fills, and holder goes unused, so parameters passed at injection time are ignored.
     */
    override fun invoke(
        scope: Scope,
        holder: ParametersHolder,
    ): GroceryDetailsViewModel =
        GroceryDetailsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
